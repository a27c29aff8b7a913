// Stand-in for the Bukkit API (org.bukkit.Bukkit): only the members the plug-in and the host call.
package org.bukkit;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

    private static final ConsoleCommandSender console = new ConsoleCommandSender();
    private static final PluginManager pluginManager = new PluginManager();
    private static final List<Player> onlinePlayers = new ArrayList<>();
    private static final Set<String> ipBans = new LinkedHashSet<>();

    public static ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    /**
     * Returns the live mutable list, which callers add to directly; Bukkit returns an unmodifiable
     * view.
     */
    public static List<Player> getOnlinePlayers() {
        return onlinePlayers;
    }

    public static void banIP(String address) {
        ipBans.add(address);
        System.out.println("[BAN] " + address);
    }

    public static Set<String> getIPBans() {
        return ipBans;
    }
}
