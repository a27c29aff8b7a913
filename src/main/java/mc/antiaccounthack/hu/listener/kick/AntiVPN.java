/*
 * Screens the connecting address at NORMAL priority, which in Bukkit's ordering runs before this
 * package's HIGH and HIGHEST login listeners. Any later disallow from those listeners replaces the
 * result and message set here. The checks run in the order unresolved address, VPN, proxy, then
 * country. The first match bans the address, sends alerts and refuses the login.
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

public class AntiVPN implements Listener {

    private Main main;

    public AntiVPN(Main main) {
        this.main = main;
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onAntiVPN(PlayerLoginEvent e) throws Exception {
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
            }else if (AntiAccountHackAPI.isUseVpn(e.getAddress().getHostAddress())) {
                AntiAccountHackAPI.Ban(Cím);
                DiscordAlert.sendDiscord("AntiVPN", Name, Cím, Uuid);
                AlertUtils.sendAlerts("AntiVPN", Name, Cím);
                e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.TiltottVpn);
            }else if (AntiAccountHackAPI.isUseProxy(e.getAddress().getHostAddress())) {
                AntiAccountHackAPI.Ban(Cím);
                DiscordAlert.sendDiscord("AntiVPN", Name, Cím, Uuid);
                AlertUtils.sendAlerts("AntiVPN", Name, Cím);
                e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.TiltottVpn);
            }else if (AntiAccountHackAPI.isConnectionCountry(e.getAddress().getHostAddress())) {
                AntiAccountHackAPI.Ban(Cím);
                DiscordAlert.sendDiscord("AntiVPN", Name, Cím, Uuid);
                AlertUtils.sendAlerts("AntiVPN", Name, Cím);
                e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.TiltottOrszág);
            }
        }catch (Exception ex){
            main.console.sendMessage("§c§lHiba: §eHibás §6adatok §emiatt ki lettél dobva a(z) szerverről!");
            e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.JátékosAdatokNemTalálhatók);
            return;
        }
    }

}
