/*
 * Holds the static checks behind the login listeners; the boolean checks return true when a login
 * breaks their rule. Stored accounts come from users.yml through main.getUser(), keyed by player
 * name, and whitelists, forbidden countries and the lookup URL come from main.getConfig(), so main
 * must be set before any check runs. The VPN, proxy and country checks each send their own HTTP
 * request to the lookup service and throw IOException when it cannot be reached.
 */
package mc.antiaccounthack.hu.api;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import mc.antiaccounthack.hu.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class AntiAccountHackAPI {

    public static Main main;

    public static String getHostAddress(InetAddress cím) {
        return cím == null ? "ismeretlen" : cím.getHostAddress();
    }

    public static boolean isUnresolved(InetAddress cím) {
        return cím == null;
    }

    public static void Ban(String cím) {
        Bukkit.banIP(cím);
    }

    public static boolean isPermission(Player User, String Name, String Uuid, String Perm) {
        // A name with no stored account has a null uuid, so any holder of the permission is
        // caught; a stored name passes only with its stored UUID.
        return User.hasPermission(Perm) && !Uuid.equals(main.getUser().getString(Name + ".uuid"));
    }

    public static boolean isSpecialCharacters(String Name) {
        return !Name.matches("[a-zA-Z0-9_]*");
    }

    public static boolean isUuidSpoof(Player User) {
        // Offline-mode servers derive a player's UUID this way from "OfflinePlayer:" and the name,
        // so any other UUID, an online-mode one included, counts as spoofed.
        UUID offline = UUID.nameUUIDFromBytes(("OfflinePlayer:" + User.getName()).getBytes(StandardCharsets.UTF_8));
        return !offline.equals(User.getUniqueId());
    }

    public static boolean isNameTooLong(String Name) {
        return Name.length() > 16;
    }

    public static boolean isNameCase(String OfflineUser, String Name) {
        // Example: "tulaj" against the stored "Tulaj" gives true; identical names give false.
        return OfflineUser.equalsIgnoreCase(Name) && !OfflineUser.equals(Name);
    }

    public static boolean isPin(String Name, String Uuid) {
        // True only when the name's pin key holds boolean true; an unknown name gives false.
        return main.getUser().getBoolean(Name + ".pin");
    }

    public static boolean isIpProtection(String Name, String Uuid, String cím) {
        return isOther(main.getUser().getString(Name + ".ip"), cím);
    }

    public static boolean isUuidProtection(String Name, String Uuid) {
        return isOther(main.getUser().getString(Name + ".uuid"), Uuid);
    }

    private static boolean isOther(String tárolt, String érték) {
        // A name or field absent from users.yml gives null here and so never counts as a mismatch.
        return tárolt != null && !tárolt.equals(érték);
    }

    public static boolean isIpWhitelist(String ServerIp) {
        // Drops everything from the last colon on: "play.example.com:25565" gives
        // "play.example.com"; with no colon the whole string is the host.
        int i = ServerIp.lastIndexOf(':');
        String host = i < 0 ? ServerIp : ServerIp.substring(0, i);
        return !main.getConfig().getStringList("EngedélyezettHostnevek").contains(host);
    }

    public static boolean isPortWhitelist(String ServerIp) {
        // With no colon lastIndexOf gives -1, so the whole string is taken as the port;
        // "localhost:25566" gives "25566".
        String port = ServerIp.substring(ServerIp.lastIndexOf(':') + 1);
        return !main.getConfig().getStringList("EngedélyezettPortok").contains(port);
    }

    public static boolean isUseVpn(String cím) throws IOException {
        return lookup(cím).get("hosting").getAsBoolean();
    }

    public static boolean isUseProxy(String cím) throws IOException {
        return lookup(cím).get("proxy").getAsBoolean();
    }

    public static boolean isConnectionCountry(String cím) throws IOException {
        String ország = lookup(cím).get("countryCode").getAsString();
        return main.getConfig().getStringList("TiltottOrszágok").contains(ország);
    }

    private static JsonObject lookup(String cím) throws IOException {
        // The configured URL must contain %ip%; each call opens a new connection.
        URL url = new URL(main.getConfig().getString("IpKeresőUrl").replace("%ip%", cím));
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }
}
