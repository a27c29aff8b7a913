/*
 * Refuses a login at HIGHEST priority when the address is unresolved or when isPin reports true
 * for the player's name and UUID string. A PIN match bans the address, raises alerts under the
 * NotAuthentication tag and disallows with KarakterNincsHitelesítve, with its %ember% placeholder
 * filled by the player's name.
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

public class PinKick implements Listener {

    private Main main;

    public PinKick(Main main) {
        this.main = main;
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onPinKick(PlayerLoginEvent e) {
        // The player is fetched outside the try, but every read from it is inside. A failure while
        // reading the name, UUID or address therefore still ends in the JátékosAdatokNemTalálhatók
        // kick.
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
            }else if (AntiAccountHackAPI.isPin(Name, Uuid)) {
                AntiAccountHackAPI.Ban(Cím);
                DiscordAlert.sendDiscord("NotAuthentication", Name, Cím, Uuid);
                AlertUtils.sendAlerts("NotAuthentication", Name, Cím);
                e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.KarakterNincsHitelesítve.replace("%ember%", Name));
            }
        }catch (Exception ex){
            main.console.sendMessage("§c§lHiba: §eHibás §6adatok §emiatt ki lettél dobva a(z) szerverről!");
            e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.JátékosAdatokNemTalálhatók);
            return;
        }
    }

}
