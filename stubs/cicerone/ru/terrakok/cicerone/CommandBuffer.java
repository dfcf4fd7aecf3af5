package ru.terrakok.cicerone;

import java.util.LinkedList;
import java.util.Queue;

import ru.terrakok.cicerone.commands.Command;

/** Stand-in for the string-key Cicerone library, which no registry serves. */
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
