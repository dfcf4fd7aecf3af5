package ru.terrakok.cicerone.commands;

/**
 * Stand-in for the string-key Cicerone library (ru.terrakok.cicerone), which no registry serves.
 * Closes the current screen.
 */
public final class Back implements Command {
}
