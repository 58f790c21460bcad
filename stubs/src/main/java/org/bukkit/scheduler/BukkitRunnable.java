// Stand-in for Bukkit's BukkitRunnable: runs on the server's ticks after a delay, then every period, until cancelled.
package org.bukkit.scheduler;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

    private Server server;
    private long wait;
    private long period;
    private final Runnable ticker = () -> {
        if (--wait <= 0) {
            wait = period;
            run();
        }
    };

    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        this.server = plugin.getServer();
        this.wait = delay;
        this.period = period;
        server.tasks.add(ticker);
    }

    public void cancel() {
        server.tasks.remove(ticker);
    }
}
