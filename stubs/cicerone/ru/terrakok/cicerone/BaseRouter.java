package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Command;

/** Stand-in for the string-key Cicerone library, which no registry serves. */
public abstract class BaseRouter {
  private final CommandBuffer commandBuffer = new CommandBuffer();

  CommandBuffer getCommandBuffer() {
    return commandBuffer;
  }

  protected void executeCommands(Command... commands) {
    commandBuffer.executeCommands(commands);
  }
}
