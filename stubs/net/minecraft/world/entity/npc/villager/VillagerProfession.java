// Stand-in for Minecraft's VillagerProfession.
package net.minecraft.world.entity.npc.villager;

import java.util.Map;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.trading.TradeSet;

public record VillagerProfession(Map<Integer, ResourceKey<TradeSet>> trades) {
    public ResourceKey<TradeSet> getTrades(int level) {
        return trades.get(level);
    }
}
