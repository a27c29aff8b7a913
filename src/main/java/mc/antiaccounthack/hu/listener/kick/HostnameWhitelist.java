/*
 * Checks, at HIGHEST priority, the hostname string that PlayerLoginEvent.getHostname reports the
 * client used to connect. After the unresolved-address check, a true result from isIpWhitelist or
 * isPortWhitelist on that string leads to several steps. It bans the address, writes a filled
 * console notice, sends both alerts under the HostnameWhitelist tag and refuses the login with
 * HostnameKick. At HIGHEST, this listener's disallow comes after those at NORMAL and HIGH, so its
 * message is the one kept when several refuse the same login.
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

public class HostnameWhitelist implements Listener {

    private Main main;

    public HostnameWhitelist(Main main) {
        this.main = main;
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onHostnameWhitelist(PlayerLoginEvent e) {
        try {
            final Player User = e.getPlayer();
            final String Name = User.getName();
            final String Cím = AntiAccountHackAPI.getHostAddress(e.getAddress());
            // The same client-supplied string feeds both the host check and the port check below.
            final String ServerIp = e.getHostname();
            final String Uuid = User.getUniqueId().toString();
            if (AntiAccountHackAPI.isUnresolved(e.getAddress())) {
                AntiAccountHackAPI.Ban(Cím);
                DiscordAlert.sendDiscord("UnknownHostname", Name, Cím, Uuid);
                AlertUtils.sendAlerts("UnknownHostname", Name, Cím);
                e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.JátékosHostnameNemTalálható);
            }else if (AntiAccountHackAPI.isIpWhitelist(ServerIp)) {
                AntiAccountHackAPI.Ban(Cím);
                // The console template gets %cím% replaced with the address, %ember% with the
                // player name and %indok% with FőSzerverKikerüléseSikertelenIndok. Each replace
                // returns a new string, so the stored template stays intact for later logins.
                main.console.sendMessage(main.KonzolÉrtesítés
                        .replace("%cím%", Cím)
                        .replace("%ember%", Name)
                        .replace("%indok%", main.FőSzerverKikerüléseSikertelenIndok));
                DiscordAlert.sendDiscord("HostnameWhitelist", Name, Cím, Uuid);
                AlertUtils.sendAlerts("HostnameWhitelist", Name, Cím);
                e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.HostnameKick);
            }else if (AntiAccountHackAPI.isPortWhitelist(ServerIp)) {
                AntiAccountHackAPI.Ban(Cím);
                main.console.sendMessage(main.KonzolÉrtesítés
                        .replace("%cím%", Cím)
                        .replace("%ember%", Name)
                        .replace("%indok%", main.FőSzerverKikerüléseSikertelenIndok));
                DiscordAlert.sendDiscord("HostnameWhitelist", Name, Cím, Uuid);
                AlertUtils.sendAlerts("HostnameWhitelist", Name, Cím);
                e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.HostnameKick);
            }
        }catch (Exception ex){
            main.console.sendMessage("§c§lHiba: §eHibás §6adatok §emiatt ki lettél dobva a(z) szerverről!");
            e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.JátékosAdatokNemTalálhatók);
            return;
        }
    }

}
