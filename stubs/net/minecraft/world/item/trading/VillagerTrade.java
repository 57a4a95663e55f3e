// Stand-in for Minecraft's VillagerTrade.
package net.minecraft.world.item.trading;

import net.minecraft.world.item.ItemStack;

public record VillagerTrade(ItemStack wants, ItemStack additionalWants, ItemStack gives, int maxUses, int xp) {}
