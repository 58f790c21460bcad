package de.vellator.eventsystem.commands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Heals the sender, or with one argument that player, to full health and a full food bar.
 */
public final class HealCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if(args.length == 0) {
            heal((Player) sender);
        }

        // With one argument, that player is healed and gets the message. Two or more arguments do
        // nothing.
        if(args.length == 1) {
            Player t = Bukkit.getPlayer(args[0]);

            if(t == null) {
                sender.sendMessage("[§eEvent§cSystem§f] §cDer Spieler ist nicht online");
                return true;
            }

            heal(t);
        }

        return true;
    }

    private void heal(Player p) {
        p.setHealth(20);
        p.setFoodLevel(20);
        p.sendMessage("[§eEvent§cSystem§f] §aDu wurdest geheilt");
    }
}
