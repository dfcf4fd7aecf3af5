package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.BackTo;
import ru.terrakok.cicerone.commands.Forward;
import ru.terrakok.cicerone.commands.Replace;

/** Stand-in for the string-key Cicerone library, which no registry serves. */
public class Router extends BaseRouter {

  public void navigateTo(String screenKey) {
    navigateTo(screenKey, null);
  }

  public void navigateTo(String screenKey, Object data) {
    executeCommands(new Forward(screenKey, data));
  }

  public void replaceScreen(String screenKey) {
    replaceScreen(screenKey, null);
  }

  public void replaceScreen(String screenKey, Object data) {
    executeCommands(new Replace(screenKey, data));
  }

  public void newRootScreen(String screenKey) {
    executeCommands(new BackTo(null), new Replace(screenKey, null));
  }

  public void exit() {
    executeCommands(new Back());
  }
}
