package ru.terrakok.cicerone;

/** Stand-in for the string-key Cicerone library, which no registry serves. */
public interface NavigatorHolder {
  void setNavigator(Navigator navigator);

  void removeNavigator();
}
