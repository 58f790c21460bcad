/*
 * Draws a green dust effect, 50 particles at each of four points, one block up and one block off
 * along x and z. With no argument the effect goes around the sender. With one argument it goes
 * around a named online player. Player.spawnParticle shows the particles only to that player, so
 * in the second case the sender sees nothing.
 */
package de.vellator.eventsystem.commands;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Particle;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class TestCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if(args.length == 0) {
            // With no argument, the sender itself is taken as the player.
            Player p = (Player) sender;

            // REDSTONE particles take colour and size from DustOptions, here pure green at size 5.
            Particle.DustOptions dustOptions = new Particle.DustOptions(Color.fromRGB(0, 255, 0), 5);

            // Each call adds its offset to a fresh getLocation() result, so the four points
            // surround the player rather than stacking up.
            p.spawnParticle(Particle.REDSTONE, p.getLocation().add(-1, 1, 0), 50, dustOptions);
            p.spawnParticle(Particle.REDSTONE, p.getLocation().add(1, 1, 0), 50, dustOptions);
            p.spawnParticle(Particle.REDSTONE, p.getLocation().add(0, 1, 1), 50, dustOptions);
            p.spawnParticle(Particle.REDSTONE, p.getLocation().add(0, 1, -1), 50, dustOptions);
        }

        if(args.length == 1) {
            // Other argument counts skip both branches and only return true.
            Player t = Bukkit.getPlayer(args[0]);

            if(t == null) {
                sender.sendMessage("[§eEvent§cSystem§f] §cDer Spieler ist nicht online");
                return true;
            }

            Particle.DustOptions dustOptions = new Particle.DustOptions(Color.fromRGB(0, 255, 0), 5);

            t.spawnParticle(Particle.REDSTONE, t.getLocation().add(-1, 1, 0), 50, dustOptions);
            t.spawnParticle(Particle.REDSTONE, t.getLocation().add(1, 1, 0), 50, dustOptions);
            t.spawnParticle(Particle.REDSTONE, t.getLocation().add(0, 1, 1), 50, dustOptions);
            t.spawnParticle(Particle.REDSTONE, t.getLocation().add(0, 1, -1), 50, dustOptions);
        }

        return true;
    }

}
