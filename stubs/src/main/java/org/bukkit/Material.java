// Stand-in for Bukkit's Material: the item types this plug-in and the MMOItems stand-in use.
package org.bukkit;

public enum Material {
    ARROW, BARRIER, GRAY_STAINED_GLASS_PANE, LIME_CONCRETE, PLAYER_HEAD, RED_CONCRETE,
    EXPERIENCE_BOTTLE, FEATHER, GOLDEN_APPLE, IRON_SWORD
}
