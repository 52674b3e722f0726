/*
 * Plain item with no behaviour of its own beyond Item's.
 */
package com.talvatro.item;

import net.minecraft.world.item.Item;

public class EtherealHorseHoofItem extends Item {
    public EtherealHorseHoofItem(Properties properties) {
        super(properties);
    }
}
