// Stand-in for the Minecraft server that hosts the plug-in: loads the plug-in named in plugin.yml,
// enables it, then fires one PlayerLoginEvent a line read from standard input:
// NAME UUID ADDRESS HOSTNAME:PORT [PERMISSION...] (UUID "-": offline-mode UUID; ADDRESS "-": unresolved).
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    public static void main(String[] args) throws Exception {
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(new File("plugins", (String) description.get("name")));
        plugin.onEnable();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                PlayerLoginEvent e = login(line);
                System.out.println(e.getPlayer().getName() + ": " + e.getResult() + " " + e.getKickMessage());
                if (e.getResult() == PlayerLoginEvent.Result.ALLOWED) {
                    // Players stay in the online list until the process ends; there is no quit as
                    // on a real server.
                    Bukkit.getOnlinePlayers().add(e.getPlayer());
                }
            } catch (Exception ex) {
                System.out.println("Hibás sor: " + ex);
            }
        }
    }

    public static PlayerLoginEvent login(String line) throws Exception {
        String[] p = line.trim().split("\\s+");
        UUID uuid = p[1].equals("-")
                ? UUID.nameUUIDFromBytes(("OfflinePlayer:" + p[0]).getBytes(StandardCharsets.UTF_8))
                : UUID.fromString(p[1]);
        // Permissions are exactly the words after the hostname, not granted by a server permission
        // system.
        Player player = new Player(p[0], uuid, Set.copyOf(Arrays.asList(p).subList(4, p.length)));
        InetAddress address = p[2].equals("-") ? null : InetAddress.getByName(p[2]);
        PlayerLoginEvent e = new PlayerLoginEvent(player, p[3], address);
        Bukkit.getPluginManager().callEvent(e);
        return e;
    }
}
