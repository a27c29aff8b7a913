package mc.antiaccounthack.hu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.UUID;

import com.sun.net.httpserver.HttpServer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerLoginEvent.Result;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Server;
import standin.WebServer;

/** Drives the plug-in as the stand-in server does; the stored account Tulaj joins from 192.0.2.1. */
class LoginTest {

    static final Path TABLE = Path.of("stubs/ip-table.txt");
    /**
     * The leading space makes it the fourth field of a login line, after the address.
     */
    static final String HOST = " localhost:25565";
    /**
     * Holds the alert permission and is added to the online players after enable, so its messages
     * list collects every in-game alert.
     */
    static final Player staff = new Player("Admin", UUID.randomUUID(), Set.of("antiaccounthack.alerts"));
    static HttpServer web;
    static Path users;
    static Main main = new Main();

    @BeforeAll
    static void enable(@TempDir File dir) throws Exception {
        web = WebServer.start(0, TABLE);
        String url = "http://127.0.0.1:" + web.getAddress().getPort();
        // Each replacement only happens if the bundled config.yml contains that exact text;
        // otherwise lookups and webhook posts would not reach the local server.
        String config = new String(Main.class.getResourceAsStream("/config.yml").readAllBytes(), StandardCharsets.UTF_8)
                .replace("http://ip-api.com/json", url)
                .replace("DiscordWebhook: \"\"", "DiscordWebhook: \"" + url + "/webhook\"");
        Files.writeString(dir.toPath().resolve("config.yml"), config);
        users = dir.toPath().resolve("users.yml");
        Files.writeString(users, account("Tulaj", offline("Tulaj"), false)
                + account("Varakozo", offline("Varakozo"), true) + account("Masik", UUID.randomUUID(), false));
        // init must come first, since onEnable writes to and reads from the data folder.
        main.init(dir);
        main.onEnable();
        Bukkit.getOnlinePlayers().add(staff);
    }

    static UUID offline(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    static String account(String name, UUID uuid, boolean pin) {
        return name + ": {uuid: " + uuid + ", ip: 192.0.2.1, pin: " + pin + "}\n";
    }

    static void kicked(String line, String message) throws Exception {
        PlayerLoginEvent e = Server.login(line);
        assertEquals(Result.KICK_OTHER, e.getResult());
        assertEquals(message, e.getKickMessage());
    }

    @Test
    void storedAccountWithItsOwnAddressUuidAndPermissionIsAllowed() throws Exception {
        // The permission is allowed here because the UUID matches the one stored for Tulaj.
        PlayerLoginEvent e = Server.login("Tulaj - 192.0.2.1" + HOST + " minecraft.command.op");
        assertEquals(Result.ALLOWED, e.getResult());
        assertEquals("", e.getKickMessage());
    }

    @Test
    void forbiddenPermissionBansAndAlerts() throws Exception {
        kicked("Hacker - 192.0.2.50" + HOST + " minecraft.command.op", main.AntiPermKick);
        assertTrue(Bukkit.getIPBans().contains("192.0.2.50"));
        assertTrue(staff.messages.stream().anyMatch(m -> m.contains("Hacker") && m.contains("AntiPerm")));
        assertTrue(WebServer.posts.stream().anyMatch(p -> p.contains("Hacker") && p.contains("AntiPerm")));
    }

    @Test
    void badNames() throws Exception {
        kicked("Hack-er - 192.0.2.51" + HOST, main.SpeciálisKaraktereketTartalmaz);
        // "tulaj" differs from the stored "Tulaj" only in case; the expected message names the
        // stored spelling.
        kicked("tulaj - 192.0.2.51" + HOST, main.KarakterBeceneveHamisítva.replace("%ember%", "Tulaj"));
        String stored = Files.readString(users);
        // users.yml is emptied for this check and restored in finally, so later tests still see
        // the three accounts.
        Files.writeString(users, "");
        try {
            // 17 characters, one over the limit of 16.
            kicked("AbcdefghijKlmnopq - 192.0.2.51" + HOST, main.ProblémaNevedHosszával);
        } finally {
            Files.writeString(users, stored);
        }
    }

    @Test
    void spoofedUuids() throws Exception {
        kicked("Valaki " + UUID.randomUUID() + " 192.0.2.52" + HOST, main.KarakterAzonosítóHamisítás);
        // Masik joins with its offline UUID, which differs from the random one stored for it.
        kicked("Masik - 192.0.2.1" + HOST, main.KarakterAzonosítóHamisítás);
    }

    @Test
    void vpnProxyAndForbiddenCountry() throws Exception {
        // The lookup answers for these three addresses come from the table file.
        kicked("Valaki - 198.51.100.7" + HOST, main.TiltottVpn);
        kicked("Valaki - 198.51.100.8" + HOST, main.TiltottVpn);
        kicked("Valaki - 203.0.113.5" + HOST, main.TiltottOrszág);
    }

    @Test
    void hostnameAndPortNotWhitelisted() throws Exception {
        kicked("Valaki - 192.0.2.53 play.example.com:25565", main.HostnameKick);
        // Right host, but port 25566.
        kicked("Valaki - 192.0.2.53 localhost:25566", main.HostnameKick);
        assertTrue(Bukkit.getConsoleSender().messages.stream()
                .anyMatch(m -> m.contains("192.0.2.53") && m.contains(main.FőSzerverKikerüléseSikertelenIndok)));
    }

    @Test
    void storedAccountWaitingForPin() throws Exception {
        kicked("Varakozo - 192.0.2.1" + HOST, main.KarakterNincsHitelesítve.replace("%ember%", "Varakozo"));
    }

    @Test
    void storedAccountFromAnotherAddress() throws Exception {
        kicked("Tulaj - 192.0.2.99" + HOST, main.KarakterVédelemAlatt);
    }

    @Test
    void unresolvedAddress() throws Exception {
        kicked("Tulaj - -" + HOST, main.JátékosHostnameNemTalálható);
    }

    @Test
    void lookupServiceDown() throws Exception {
        int port = web.getAddress().getPort();
        // Stopping the server makes the lookup fail; it is restarted on the same port because
        // config.yml already names that port for later tests.
        web.stop(0);
        try {
            kicked("Valaki - 192.0.2.54" + HOST, main.JátékosAdatokNemTalálhatók);
        } finally {
            web = WebServer.start(port, TABLE);
        }
    }
}
