// Stand-in for the Bukkit API (org.bukkit.entity.Player): a name, a UUID and a set of permissions.
package org.bukkit.entity;

import java.util.Set;
import java.util.UUID;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

    private final UUID uuid;
    private final Set<String> permissions;

    public Player(String name, UUID uuid, Set<String> permissions) {
        super(name);
        this.uuid = uuid;
        this.permissions = permissions;
    }

    public UUID getUniqueId() {
        return uuid;
    }

    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }
}
