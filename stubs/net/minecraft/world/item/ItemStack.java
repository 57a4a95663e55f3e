// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import net.minecraft.resources.Identifier;

/**
 * A record here, so immutable, unlike Minecraft's mutable ItemStack.
 */
public record ItemStack(Identifier item, int count) {
    public static final ItemStack EMPTY = new ItemStack(Identifier.withDefaultNamespace("air"), 0);
}
