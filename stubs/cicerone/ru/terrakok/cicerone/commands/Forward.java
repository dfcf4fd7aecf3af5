package ru.terrakok.cicerone.commands;

/** Stand-in for the string-key Cicerone library, which no registry serves. */
public final class Forward implements Command {
  private final String screenKey;
  private final Object transitionData;

  public Forward(String screenKey, Object transitionData) {
    this.screenKey = screenKey;
    this.transitionData = transitionData;
  }

  public String getScreenKey() {
    return screenKey;
  }

  public Object getTransitionData() {
    return transitionData;
  }
}
