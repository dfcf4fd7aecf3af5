package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.BackTo;
import ru.terrakok.cicerone.commands.Forward;
import ru.terrakok.cicerone.commands.Replace;

/**
 * Stand-in for the string-key Cicerone library (ru.terrakok.cicerone), which no registry serves.
 * Screens are named by string keys; data is handed to the navigator that builds the screen.
 */
public class Router extends BaseRouter {

  /** Opens the screen on top of the current one. */
  public void navigateTo(String screenKey) {
    navigateTo(screenKey, null);
  }

  public void navigateTo(String screenKey, Object data) {
    executeCommands(new Forward(screenKey, data));
  }

  /** Opens the screen in place of the current one. */
  public void replaceScreen(String screenKey) {
    replaceScreen(screenKey, null);
  }

  public void replaceScreen(String screenKey, Object data) {
    executeCommands(new Replace(screenKey, data));
  }

  /** Drops the whole chain of screens and opens this one as its root. */
  public void newRootScreen(String screenKey) {
    executeCommands(new BackTo(null), new Replace(screenKey, null));
  }

  /** Closes the current screen. */
  public void exit() {
    executeCommands(new Back());
  }
}
