/*
 * Plain item; it adds nothing to Item beyond its properties.
 */
package com.talvatro.item;

import net.minecraft.world.item.Item;

public class EagleEyeGemItem extends Item {
    public EagleEyeGemItem(Properties properties) {
        super(properties);
    }
}
