package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Command;

/**
 * Stand-in for the string-key Cicerone library (ru.terrakok.cicerone), which no registry serves.
 * Carries out the router's commands on the screen that set it.
 */
public interface Navigator {
  void applyCommands(Command[] commands);
}
