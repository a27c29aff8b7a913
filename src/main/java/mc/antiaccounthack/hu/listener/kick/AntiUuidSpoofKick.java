/*
 * Runs three checks in order at HIGH priority and refuses the login on the first that matches: an
 * unresolved address, a name that isSpecialCharacters flags, then isUuidSpoof on the player. Each
 * match calls Ban on the address, sends Discord and in-game alerts under its own tag and disallows
 * with its configured message. An exception anywhere disallows with JátékosAdatokNemTalálhatók.
 */
package mc.antiaccounthack.hu.listener.kick;

import mc.antiaccounthack.hu.Main;
import mc.antiaccounthack.hu.api.AntiAccountHackAPI;
import mc.antiaccounthack.hu.utils.AlertUtils;
import mc.antiaccounthack.hu.utils.DiscordAlert;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class AntiUuidSpoofKick implements Listener {

    /**
     * Plugin instance that supplies the kick messages and the console sender. The constructor sets
     * it once.
     */
    private Main main;

    public AntiUuidSpoofKick(Main main) {
        this.main = main;
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onAntiUuidSpoof(PlayerLoginEvent e) {
        try {
            final Player User = e.getPlayer();
            final String Name = User.getName();
            final String Uuid = User.getUniqueId().toString();
            final String Cím = AntiAccountHackAPI.getHostAddress(e.getAddress());
            if (AntiAccountHackAPI.isUnresolved(e.getAddress())) {
                AntiAccountHackAPI.Ban(Cím);
                DiscordAlert.sendDiscord("UnknownHostname", Name, Cím, Uuid);
                AlertUtils.sendAlerts("UnknownHostname", Name, Cím);
                e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.JátékosHostnameNemTalálható);
            }else if (AntiAccountHackAPI.isSpecialCharacters(Name)) {
                AntiAccountHackAPI.Ban(Cím);
                DiscordAlert.sendDiscord("BadNickname", Name, Cím, Uuid);
                AlertUtils.sendAlerts("BadNickname", Name, Cím);
                e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.SpeciálisKaraktereketTartalmaz);
            }else if (AntiAccountHackAPI.isUuidSpoof(User)) {
                AntiAccountHackAPI.Ban(Cím);
                DiscordAlert.sendDiscord("AntiUuidSpoof", Name, Cím, Uuid);
                AlertUtils.sendAlerts("AntiUuidSpoof", Name, Cím);
                e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.KarakterAzonosítóHamisítás);
            }
        }catch (Exception ex){
            // Exceptions from any check or alert call end here, so a failed lookup blocks the
            // login instead of admitting the player.
            main.console.sendMessage("§c§lHiba: §eHibás §6adatok §emiatt ki lettél dobva a(z) szerverről!");
            e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.JátékosAdatokNemTalálhatók);
            return;
        }
    }

}
