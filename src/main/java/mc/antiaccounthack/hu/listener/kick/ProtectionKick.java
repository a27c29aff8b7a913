/*
 * Refuses logins at NORMAL priority on the first of three checks. The first is the
 * unresolved-address check. Next, isIpProtection gets the name, UUID and raw textual address.
 * Last, isUuidProtection gets the name and UUID. Each match calls Ban on the address and fires
 * both alert channels before the disallow, and exceptions end in the JátékosAdatokNemTalálhatók
 * kick.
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

public class ProtectionKick implements Listener {

    private Main main;

    public ProtectionKick(Main main) {
        this.main = main;
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onProtectionKick(PlayerLoginEvent e) {
        final Player User = e.getPlayer();
        try {
            final String Uuid = User.getUniqueId().toString();
            final String Name = User.getName();
            final String Cím = AntiAccountHackAPI.getHostAddress(e.getAddress());
            if (AntiAccountHackAPI.isUnresolved(e.getAddress())) {
                AntiAccountHackAPI.Ban(Cím);
                DiscordAlert.sendDiscord("UnknownHostname", Name, Cím, Uuid);
                AlertUtils.sendAlerts("UnknownHostname", Name, Cím);
                e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.JátékosHostnameNemTalálható);
            }else if (AntiAccountHackAPI.isIpProtection(Name, Uuid, e.getAddress().getHostAddress())) {
                AntiAccountHackAPI.Ban(Cím);
                DiscordAlert.sendDiscord("AccountProtection", Name, Cím, Uuid);
                AlertUtils.sendAlerts("AccountProtection", Name, Cím);
                e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.KarakterVédelemAlatt);
            }else if (AntiAccountHackAPI.isUuidProtection(Name, Uuid)) {
                AntiAccountHackAPI.Ban(Cím);
                DiscordAlert.sendDiscord("AntiUuidSpoof", Name, Cím, Uuid);
                AlertUtils.sendAlerts("AntiUuidSpoof", Name, Cím);
                e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.KarakterAzonosítóHamisítás);
            }
        }catch (Exception ex){
            main.console.sendMessage("§c§lHiba: §eHibás §6adatok §emiatt ki lettél dobva a(z) szerverről!");
            e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.JátékosAdatokNemTalálhatók);
            return;
        }
    }

}
