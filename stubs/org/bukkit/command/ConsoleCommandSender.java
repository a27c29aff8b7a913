// Stand-in for the Bukkit API (org.bukkit.command.ConsoleCommandSender): prints to standard output.
package org.bukkit.command;

public class ConsoleCommandSender extends CommandSender {

    public ConsoleCommandSender() {
        super("CONSOLE");
    }
}
