// Stand-in for Minecraft's Registries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.*;
import net.minecraft.world.item.trading.TradeSet;

public class Registries {
    public static final ResourceKey<Registry<TradeSet>> TRADE_SET = new ResourceKey<>(Identifier.withDefaultNamespace("trade_set"));
}
