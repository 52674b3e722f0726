// Stand-in for Minecraft's NBT Tag: only a type here.
package net.minecraft.nbt;

public interface Tag {
}
