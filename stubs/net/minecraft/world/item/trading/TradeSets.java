// Stand-in for Minecraft's TradeSets.
package net.minecraft.world.item.trading;

import net.minecraft.resources.*;

public class TradeSets {
    public static final ResourceKey<TradeSet> WANDERING_TRADER_BUYING = key("wandering_trader/buying");
    public static final ResourceKey<TradeSet> WANDERING_TRADER_COMMON = key("wandering_trader/common");
    public static final ResourceKey<TradeSet> WANDERING_TRADER_UNCOMMON = key("wandering_trader/uncommon");

    /**
     * Unlike Minecraft's keys, records no registry, only the location.
     */
    private static ResourceKey<TradeSet> key(String path) {
        return new ResourceKey<>(Identifier.withDefaultNamespace(path));
    }
}
