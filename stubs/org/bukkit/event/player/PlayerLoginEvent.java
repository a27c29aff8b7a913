// Stand-in for the Bukkit API (org.bukkit.event.player.PlayerLoginEvent).
package org.bukkit.event.player;

import java.net.InetAddress;

import org.bukkit.entity.Player;

public class PlayerLoginEvent {

    /**
     * Only two of Bukkit's five results; KICK_FULL, KICK_BANNED and KICK_WHITELIST are absent.
     */
    public enum Result { ALLOWED, KICK_OTHER }

    private final Player player;
    private final String hostname;
    private final InetAddress address;
    private Result result = Result.ALLOWED;
    private String message = "";

    public PlayerLoginEvent(Player player, String hostname, InetAddress address) {
        this.player = player;
        this.hostname = hostname;
        this.address = address;
    }

    public Player getPlayer() {
        return player;
    }

    public String getHostname() {
        return hostname;
    }

    public InetAddress getAddress() {
        return address;
    }

    public Result getResult() {
        return result;
    }

    public String getKickMessage() {
        return message;
    }

    public void disallow(Result result, String message) {
        this.result = result;
        this.message = message;
    }
}
