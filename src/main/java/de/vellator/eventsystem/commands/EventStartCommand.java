/*
 * Runs a ten-second start countdown for every online player. Each call resets the shared counter
 * and cancels any countdown already running. It then schedules a repeating task. Each second, the
 * task shows the seconds left as the level and fills the experience bar in proportion. When the
 * counter reaches zero, the task puts everyone in survival, announces the start, marks each player
 * with a green plus as display name and stops itself.
 */
package de.vellator.eventsystem.commands;

import de.vellator.eventsystem.EventSystemPlugin;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.scheduler.BukkitRunnable;

public final class EventStartCommand implements CommandExecutor {

    /**
     * Seconds left, from 10 down to 0. The running task reads and decrements it.
     */
    private int time;
    /**
     * The countdown last scheduled, kept so that the next call can cancel it.
     */
    private BukkitRunnable runnable;

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // Reset on every call, and a countdown still running is cancelled, so one task at a time
        // reads and changes this field.
        time = 10;
        if(runnable != null) {
            runnable.cancel();
        }

        // An anonymous inner class, so it reads and writes the enclosing instance's time field
        // directly.
        runnable = new BukkitRunnable() {
            @Override
            public void run() {

                // Each case breaks, so one sound plays at 10, where the mode also switches to
                // adventure, and at 5 to 1, and at 9 to 6 nothing plays.
                switch (time) {
                    case 10:
                        Bukkit.getOnlinePlayers().forEach(player -> player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BIT, 1f, 1f));
                        Bukkit.getOnlinePlayers().forEach(player -> player.setGameMode(GameMode.ADVENTURE));
                        break;
                    case 5:
                        Bukkit.getOnlinePlayers().forEach(player -> player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BIT, 1f, 1f));
                        break;
                    case 4:
                        Bukkit.getOnlinePlayers().forEach(player -> player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BIT, 1f, 1f));
                        break;
                    case 3:
                        Bukkit.getOnlinePlayers().forEach(player -> player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BIT, 1f, 1f));
                        break;
                    case 2:
                        Bukkit.getOnlinePlayers().forEach(player -> player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BIT, 1f, 1f));
                        break;
                    case 1:
                        Bukkit.getOnlinePlayers().forEach(player -> player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BIT, 1f, 1f));
                        break;
                }

                // setExp takes a fraction from 0 to 1. The float cast keeps it from becoming
                // integer division: time 5 gives 0.5, where 5 / 10 in ints would give 0.
                Bukkit.getOnlinePlayers().forEach(player -> {
                    player.setLevel(time);
                    player.setExp((float) time / 10);
                });

                // Reached on the eleventh run, ten seconds after the first, because the runs see
                // 10, 9, … 1, 0.
                if(time == 0) {
                    Bukkit.broadcastMessage("[§eEvent§cSystem§f] §aDas Event ist gestartet");

                    Bukkit.getOnlinePlayers().forEach(player -> {
                        player.setGameMode(GameMode.SURVIVAL);
                        player.sendTitle("§aDas Event ist gestartet", "§aViel Spaß");
                        // The player's name is replaced by the plus marker. RausReinCommand and
                        // DeadListener overwrite this marker.
                        player.setDisplayName(ChatColor.GREEN + "+" +  ChatColor.WHITE);
                    });

                    // Stops further runs. The return skips the decrement, so time stays at 0.
                    cancel();
                    return;
                }

                time--;
            }
        };

        // A delay of 0 makes the "10" step run at once, then every 20 ticks, which is one second
        // at normal tick rate.
        runnable.runTaskTimer(EventSystemPlugin.getPlugin(), 0, 20);


        // Always true, so Bukkit never prints the usage text.
        return true;
    }
}
