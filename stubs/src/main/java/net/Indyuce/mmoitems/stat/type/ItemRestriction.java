// Stand-in for MMOItems' ItemRestriction: marks the requirement stats.
package net.Indyuce.mmoitems.stat.type;

public interface ItemRestriction {
}
