/*
 * Runs on respawn, not at the moment of death. It puts the respawned player into spectator,
 * broadcasts the death, shows a title and sound, and sets the red minus marker. The plugin
 * registers it only when todessystem is true.
 */
package de.vellator.eventsystem.listener;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

public final class DeadListener implements Listener {

    @EventHandler
    public void onDeathEvent(PlayerRespawnEvent event) {
        Player p = event.getPlayer();

        p.setGameMode(GameMode.SPECTATOR);

        Bukkit.broadcastMessage("[§eEvent§cSystem§f]§e " + p.getName() + "§a ist im §eEvent §cgestorben!");
        p.sendTitle("§cGestorben", "§e" + p.getName() + " §cDu bist im §aEvent §cgestorben");
        p.playSound(p.getLocation(), Sound.ENTITY_ENDER_DRAGON_DEATH, 20, 1);
        p.setDisplayName("§c-§f");
    }

}
