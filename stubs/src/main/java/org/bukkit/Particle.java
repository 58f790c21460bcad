// Stand-in for Bukkit's Particle and its dust options.
package org.bukkit;

public enum Particle {
    REDSTONE;

    public record DustOptions(Color color, float size) {
    }
}
