package ru.terrakok.cicerone;

import java.util.LinkedList;
import java.util.Queue;

import ru.terrakok.cicerone.commands.Command;

/**
 * Stand-in for the string-key Cicerone library (ru.terrakok.cicerone), which no registry serves.
 * Passes commands to the current navigator; while none is set, keeps them and applies them, in
 * order, as soon as a navigator is set.
 */
final class CommandBuffer implements NavigatorHolder {
  private Navigator navigator;
  private final Queue<Command[]> pendingCommands = new LinkedList<>();

  @Override
  public void setNavigator(Navigator navigator) {
    this.navigator = navigator;
    while (!pendingCommands.isEmpty() && this.navigator != null) {
      executeCommands(pendingCommands.poll());
    }
  }

  @Override
  public void removeNavigator() {
    navigator = null;
  }

  void executeCommands(Command[] commands) {
    if (navigator != null) {
      navigator.applyCommands(commands);
    } else {
      pendingCommands.add(commands);
    }
  }
}
