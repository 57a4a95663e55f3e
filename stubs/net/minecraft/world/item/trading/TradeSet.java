// Stand-in for Minecraft's TradeSet.
package net.minecraft.world.item.trading;

import java.util.List;
import net.minecraft.core.Holder;

public record TradeSet(List<Holder<VillagerTrade>> trades, int amount) {}
