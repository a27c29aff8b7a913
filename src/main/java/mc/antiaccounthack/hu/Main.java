/*
 * Sets the plug-in up on enable: copies the bundled config.yml and users.yml into the data folder
 * when they are missing, caches the message texts of config.yml in public fields, gives itself to
 * the static main fields of the API and both alert helpers, and registers seven login listeners,
 * each built with this plug-in. The API reads config.yml and the stored accounts of users.yml
 * through this object. The cached messages are read once at enable, while users.yml is read from
 * disk again on every getUser call.
 */
package mc.antiaccounthack.hu;

import java.io.File;
import java.util.List;

import mc.antiaccounthack.hu.api.AntiAccountHackAPI;
import mc.antiaccounthack.hu.listener.kick.AntiPermKick;
import mc.antiaccounthack.hu.listener.kick.AntiUuidSpoofKick;
import mc.antiaccounthack.hu.listener.kick.AntiVPN;
import mc.antiaccounthack.hu.listener.kick.HostnameWhitelist;
import mc.antiaccounthack.hu.listener.kick.NicknameKick;
import mc.antiaccounthack.hu.listener.kick.PinKick;
import mc.antiaccounthack.hu.listener.kick.ProtectionKick;
import mc.antiaccounthack.hu.utils.AlertUtils;
import mc.antiaccounthack.hu.utils.DiscordAlert;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    public ConsoleCommandSender console;
    public List<String> AntiPermHozzáférések;
    public String JátékosHostnameNemTalálható, AntiPermKick, JátékosAdatokNemTalálhatók,
            SpeciálisKaraktereketTartalmaz, KarakterAzonosítóHamisítás, TiltottVpn, TiltottOrszág,
            KonzolÉrtesítés, FőSzerverKikerüléseSikertelenIndok, HostnameKick, ProblémaNevedHosszával,
            KarakterBeceneveHamisítva, KarakterNincsHitelesítve, KarakterVédelemAlatt;

    @Override
    public void onEnable() {
        console = Bukkit.getConsoleSender();
        saveDefaultConfig();
        // Copied only on first start, so accounts already stored in users.yml are never replaced
        // by the bundled file.
        if (!new File(getDataFolder(), "users.yml").exists()) {
            saveResource("users.yml", false);
        }
        // Runs after saveDefaultConfig, so on first start getConfig reads the copied file rather
        // than finding none.
        loadConfig(getConfig());
        // Set before the listeners are registered, so no handler can reach the API or an alert
        // helper while their main is still null.
        AntiAccountHackAPI.main = AlertUtils.main = DiscordAlert.main = this;
        for (Listener listener : new Listener[]{new AntiPermKick(this), new AntiUuidSpoofKick(this),
                new AntiVPN(this), new HostnameWhitelist(this), new NicknameKick(this), new PinKick(this),
                new ProtectionKick(this)}) {
            Bukkit.getPluginManager().registerEvents(listener, this);
        }
    }

    /**
     * Copies each value once; editing config.yml later does not change these fields until
     * loadConfig runs again, which happens only in onEnable.
     */
    private void loadConfig(FileConfiguration c) {
        AntiPermHozzáférések = c.getStringList("AntiPermHozzáférések");
        JátékosHostnameNemTalálható = c.getString("JátékosHostnameNemTalálható");
        AntiPermKick = c.getString("AntiPermKick");
        JátékosAdatokNemTalálhatók = c.getString("JátékosAdatokNemTalálhatók");
        SpeciálisKaraktereketTartalmaz = c.getString("SpeciálisKaraktereketTartalmaz");
        KarakterAzonosítóHamisítás = c.getString("KarakterAzonosítóHamisítás");
        TiltottVpn = c.getString("TiltottVpn");
        TiltottOrszág = c.getString("TiltottOrszág");
        KonzolÉrtesítés = c.getString("KonzolÉrtesítés");
        FőSzerverKikerüléseSikertelenIndok = c.getString("FőSzerverKikerüléseSikertelenIndok");
        HostnameKick = c.getString("HostnameKick");
        ProblémaNevedHosszával = c.getString("ProblémaNevedHosszával");
        KarakterBeceneveHamisítva = c.getString("KarakterBeceneveHamisítva");
        KarakterNincsHitelesítve = c.getString("KarakterNincsHitelesítve");
        KarakterVédelemAlatt = c.getString("KarakterVédelemAlatt");
    }

    /** The stored, protected accounts: one top-level key per name, each with uuid, ip and pin. */
    public FileConfiguration getUser() {
        // Parsed anew on each call, so every check sees the file as it is on disk at that moment,
        // at the cost of one read per lookup.
        return YamlConfiguration.loadConfiguration(new File(getDataFolder(), "users.yml"));
    }
}
