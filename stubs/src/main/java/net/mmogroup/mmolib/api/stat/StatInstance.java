// Stand-in for MMOLib's StatInstance: one stat of a player, the sum of its keyed modifiers.
package net.mmogroup.mmolib.api.stat;

import java.util.HashMap;
import java.util.Map;

public class StatInstance {

    private final Map<String, Double> modifiers = new HashMap<>();

    public void addModifier(String key, double value) {
        modifiers.put(key, value);
    }

    public double getTotal() {
        return modifiers.values().stream().mapToDouble(Double::doubleValue).sum();
    }
}
