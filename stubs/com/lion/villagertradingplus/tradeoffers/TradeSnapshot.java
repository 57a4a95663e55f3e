// Replacement for the trading mod's TradeSnapshot.
package com.lion.villagertradingplus.tradeoffers;

import java.util.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.npc.villager.VillagerProfession;

public record TradeSnapshot(Map<ResourceKey<VillagerProfession>, Map<Integer, List<TradeFactory>>> defaults,
                            Map<ResourceKey<VillagerProfession>, Map<Integer, List<TradeFactory>>> additions,
                            Set<ResourceKey<VillagerProfession>> replaceVanilla) {
    public List<TradeFactory> defaultsAt(ResourceKey<VillagerProfession> key, int level) {
        return defaults.getOrDefault(key, Map.of()).getOrDefault(level, List.of());
    }

    public List<TradeFactory> additionsAt(ResourceKey<VillagerProfession> key, int level) {
        return additions.getOrDefault(key, Map.of()).getOrDefault(level, List.of());
    }
}
