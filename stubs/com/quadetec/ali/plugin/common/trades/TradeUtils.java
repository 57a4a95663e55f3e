// Stand-in for the loot info host's TradeUtils.
package com.quadetec.ali.plugin.common.trades;

import com.mojang.datafixers.util.Either;
import com.quadetec.aci.api.NumberExpr;
import com.quadetec.aci.tooltip.TooltipNode;
import com.quadetec.ali.api.IServerUtils;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.VillagerTrade;

public class TradeUtils {
    public static ItemsToItemsNode getNode(IServerUtils utils, VillagerTrade trade) {
        return new ItemsToItemsNode(utils, Either.left(trade.wants()), count(trade.wants()), TooltipNode.empty(),
                Either.left(trade.additionalWants()), count(trade.additionalWants()), TooltipNode.empty(),
                Either.left(trade.gives()), count(trade.gives()), TooltipNode.empty(),
                NumberExpr.constant(trade.maxUses()), NumberExpr.constant(trade.xp()), TooltipNode.empty());
    }

    private static NumberExpr count(ItemStack stack) {
        return NumberExpr.constant(stack.count());
    }
}
