// Stand-in for a Bukkit player: prints and keeps one line, tagged with its name, for each thing done to it.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

    public final List<String> lines = new ArrayList<>();
    private final String name;
    private final Location location = new Location(0, 64, 0);
    private GameMode gameMode = GameMode.SURVIVAL;
    private String displayName;
    private double health = 20;

    public Player(String name) {
        this.name = name;
        this.displayName = name;
    }

    private void show(String line) {
        line = "[" + name + "] " + line;
        lines.add(line);
        System.out.println(line);
    }

    public String getName() {
        return name;
    }

    public Location getLocation() {
        return location;
    }

    public void sendMessage(String message) {
        show("message: " + message);
    }

    public void sendTitle(String title, String subtitle) {
        show("title: " + title + " / " + subtitle);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        show("sound: " + sound + " volume " + volume + " pitch " + pitch);
    }

    public <T> void spawnParticle(Particle particle, Location location, int count, T data) {
        show("particles: " + count + " " + particle + " at " + location + " " + data);
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
        show("game mode: " + gameMode);
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Keeps null as given; Bukkit falls back to the player name.
     */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
        show("display name: " + displayName);
    }

    /**
     * Only logs; the level is not stored, unlike Bukkit.
     */
    public void setLevel(int level) {
        show("level: " + level);
    }

    public void setExp(float exp) {
        show("exp: " + exp);
    }

    public double getHealth() {
        return health;
    }

    /**
     * Stores any value; Bukkit throws IllegalArgumentException outside 0 to the maximum health.
     */
    public void setHealth(double health) {
        this.health = health;
        show("health: " + health);
    }

    public void setFoodLevel(int foodLevel) {
        show("food: " + foodLevel);
    }
}
