package ru.terrakok.cicerone.commands;

/**
 * Stand-in for the string-key Cicerone library (ru.terrakok.cicerone), which no registry serves.
 * Goes back to the screen with this key; a null key goes back to the root screen.
 */
public final class BackTo implements Command {
  private final String screenKey;

  public BackTo(String screenKey) {
    this.screenKey = screenKey;
  }

  public String getScreenKey() {
    return screenKey;
  }
}
