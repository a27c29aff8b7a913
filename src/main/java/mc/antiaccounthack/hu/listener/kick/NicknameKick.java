/*
 * Refuses a login at HIGHEST priority for an unresolved address, a name that isNameTooLong flags,
 * or a name that isNameCase pairs with a stored user key. Unlike the other listeners in this
 * package, every branch returns explicitly. The key loop follows the first two checks, so without
 * those returns it would still run after a refusal and could ban and alert a second time.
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

/**
 * Checks the joining player's address and name length, then compares the name with every top-level
 * key of main.getUser(). The first branch that matches returns.
 */
public class NicknameKick implements Listener {

    private Main main;

    public NicknameKick(Main main) {
        this.main = main;
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onNicknameKick(PlayerLoginEvent e){
        try {
            final Player User = e.getPlayer();
            final String Cím = AntiAccountHackAPI.getHostAddress(e.getAddress());
            final String Name = User.getName();
            final String Uuid = User.getUniqueId().toString();
            if (AntiAccountHackAPI.isUnresolved(e.getAddress())) {
                AntiAccountHackAPI.Ban(Cím);
                DiscordAlert.sendDiscord("UnknownHostname", Name, Cím, Uuid);
                AlertUtils.sendAlerts("UnknownHostname", Name, Cím);
                e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.JátékosHostnameNemTalálható);
                return;
            }else if (AntiAccountHackAPI.isNameTooLong(Name)) {
                AntiAccountHackAPI.Ban(Cím);
                DiscordAlert.sendDiscord("BadNickname", Name, Cím, Uuid);
                AlertUtils.sendAlerts("BadNickname", Name, Cím);
                e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.ProblémaNevedHosszával);
                return;
            }
            // getKeys(false) yields only the top-level keys of the user section. With no stored
            // users the loop does nothing and the login passes these checks.
            for (String OfflineUser : main.getUser().getKeys(false)) {
                if (AntiAccountHackAPI.isNameCase(OfflineUser, Name)) {
                    AntiAccountHackAPI.Ban(Cím);
                    DiscordAlert.sendDiscord("BadNickname", Name, Cím, Uuid);
                    AlertUtils.sendAlerts("BadNickname", Name, Cím);
                    // %ember% is filled with the stored key, not the joining name, so the message
                    // shows the stored spelling that the name was matched against.
                    e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.KarakterBeceneveHamisítva.replace("%ember%", OfflineUser));
                    return;
                }
            }
        }catch (Exception ex){
            main.console.sendMessage("§c§lHiba: §eHibás §6adatok §emiatt ki lettél dobva a(z) szerverről!");
            e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.JátékosAdatokNemTalálhatók);
            return;
        }
    }

}
