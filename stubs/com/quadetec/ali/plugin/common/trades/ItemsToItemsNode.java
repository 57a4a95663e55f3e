// Stand-in for the loot info host's ItemsToItemsNode.
package com.quadetec.ali.plugin.common.trades;

import com.mojang.datafixers.util.Either;
import com.quadetec.aci.api.NumberExpr;
import com.quadetec.aci.tooltip.*;
import com.quadetec.ali.api.*;
import com.quadetec.ali.language.Lang;
import java.util.List;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public record ItemsToItemsNode(List<IDataNode> nodes, TooltipNode getTooltip) implements IDataNode {
    public ItemsToItemsNode(IDataNode costA, IDataNode costB, IDataNode result, TooltipNode tooltip) {
        this(List.of(costA, costB, result), tooltip);
    }

    public ItemsToItemsNode(IServerUtils utils, Either<ItemStack, TagKey<? extends ItemLike>> input1, NumberExpr input1Count,
                            TooltipNode input1Condition, Either<ItemStack, TagKey<? extends ItemLike>> input2,
                            NumberExpr input2Count, TooltipNode input2Condition,
                            Either<ItemStack, TagKey<? extends ItemLike>> output, NumberExpr outputCount,
                            TooltipNode outputModifier, NumberExpr maxUses, NumberExpr xp, TooltipNode tooltip) {
        this(new Slot(input1, input1Count, input1Condition), new Slot(input2, input2Count, input2Condition),
                new Slot(output, outputCount, outputModifier), TooltipBuilder.array(b -> {
                    b.add(TooltipBuilder.number(maxUses).build(Lang.Value.USES));
                    b.add(TooltipBuilder.number(xp).build(Lang.Value.VILLAGER_XP));
                    b.add(tooltip);
                }).build());
    }

    public record Slot(Either<ItemStack, TagKey<? extends ItemLike>> item, NumberExpr count, TooltipNode getTooltip)
            implements IDataNode {}
}
