/*
 * Checks the trade levels and nodes the plug-in gives the host: vanilla, pool and added trades per
 * villager level, wandering trader tiers, pricing tooltips, the unwrapping of factory wrappers,
 * and refusal of an accessor whose fields the target lacks. Each test starts from Example.world()
 * and a new VTPConfig, since the pools and config are static and tests change them. Helpers fetch
 * one level by trader path and reduce it to its offer count or its result item paths.
 */
package com.quadetec.alicompat.compat.villagertradingplus;

import static com.quadetec.alicompat.compat.villagertradingplus.Example.FARMER;
import static com.quadetec.alicompat.compat.villagertradingplus.Example.factory;
import static com.quadetec.alicompat.compat.villagertradingplus.VillagerTradingPlusTrades.getNode;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import architectury_inject_MultiLoaderAdvancedLootInfo_common_1443523e83f1484badace7add71312c1_3ff8ce50bb7f257ee0fed47c518a931b4ba5353a3c73d69a97ad86a5dc389234ALICompatcommon263140devjar.PlatformMethods;
import com.lion.villagertradingplus.VillagerTradingPlus;
import com.lion.villagertradingplus.config.VTPConfig;
import com.lion.villagertradingplus.tradeoffers.ConditionalTradeFactory;
import com.lion.villagertradingplus.tradeoffers.RegistryRebindFactory;
import com.lion.villagertradingplus.tradeoffers.TradeFactory;
import com.lion.villagertradingplus.tradeoffers.TradePools;
import com.lion.villagertradingplus.tradeoffers.TradeSnapshot;
import com.lion.villagertradingplus.tradeoffers.WanderingTraderTradeLoader;
import com.lion.villagertradingplus.tradeoffers.conditions.ParsedConditions;
import com.quadetec.aci.tooltip.TooltipBuilder;
import com.quadetec.aci.tooltip.TooltipNode;
import com.quadetec.ali.api.IDataNode;
import com.quadetec.ali.api.IServerUtils;
import com.quadetec.ali.api.TradeLevel;
import com.quadetec.ali.plugin.common.nodes.MissingNode;
import com.quadetec.ali.plugin.common.trades.ItemsToItemsNode;
import com.quadetec.ali.server.ServerUtils;
import com.quadetec.alicompat.accessor.BaseAccessor;
import com.quadetec.alicompat.accessor.ClassAccessor;

import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class VillagerTradingPlusTradesTest {
    /**
     * Marker conditions tooltip; where it lands in the output shows where getNode places the
     * conditions.
     */
    private static final TooltipNode OUTER = TooltipBuilder.value("outer").build();
    private ServerUtils host;

    @BeforeEach
    void setUp() {
        host = Example.world();
        // Tests write to this static config, so a new one keeps one test's settings out of the
        // next.
        VillagerTradingPlus.CONFIG = new VTPConfig();
    }

    /**
     * Throws NullPointerException when the trader has no levels and ClassCastException for a level
     * other than OfTrades.
     */
    private TradeLevel.OfTrades level(String trader, int level) {
        return (TradeLevel.OfTrades) host.getTradeLevels(Identifier.withDefaultNamespace(trader)).get(level);
    }

    private String offers(String trader, int level) {
        return level(trader, level).info().offers().toString();
    }

    /**
     * Takes slot 2 of each node, the result after the two costs, and keeps its item path, so the
     * vanilla farmer trade gives emerald; every node must be an ItemsToItemsNode.
     */
    private List<String> results(String trader, int level) {
        return level(trader, level).trades().apply(host).stream()
                .map(n -> ((ItemsToItemsNode.Slot) ((ItemsToItemsNode) n).nodes().get(2)).item().left().item().path()).toList();
    }

    @Test
    void villagerLevels() {
        var defaults = TradePools.villagerSnapshot().defaults();
        var additions = Map.of(FARMER, Map.of(1, List.<TradeFactory>of(factory("cake"))));
        TradePools.load(new TradeSnapshot(defaults, additions, Set.of()));
        // The vanilla result comes first, then the pool defaults, then the additions.
        assertEquals(List.of("emerald", "bread", "cake"), results("farmer", 1));
        VillagerTradingPlus.CONFIG.trade_offers_per_level = 4;
        assertEquals("3.0", offers("farmer", 1));
        assertEquals("4.0", offers("farmer", 2));
        VillagerTradingPlus.CONFIG.trade_offers_per_level = 0;
        assertEquals("0.0", offers("farmer", 1));
        // Listing the farmer in replaceVanilla drops the vanilla emerald trade but keeps both pool
        // trades.
        TradePools.load(new TradeSnapshot(defaults, additions, Set.of(FARMER)));
        assertEquals(List.of("bread", "cake"), results("farmer", 1));
        TradePools.load(new TradeSnapshot(Map.of(), Map.of(), Set.of()));
        // A profession with neither defaults nor additions gets no trade levels.
        assertNull(host.getTradeLevels(FARMER.location()));
        VillagerTradingPlus.CONFIG.trade_cost_scale = 2;
        assertNull(host.getTradeLevels(Identifier.withDefaultNamespace("nitwit")));
    }

    @Test
    void wanderingTraderLevels() {
        assertNull(host.getTradeLevels(Identifier.withDefaultNamespace("wandering_trader")));
        VillagerTradingPlus.CONFIG.trade_offers_wandering_trader = 7;
        WanderingTraderTradeLoader.load(new WanderingTraderTradeLoader.Snapshot(
                List.of(List.of(factory("a")), List.of(factory("b")), List.of(factory("c"))), true));
        var levels = List.of(1, 2, 3);
        // Tier 0 shows at level 1, tier 2 at level 2 and tier 1 at level 3, and only level 3 takes
        // the 7 offers set for the wandering trader.
        assertEquals(List.of(List.of("a"), List.of("c"), List.of("b")), levels.stream().map(l -> results("wandering_trader", l)).toList());
        assertEquals(List.of("2.0", "2.0", "7.0"), levels.stream().map(l -> offers("wandering_trader", l)).toList());
        WanderingTraderTradeLoader.load(new WanderingTraderTradeLoader.Snapshot(List.of(List.of(factory("a"))), true));
        // With one tier loaded, tier(1) gives an empty list, and level 3 is expected to show the
        // vanilla common cactus trade even though replaceVanilla is true.
        assertEquals(List.of("cactus"), results("wandering_trader", 3));
    }

    @Test
    void pricingFollowsVanillaTooltip() {
        VillagerTradingPlus.CONFIG.enable_time_of_day_pricing = true;
        VillagerTradingPlus.CONFIG.trade_price_multiplier_scale = 1.5f;
        // The first farmer node is the vanilla trade: its uses and xp, then the cost scale
        // 0.75..1.25, which is the default scale 1.0 minus and plus the default variance 0.25, and
        // the 1.5 multiplier scale.
        assertEquals("[[ali.uses=16.0, ali.villager_xp=2.0], [alicompat.cost_scale=0.75..1.25, alicompat.price_multiplier_scale=1.5]]", level("farmer", 1).trades().apply(host).get(0).getTooltip().toString());
    }

    @Test
    void factoryToNode() {
        ParsedConditions parsed = new ParsedConditions(List.of(new ParsedConditions.Entry("rain"), new ParsedConditions.Entry("night")), true);
        // Both wrappers are looked through: the bread factory's uses 12, xp 5 and multiplier 0.5
        // come first, and the OR conditions follow OUTER in the innermost array.
        IDataNode node = getNode(host, new ConditionalTradeFactory(new RegistryRebindFactory(factory("bread")), parsed), OUTER);
        assertEquals("[ali.uses=12.0, ali.villager_xp=5.0, [alicompat.price_multiplier=0.5, [outer, ali.any_of=[rain, night]]]]", node.getTooltip().toString());
        node = getNode(host, new ConditionalTradeFactory(factory("bread"), new ParsedConditions(List.of(), false)), OUTER);
        assertTrue(node.getTooltip().toString().contains("ali.all_of="));
        // A factory class that no accessor names is expected to give a MissingNode.
        assertInstanceOf(MissingNode.class, getNode(host, new TradeFactory() {}, OUTER));
    }

    @ClassAccessor("com.lion.villagertradingplus.tradeoffers.ItemTradeFactory")
    static class MissingFieldAccessor extends BaseAccessor<TradeFactory> implements ITradeFactoryAccessor {
        private int missing;

        public IDataNode getNode(IServerUtils utils, TooltipNode conditions) {
            return new MissingNode(conditions);
        }
    }

    @Test
    void accessorWithMissingFieldIsNotRegistered() {
        // ItemTradeFactory has no field named missing, which ReflectionUtils.validate reports by
        // throwing; the bread factory is still expected to become an ItemsToItemsNode.
        VillagerTradingPlusTrades.registerAccessor(MissingFieldAccessor.class);
        assertInstanceOf(ItemsToItemsNode.class, getNode(host, factory("bread"), OUTER));
    }

    @Test
    void tradeNodeFromNodes() {
        MissingNode slot = new MissingNode(TooltipNode.empty());
        // Built from nodes, the multiplier and OUTER sit flat beside uses and xp, and the empty
        // slot tooltips add nothing.
        assertEquals("[ali.uses=3.0, ali.villager_xp=4.0, alicompat.price_multiplier=0.5, outer]",
                VillagerTradingPlusTrades.getTradeNode(slot, slot, slot, 3, 4, 0.5f, OUTER).getTooltip().toString());
    }

    @Test
    void platformIsNeoForge() {
        assertEquals("neoforge", PlatformMethods.getCurrentTarget());
    }
}
