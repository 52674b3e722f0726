/*
 * Plain item with no behaviour of its own beyond what Item gives.
 */
package com.talvatro.item;

import net.minecraft.world.item.Item;

public class CursedHorseShoeItem extends Item {
    public CursedHorseShoeItem(Properties properties) {
        super(properties);
    }
}
