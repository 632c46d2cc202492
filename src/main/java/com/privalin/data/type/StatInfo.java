/*
 * Holds one stored modifier as final fields: its id, its MMOItems stat and its amount.
 */
package com.privalin.data.type;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.Indyuce.mmoitems.stat.type.ItemStat;

@RequiredArgsConstructor
public class StatInfo {

    @Getter
    private final int id;

    @Getter
    private final ItemStat stat;

    @Getter
    private final double modifier;
}
