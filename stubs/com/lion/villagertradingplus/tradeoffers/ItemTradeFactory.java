// Replacement for the trading mod's ItemTradeFactory.
package com.lion.villagertradingplus.tradeoffers;

import com.mojang.datafixers.util.Either;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public record ItemTradeFactory(Either<ItemStack, TagKey<? extends ItemLike>> cost, int costCount,
                               Either<ItemStack, TagKey<? extends ItemLike>> result, int resultCount, int maxUses,
                               int xp, float priceMultiplier) implements TradeFactory {}
