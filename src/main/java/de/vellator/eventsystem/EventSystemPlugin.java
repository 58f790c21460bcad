/*
 * Plugin entry point. When the plugin is enabled, it stores itself in a static field so that other
 * classes can reach it, writes the default config, and binds an executor to each command. Four
 * config booleans decide which event commands and listeners are wired in. These flags are read
 * only here, so a config change takes effect only after the plugin is enabled again.
 */
package de.vellator.eventsystem;

import de.vellator.eventsystem.commands.EventStartCommand;
import de.vellator.eventsystem.commands.GameModeCommand;
import de.vellator.eventsystem.commands.HealCommand;
import de.vellator.eventsystem.commands.RausReinCommand;
import de.vellator.eventsystem.commands.TestCommand;
import de.vellator.eventsystem.listener.DeadListener;
import de.vellator.eventsystem.listener.JoinListener;

import org.bukkit.plugin.java.JavaPlugin;

public final class EventSystemPlugin extends JavaPlugin {

    private static EventSystemPlugin plugin;

    @Override
    public void onEnable() {
        // Must be set before any command runs, because EventStartCommand passes getPlugin() to the
        // scheduler.
        plugin = this;
        // Writes the bundled config.yml to the data folder only if none exists yet, so the
        // getBoolean calls below have keys to read.
        saveDefaultConfig();

        //------------------------------------------------------------------------------------------------
        //Befehle und Funktionen
        //------------------------------------------------------------------------------------------------
        getCommand("gmc").setExecutor(new GameModeCommand());
        getCommand("gms").setExecutor(new GameModeCommand());
        getCommand("heal").setExecutor(new HealCommand());
        getCommand("test").setExecutor(new TestCommand());

        // A missing key reads as false, which leaves the feature off. Each setExecutor call gets
        // its own new instance, so two commands never share one object.
        if(getConfig().getBoolean("eventstart")) {
            getCommand("eventstart").setExecutor(new EventStartCommand());
            getCommand("raus").setExecutor(new RausReinCommand());
            getCommand("rein").setExecutor(new RausReinCommand());
            getLogger().info("Event command Aktiv");
        } else {
            getLogger().info("Event command Inaktiv");
        }

        // raus and rein are bound if either eventstart or event is true. When both are true, this
        // second binding replaces the first with an equal executor.
        if(getConfig().getBoolean("event")) {
            getCommand("raus").setExecutor(new RausReinCommand());
            getCommand("rein").setExecutor(new RausReinCommand());
            getLogger().info("Event system Aktiv");
        } else {
            getLogger().info("Event system Inaktiv");
        }

        if (getConfig().getBoolean("todessystem")) {
            getServer().getPluginManager().registerEvents(new DeadListener(), this);
            getLogger().info("Das Todes System ist Aktiv");
        } else {
            getLogger().info("Das Todes System ist Inaktiv");
        }

        if (getConfig().getBoolean("joinadd")) {
            getServer().getPluginManager().registerEvents(new JoinListener(), this);
            getLogger().info("Das JoinAdd System ist Aktiv");
        } else {
            getLogger().info("Das JoinAdd System ist Inaktiv");
        }
    }

    @Override
    public void onDisable() {
        getLogger().info("Das Plugin ist Aus");
    }

    /**
     * Returns null until onEnable has run.
     */
    public static EventSystemPlugin getPlugin(){
        return plugin;
    }
}
