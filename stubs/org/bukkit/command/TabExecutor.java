// Stand-in for the Paper server API (org.bukkit.command.TabExecutor).
package org.bukkit.command;

public interface TabExecutor extends TabCompleter, CommandExecutor {
}
