// Stand-in for Bukkit's ChatColor: the colour used here and the translation of '&' codes.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
    DARK_GRAY('8');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00A7" + code;
    }

    public static String translateAlternateColorCodes(char alt, String text) {
        // Unlike Bukkit, the code letter keeps its case.
        return text.replaceAll(Pattern.quote(String.valueOf(alt)) + "(?=[0-9a-fk-orA-FK-OR])", "\u00A7");
    }
}
