package ru.zenlelix.topcontrol;

/** Hand-written stand-in for the compiler's output: the binding variable ids. */
public class BR {
  public static final int _all = 0;

  public static final int item = 1;

  public static final int position = 2;

  public static final int viewModel = 4;
}
