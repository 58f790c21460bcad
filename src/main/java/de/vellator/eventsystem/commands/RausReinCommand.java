/*
 * Moves one named online player into the event (rein) or out of it (raus). It broadcasts who did
 * it, shows the target a title and sound, and sets game mode. It sets the same display-name
 * markers that EventStartCommand and DeadListener use: green plus for in, red minus for out.
 */
package de.vellator.eventsystem.commands;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class RausReinCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // No return here: the message is sent and the method still ends with true. Two or more
        // arguments fall through silently.
        if(args.length == 0) {
            sender.sendMessage("§cDu brauchst ein Ziel");
        }

        if(args.length == 1) {
            Player t = Bukkit.getPlayer(args[0]);



            if(t == null) {
                sender.sendMessage("[§eEvent§cSystem§f] §cDer Spieler ist nicht online");
                return true;
            }

            // Chooses the branch by registered command name, so an alias still reaches the right
            // case.
            if(command.getName().equals("rein")) {
                Bukkit.broadcastMessage("[§eEvent§cSystem§f]§e " + t.getName() + "§a wurde im §eEvent §aHinzugefügt!§a von §e" + sender.getName());
                t.sendTitle("§aWieder da!", "§e" + t.getName() + " §aDu wurdest im §eEvent §aHinzugefügt§a von §e" + sender.getName());
                t.setGameMode(GameMode.SURVIVAL);
                t.playSound(t.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 20, 20);
                // Survival plus the green marker matches the state EventStartCommand gives every
                // player at the start.
                t.setDisplayName("§a+§f");

            } else if(command.getName().equals("raus")) {
                Bukkit.broadcastMessage("[§eEvent§cSystem§f]§e " + t.getName() + "§a wurde aus dem §eEvent §cgeworfen!§a von §e" + sender.getName());
                t.sendTitle("§cAusgeschieden", "§e" + t.getName() + " §cDu wurdest aus dem §eEvent §cgeworfen §a von §e" + sender.getName());
                t.setGameMode(GameMode.SPECTATOR);
                t.playSound(t.getLocation(), Sound.ENTITY_ENDER_DRAGON_DEATH, 20, 1);
                // Spectator plus the red marker is the same "out" state that DeadListener gives on
                // respawn.
                t.setDisplayName("§c-§f");
            }
        }

        return true;
    }
}
