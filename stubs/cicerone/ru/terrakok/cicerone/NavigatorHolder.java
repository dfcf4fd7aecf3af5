package ru.terrakok.cicerone;

/**
 * Stand-in for the string-key Cicerone library (ru.terrakok.cicerone), which no registry serves.
 * The screen that is on top sets its navigator while resumed and removes it when paused.
 */
public interface NavigatorHolder {
  void setNavigator(Navigator navigator);

  void removeNavigator();
}
