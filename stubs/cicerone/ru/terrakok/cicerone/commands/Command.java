package ru.terrakok.cicerone.commands;

/**
 * Stand-in for the string-key Cicerone library (ru.terrakok.cicerone), which no registry serves.
 * One navigation step, applied by a Navigator.
 */
public interface Command {
}
