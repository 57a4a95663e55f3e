/*
 * Mirrors the fields of the trading mod's item-for-item trade factory, named in @ClassAccessor,
 * and turns them into a trade node, passing both counts as constant number expressions.
 */
package com.quadetec.alicompat.compat.villagertradingplus;

import com.lion.villagertradingplus.tradeoffers.TradeFactory;
import com.mojang.datafixers.util.Either;
import com.quadetec.aci.api.NumberExpr;
import com.quadetec.aci.tooltip.TooltipNode;
import com.quadetec.ali.api.IDataNode;
import com.quadetec.ali.api.IServerUtils;
import com.quadetec.alicompat.accessor.BaseAccessor;
import com.quadetec.alicompat.accessor.ClassAccessor;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

import org.jetbrains.annotations.NotNull;

@ClassAccessor("com.lion.villagertradingplus.tradeoffers.ItemTradeFactory")
public class ItemTradeFactoryAccessor extends BaseAccessor<TradeFactory> implements ITradeFactoryAccessor {
    /**
     * Field names follow ItemTradeFactory's components; ReflectionUtils matches accessor fields to
     * the target class by name, so renaming one makes validate throw NoSuchFieldException.
     */
    private Either<ItemStack, TagKey<? extends ItemLike>> cost;
    private int costCount;
    private Either<ItemStack, TagKey<? extends ItemLike>> result;
    private int resultCount;
    private int maxUses;
    private int xp;
    private float priceMultiplier;

    @Override
    public @NotNull IDataNode getNode(IServerUtils utils, TooltipNode conditions) {
        return VillagerTradingPlusTrades.getTradeNode(utils, cost, NumberExpr.constant(costCount), result,
                NumberExpr.constant(resultCount), maxUses, xp, priceMultiplier, conditions);
    }
}
