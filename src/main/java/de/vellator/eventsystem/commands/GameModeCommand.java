/*
 * Sets game mode for the gms (survival) and gmc (creative) commands with one class. It picks the
 * mode by the command's registered name, not by the label typed. With no argument the sender is
 * switched. With one argument a named online player is switched. Any other argument count does
 * nothing.
 */
package de.vellator.eventsystem.commands;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class GameModeCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if(args.length == 0) {
            // With no argument, the sender itself is taken as the target player.
            Player p = (Player) sender;


            if (command.getName().equals("gms")) {
                p.setGameMode(GameMode.SURVIVAL);
                p.sendMessage("[§eEvent§cSystem§f] §aDu bist im §cSurvival-Modus");
            } else if (command.getName().equals("gmc")) {
                p.setGameMode(GameMode.CREATIVE);
                p.sendMessage("[§eEvent§cSystem§f] §aDu bist im Creative-Modus");
            }

        }

        if(args.length == 1) {
            // Looks up an online player by name and returns null if none matches.
            Player t = Bukkit.getPlayer(args[0]);




            if(t == null) {
                sender.sendMessage("[§eEvent§cSystem§f] §cDer Spieler ist nicht online");
                return true;
            }

            // Only the target gets the confirmation. The sender is told nothing on success.
            if(command.getName().equals("gms")) {
                t.setGameMode(GameMode.SURVIVAL);
                t.sendMessage("[§eEvent§cSystem§f] §aDu bist im §cSurvival-Modus");

            } else if(command.getName().equals("gmc")) {
                t.setGameMode(GameMode.CREATIVE);
                t.sendMessage("[§eEvent§cSystem§f] §aDu bist im Creative-Modus");

            }
        }

        return true;
    }
}
