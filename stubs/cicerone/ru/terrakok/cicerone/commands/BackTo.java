package ru.terrakok.cicerone.commands;

/** Stand-in for the string-key Cicerone library, which no registry serves. */
public final class BackTo implements Command {
  private final String screenKey;

  public BackTo(String screenKey) {
    this.screenKey = screenKey;
  }

  public String getScreenKey() {
    return screenKey;
  }
}
