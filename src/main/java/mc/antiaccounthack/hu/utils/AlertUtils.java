/*
 * Formats the in-game alert from the JátékbeliÉrtesítés template and sends it to each online
 * holder of the alert permission; fill is shared with DiscordAlert.
 */
package mc.antiaccounthack.hu.utils;

import mc.antiaccounthack.hu.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class AlertUtils {

    public static Main main;

    /** Sends the in-game alert to every online player with this permission, not to the console. */
    public static final String ÉrtesítésJog = "antiaccounthack.alerts";

    public static void sendAlerts(String típus, String Name, String cím) {
        String üzenet = fill(main.getConfig().getString("JátékbeliÉrtesítés"), típus, Name, cím);
        for (Player User : Bukkit.getOnlinePlayers()) {
            if (User.hasPermission(ÉrtesítésJog)) {
                User.sendMessage(üzenet);
            }
        }
    }

    static String fill(String szöveg, String típus, String Name, String cím) {
        // String.replace throws NullPointerException on a null template or value, so every
        // argument and the configured text must be present.
        return szöveg.replace("%típus%", típus).replace("%ember%", Name).replace("%cím%", cím);
    }
}
