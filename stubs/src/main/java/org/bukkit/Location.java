// Stand-in for the Bukkit API (Minecraft 1.8), not the real one: only what Chat-Plugin calls.
package org.bukkit;

/**
 * Where a player stands; the stand-in server keeps no world, so it holds no coordinates.
 */
public class Location {
}
