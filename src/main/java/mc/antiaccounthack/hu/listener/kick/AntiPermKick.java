/*
 * Refuses a login at HIGH priority when the address is unresolved or when isPermission matches the
 * player against an entry of main.AntiPermHozzáférések. Either match calls Ban on the address,
 * sends a Discord alert and an in-game alert tagged by cause, then disallows with a configured
 * message. Any exception instead disallows with JátékosAdatokNemTalálhatók.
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

public class AntiPermKick implements Listener {

    private Main main;

    public AntiPermKick(Main main) {
        this.main = main;
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onAntiPerm(PlayerLoginEvent e){
        try {
            // The unresolved-address test sits inside the loop, so an empty permission list means
            // no check runs at all and the login passes. Otherwise the test decides on the first
            // pass, because a match returns at once.
            for (String Perm : main.AntiPermHozzáférések) {
                final Player User = e.getPlayer();
                final String Uuid = User.getUniqueId().toString();
                final String Name = User.getName();
                final String Cím = AntiAccountHackAPI.getHostAddress(e.getAddress());
                if (AntiAccountHackAPI.isUnresolved(e.getAddress())) {
                    AntiAccountHackAPI.Ban(Cím);
                    DiscordAlert.sendDiscord("UnknownHostname", Name, Cím, Uuid);
                    AlertUtils.sendAlerts("UnknownHostname", Name, Cím);
                    e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.JátékosHostnameNemTalálható);
                    return;
                }else if (AntiAccountHackAPI.isPermission(User, Name, Uuid, Perm)) {
                    AntiAccountHackAPI.Ban(Cím);
                    DiscordAlert.sendDiscord("AntiPerm", Name, Cím, Uuid);
                    AlertUtils.sendAlerts("AntiPerm", Name, Cím);
                    e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.AntiPermKick);
                    return;
                }
            }
        }catch (Exception ex){
            // Any exception from the checks or the alert calls ends up here, so a failure blocks
            // the login instead of letting it through.
            main.console.sendMessage("§c§lHiba: §eHibás §6adatok §emiatt ki lettél dobva a(z) szerverről!");
            e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.JátékosAdatokNemTalálhatók);
            return;
        }
    }

}
