/*
 * Builds a small test world and prints the trade levels the plug-in reports for one trader.
 * world() registers a vanilla farmer set for level 1 and a wandering trader common set, loads a
 * farmer pool of one bread factory and an empty wandering pool, then registers the plug-in on a
 * new host; the pools live in static fields, so each call resets them. main looks up one trader on
 * that host and prints each level's offers and nodes.
 */
package com.quadetec.alicompat.compat.villagertradingplus;

import com.lion.villagertradingplus.tradeoffers.ItemTradeFactory;
import com.lion.villagertradingplus.tradeoffers.TradePools;
import com.lion.villagertradingplus.tradeoffers.TradeSnapshot;
import com.lion.villagertradingplus.tradeoffers.WanderingTraderTradeLoader;
import com.mojang.datafixers.util.Either;
import com.quadetec.ali.api.TradeLevel;
import com.quadetec.ali.server.ServerUtils;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.TradeSet;
import net.minecraft.world.item.trading.TradeSets;
import net.minecraft.world.item.trading.VillagerTrade;

public class Example {
    public static final ResourceKey<VillagerProfession> FARMER = new ResourceKey<>(Identifier.withDefaultNamespace("farmer"));

    public static ServerUtils world() {
        Registry<TradeSet> sets = new Registry<>();
        ResourceKey<TradeSet> farmer1 = new ResourceKey<>(Identifier.withDefaultNamespace("farmer/1"));

        // The vanilla farmer trade wants 20 wheat and gives 1 emerald, with 16 uses and 2 xp.
        sets.register(farmer1, new TradeSet(List.of(trade("wheat", "emerald")), 1));
        sets.register(TradeSets.WANDERING_TRADER_COMMON, new TradeSet(List.of(trade("emerald", "cactus")), 5));
        BuiltInRegistries.VILLAGER_PROFESSION.register(FARMER, new VillagerProfession(Map.of(1, farmer1)));
        // Farmer level 1 gets one bread factory as its default; nothing is added and no vanilla
        // set is replaced.
        TradePools.load(new TradeSnapshot(Map.of(FARMER, Map.of(1, List.of(factory("bread")))), Map.of(), Set.of()));
        WanderingTraderTradeLoader.load(new WanderingTraderTradeLoader.Snapshot(List.of(), false));
        ServerUtils host = new ServerUtils(new RegistryAccess().add(Registries.TRADE_SET, sets));
        VillagerTradingPlusCompat.register(host);
        return host;
    }

    public static ItemTradeFactory factory(String result) {
        // Costs 2 of the one-emerald stack for 6 of the result, with 12 max uses, 5 xp and a 0.5
        // price multiplier.
        return new ItemTradeFactory(Either.left(stack("emerald", 1)), 2, Either.left(stack(result, 1)), 6, 12, 5, 0.5f);
    }

    private static ItemStack stack(String item, int count) {
        return new ItemStack(Identifier.withDefaultNamespace(item), count);
    }

    private static Holder<VillagerTrade> trade(String wants, String gives) {
        // The holder has no registry key, so its key() gives null.
        return new Holder.Reference<>(null, new VillagerTrade(stack(wants, 20), ItemStack.EMPTY, stack(gives, 1), 16, 2));
    }

    public static void main(String[] args) {
        ServerUtils host = world();
        // Needs one argument, a trader path in the default namespace such as farmer; with none,
        // args[0] throws ArrayIndexOutOfBoundsException.
        Map<Integer, TradeLevel> levels = host.getTradeLevels(Identifier.withDefaultNamespace(args[0]));

        if (levels == null) {
            System.out.println(args[0] + " has no trade levels");
            return;
        }
        // The TreeMap prints levels in ascending order; each level is cast to OfTrades, so any
        // other kind of level throws ClassCastException.
        new TreeMap<>(levels).forEach((level, tradeLevel) -> {
            TradeLevel.OfTrades trades = (TradeLevel.OfTrades) tradeLevel;
            System.out.println("Level " + level + ", offers " + trades.info().offers() + ":");
            trades.trades().apply(host).forEach(node -> System.out.println("  " + node));
        });
    }
}
