package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Command;

/**
 * Stand-in for the string-key Cicerone library (ru.terrakok.cicerone), which no registry serves.
 * A router turns calls into commands and hands them to its command buffer.
 */
public abstract class BaseRouter {
  private final CommandBuffer commandBuffer = new CommandBuffer();

  CommandBuffer getCommandBuffer() {
    return commandBuffer;
  }

  /** The commands are applied together, in order, by the navigator set at that time (or later). */
  protected void executeCommands(Command... commands) {
    commandBuffer.executeCommands(commands);
  }
}
