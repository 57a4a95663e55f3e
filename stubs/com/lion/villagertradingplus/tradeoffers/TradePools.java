// Replacement for the trading mod's TradePools.
package com.lion.villagertradingplus.tradeoffers;

import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.npc.villager.VillagerProfession;

public class TradePools {
    private static TradeSnapshot villagerSnapshot = new TradeSnapshot(Map.of(), Map.of(), Set.of());

    public static void load(TradeSnapshot snapshot) {
        villagerSnapshot = snapshot;
    }

    public static TradeSnapshot villagerSnapshot() {
        return villagerSnapshot;
    }

    public static boolean drawsFromPool(Holder<VillagerProfession> profession) {
        return profession instanceof Holder.Reference<VillagerProfession> reference
                && (villagerSnapshot.defaults().containsKey(reference.key())
                || villagerSnapshot.additions().containsKey(reference.key()));
    }

    public static boolean drawsWanderingFromPool() {
        return WanderingTraderTradeLoader.snapshot().tiers().stream().anyMatch(tier -> !tier.isEmpty());
    }

    public static boolean replacesVanillaSet(TradeSnapshot snapshot, ResourceKey<VillagerProfession> key) {
        return snapshot.replaceVanilla().contains(key);
    }
}
