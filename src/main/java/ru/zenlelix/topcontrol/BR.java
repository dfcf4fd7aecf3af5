package ru.zenlelix.topcontrol;

/**
 * Hand-written in the style of the data-binding compiler's output: the ids of the layouts'
 * variables, numbered in alphabetical order after _all.
 */
public class BR {
  public static final int _all = 0;

  public static final int item = 1;

  public static final int position = 2;

  public static final int toolbarType = 3;

  public static final int viewModel = 4;
}
