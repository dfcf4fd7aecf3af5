package ru.terrakok.cicerone.commands;

/** Stand-in for the string-key Cicerone library, which no registry serves. */
public interface Command {
}
