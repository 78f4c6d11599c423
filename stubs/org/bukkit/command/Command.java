// Stand-in for the Paper server API (org.bukkit.command.Command): a command that the server dispatches.
package org.bukkit.command;

public abstract class Command {

    public abstract boolean execute(CommandSender sender, String label, String[] args);
}
