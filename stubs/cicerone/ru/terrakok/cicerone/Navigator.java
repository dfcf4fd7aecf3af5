package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Command;

/** Stand-in for the string-key Cicerone library, which no registry serves. */
public interface Navigator {
  void applyCommands(Command[] commands);
}
