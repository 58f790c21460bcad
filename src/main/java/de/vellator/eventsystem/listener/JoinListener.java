/*
 * On every join, it puts the player into spectator and explains the plus, minus and Neu markers.
 * It replaces the server's join broadcast, plays a sound, shows a welcome title and marks the
 * player Neu. Registered only when joinadd is true.
 */
package de.vellator.eventsystem.listener;

import org.bukkit.GameMode;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public final class JoinListener implements Listener{

    @EventHandler
    public void onJoinEvent(PlayerJoinEvent event) {
        Player p = event.getPlayer();
        p.setGameMode(GameMode.SPECTATOR);
        p.sendMessage("[§eEvent§cSystem§f] §aDu bist neu und kannst mit einer Anfrage im event Hinzugefügt werden.");
        p.sendMessage("[§eEvent§cSystem§f] §aSpieler mit §a+ §asind Lebende.");
        p.sendMessage("[§eEvent§cSystem§f] §aSpieler mit §c- §asind Tod.");
        p.sendMessage("[§eEvent§cSystem§f] §aSpieler mit §eNeu §asind gerade erst beigetreten.");
        p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 100, 1);
        // Replaces the default join broadcast for this join only.
        event.setJoinMessage("[§eEvent§cSystem§f] §e" + p.getName() + " §aist dem Event beigetreten");
        p.sendTitle("§aWillkommen!", " §aHallo §e" + p.getName() + " §aDu bist §eNeu §aViel Spaß im §eEvent!");
        // Stays until the rein command or the end of EventStartCommand's countdown sets another
        // marker.
        p.setDisplayName("§eNeu§f");
    }

}
