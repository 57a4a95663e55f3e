/*
 * Builds per-level trade listings for villagers and the wandering trader by merging vanilla trade
 * sets with VillagerTradingPlus pools, and turns its trade factories into data nodes.
 * getTradeLevels picks the villager or the wandering path. Each level holds a lambda that later
 * calls getTrades, which lists vanilla trades through getVanillaNode and custom factories through
 * getNode. getNode unwraps conditional and rebind wrappers, then hands the factory to an accessor
 * that registerAccessor stored in the shared ACCESSORS map, so a factory class must be registered
 * before it is shown or it yields a MissingNode. Pricing details are read from the mod config on
 * every call.
 */
package com.quadetec.alicompat.compat.villagertradingplus;

import com.lion.villagertradingplus.VillagerTradingPlus;
import com.lion.villagertradingplus.config.VTPConfig;
import com.lion.villagertradingplus.tradeoffers.ConditionalTradeFactory;
import com.lion.villagertradingplus.tradeoffers.RegistryRebindFactory;
import com.lion.villagertradingplus.tradeoffers.TradeFactory;
import com.lion.villagertradingplus.tradeoffers.TradePools;
import com.lion.villagertradingplus.tradeoffers.TradeSnapshot;
import com.lion.villagertradingplus.tradeoffers.WanderingTraderTradeLoader;
import com.lion.villagertradingplus.tradeoffers.conditions.ParsedConditions;
import com.lion.villagertradingplus.tradeoffers.conditions.TradeCondition;
import com.mojang.datafixers.util.Either;
import com.quadetec.aci.CommonLogUtils;
import com.quadetec.aci.api.NumberExpr;
import com.quadetec.aci.tooltip.TooltipBuilder;
import com.quadetec.aci.tooltip.TooltipNode;
import com.quadetec.ali.api.IDataNode;
import com.quadetec.ali.api.IServerUtils;
import com.quadetec.ali.api.TradeLevel;
import com.quadetec.ali.api.TradeLevelInfo;
import com.quadetec.ali.language.Lang;
import com.quadetec.ali.plugin.common.nodes.MissingNode;
import com.quadetec.ali.plugin.common.trades.ItemsToItemsNode;
import com.quadetec.ali.plugin.common.trades.TradeUtils;
import com.quadetec.ali.plugin.server.LootCount;
import com.quadetec.ali.plugin.server.MissingTooltipUtils;
import com.quadetec.ali.plugin.server.TooltipUtils;
import com.quadetec.alicompat.accessor.BaseAccessor;
import com.quadetec.alicompat.accessor.ClassAccessor;
import com.quadetec.alicompat.accessor.ReflectionUtils;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.TradeSet;
import net.minecraft.world.item.trading.TradeSets;
import net.minecraft.world.item.trading.VillagerTrade;
import net.minecraft.world.level.ItemLike;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;

public class VillagerTradingPlusTrades {
    private static final Logger LOGGER = CommonLogUtils.getLogger("alicompat");
    private static final Identifier WANDERING_TRADER = Identifier.withDefaultNamespace("wandering_trader");
    /**
     * Villager levels are walked from 1 through this value inclusive.
     */
    private static final int MAX_LEVEL = 5;
    /**
     * Fallback offer count when no trade set is found, and the baseline subtracted from the
     * configured per-level count in getVillagerOffers.
     */
    private static final int VANILLA_OFFERS = 2;
    /**
     * Tier indices passed to the wandering snapshot; they differ from the level keys used in
     * getWanderingTraderLevels (buying 1, uncommon 2, common 3).
     */
    private static final int WANDERING_BUYING = 0;
    private static final int WANDERING_COMMON = 1;
    private static final int WANDERING_UNCOMMON = 2;
    /**
     * Keyed by the exact runtime class, since getNode looks up factory.getClass(), so a subclass
     * of a registered class is not matched.
     */
    private static final Map<Class<?>, Function<TradeFactory, ITradeFactoryAccessor>> ACCESSORS = new HashMap<>();

    /**
     * Reads the target class name from the ClassAccessor annotation, checks the accessor against
     * it and stores a factory that copies each trade factory's data into a new accessor. A failure
     * in lookup or validation is logged and the class is skipped; registering the same target
     * twice keeps the later accessor.
     */
    public static <T extends BaseAccessor<TradeFactory> & ITradeFactoryAccessor> void registerAccessor(Class<T> clazz) {
        ClassAccessor annotation = clazz.getAnnotation(ClassAccessor.class);

        try {
            Class<?> targetClass = Class.forName(annotation.value());
            ReflectionUtils.validate(clazz, targetClass);
            ACCESSORS.put(targetClass, f -> ReflectionUtils.copyClassData(clazz, f));
        } catch (Throwable e) {
            LOGGER.warn("Failed to register trade factory {} with error {}", annotation.value(), e.getMessage());
        }
    }

    /**
     * Returns null for an unknown profession, or when the trader neither draws trades from a
     * VillagerTradingPlus pool nor has any pricing change active.
     */
    @Nullable
    public static Int2ObjectMap<TradeLevel> getTradeLevels(IServerUtils utils, Identifier traderId) {
        if (traderId.equals(WANDERING_TRADER)) {
            if (!TradePools.drawsWanderingFromPool() && !isPricingActive()) {
                return null;
            }

            return getWanderingTraderLevels(utils);
        }

        Optional<Holder.Reference<VillagerProfession>> profession = BuiltInRegistries.VILLAGER_PROFESSION.get(traderId);

        if (profession.isPresent() && (TradePools.drawsFromPool(profession.get()) || isPricingActive())) {
            return getVillagerLevels(utils, profession.get());
        } else {
            return null;
        }
    }

    /**
     * Wrappers are unwrapped recursively, so conditions from nested conditional factories pile up,
     * outer first, in one tooltip array before the inner factory is reached.
     */
    @NotNull
    public static IDataNode getNode(IServerUtils utils, TradeFactory factory, TooltipNode conditions) {
        return switch (factory) {
            case ConditionalTradeFactory conditional -> getNode(utils, conditional.delegate(),
                    TooltipBuilder.array(b -> {
                        b.add(conditions);
                        // Each condition is labelled "any of" only for ParsedConditions with OR
                        // logic, otherwise "all of".
                        b.add(utils.getValueTooltip(utils, conditional.condition())
                                .build(isAnyOf(conditional.condition()) ? Lang.Conditions.ANY_OF : Lang.Conditions.ALL_OF));
                    }).build());
            case RegistryRebindFactory rebind -> getNode(utils, rebind.delegate(), conditions);
            default -> {
                // An unregistered factory class falls back to a MissingNode that describes the raw
                // factory.
                Function<TradeFactory, ITradeFactoryAccessor> accessor = ACCESSORS.get(factory.getClass());
                yield accessor == null ? new MissingNode(MissingTooltipUtils.getMissingValueTooltip(utils, factory).build())
                        : accessor.apply(factory).getNode(utils, conditions);
            }
        };
    }

    /**
     * Single-cost form: the second cost slot becomes an empty stack with count 1.
     */
    @NotNull
    public static IDataNode getTradeNode(IServerUtils utils, Either<ItemStack, TagKey<? extends ItemLike>> input,
                                         NumberExpr inputCount, Either<ItemStack, TagKey<? extends ItemLike>> output,
                                         NumberExpr outputCount, int maxUses, int xp, float multiplier,
                                         TooltipNode conditions) {
        return getTradeNode(utils, input, inputCount, Either.left(ItemStack.EMPTY), NumberExpr.constant(1.0), output,
                outputCount, maxUses, xp, multiplier, conditions);
    }

    /**
     * Variant with no per-slot condition or modifier tooltips; each is passed as an empty node.
     */
    @NotNull
    public static IDataNode getTradeNode(IServerUtils utils, Either<ItemStack, TagKey<? extends ItemLike>> input1,
                                         NumberExpr input1Count, Either<ItemStack, TagKey<? extends ItemLike>> input2,
                                         NumberExpr input2Count, Either<ItemStack, TagKey<? extends ItemLike>> output,
                                         NumberExpr outputCount, int maxUses, int xp, float multiplier,
                                         TooltipNode conditions) {
        return getTradeNode(utils, input1, input1Count, TooltipNode.empty(), input2, input2Count, TooltipNode.empty(),
                output, outputCount, TooltipNode.empty(), maxUses, xp, multiplier, conditions);
    }

    @NotNull
    public static IDataNode getTradeNode(IServerUtils utils, Either<ItemStack, TagKey<? extends ItemLike>> input1,
                                         NumberExpr input1Count, TooltipNode input1Condition,
                                         Either<ItemStack, TagKey<? extends ItemLike>> input2, NumberExpr input2Count,
                                         TooltipNode input2Condition, Either<ItemStack, TagKey<? extends ItemLike>> output,
                                         NumberExpr outputCount, TooltipNode outputModifier, int maxUses,
                                         int xp, float multiplier, TooltipNode conditions) {
        // Uses and XP become constant expressions, and the price multiplier is listed before the
        // caller's conditions.
        return new ItemsToItemsNode(utils, input1, input1Count, input1Condition, input2, input2Count, input2Condition, output,
                outputCount, outputModifier, NumberExpr.constant(maxUses), NumberExpr.constant(xp),
                TooltipBuilder.array(b -> {
                    b.add(TooltipBuilder.number(NumberExpr.constant(multiplier)).build(VillagerTradingPlusLang.Value.PRICE_MULTIPLIER));
                    b.add(conditions);
                }).build());
    }

    /**
     * Variant for already built slot nodes; uses, XP and multiplier go into the tooltip array
     * instead.
     */
    @NotNull
    public static IDataNode getTradeNode(IDataNode costA, IDataNode costB, IDataNode result, int maxUses, int xp,
                                         float multiplier, TooltipNode conditions) {
        return new ItemsToItemsNode(costA, costB, result, TooltipBuilder.array(b -> {
            b.add(TooltipUtils.getNumberTooltip(LootCount.of(NumberExpr.constant(maxUses))).build(Lang.Value.USES));
            b.add(TooltipUtils.getNumberTooltip(LootCount.of(NumberExpr.constant(xp))).build(Lang.Value.VILLAGER_XP));
            b.add(TooltipBuilder.number(NumberExpr.constant(multiplier)).build(VillagerTradingPlusLang.Value.PRICE_MULTIPLIER));
            b.add(conditions);
        }).build());
    }

    @NotNull
    public static TooltipBuilder getParsedConditionsTooltip(IServerUtils utils, ParsedConditions cond) {
        // One unlabelled entry per parsed condition, in entry order.
        return TooltipBuilder.array(b -> cond.entries().forEach(e -> b.add(utils.getValueTooltip(utils, e.description()).build())));
    }

    /**
     * For each level, custom trades are the pool defaults followed by the additions. When
     * VillagerTradingPlus replaces the vanilla set, vanilla trades are left out of the listing,
     * but the vanilla set still drives the offer count.
     */
    private static @NotNull Int2ObjectMap<TradeLevel> getVillagerLevels(IServerUtils utils, Holder.Reference<VillagerProfession> profession) {
        Int2ObjectMap<TradeLevel> levels = new Int2ObjectOpenHashMap<>();
        TradeSnapshot snapshot = TradePools.villagerSnapshot();
        ResourceKey<VillagerProfession> key = profession.key();
        boolean replacesVanilla = TradePools.replacesVanillaSet(snapshot, key);

        for (int level = 1; level <= MAX_LEVEL; level++) {
            Optional<TradeSet> tradeSet = getTradeSet(utils, profession.value().getTrades(level));
            // Copied so the addAll below does not change the snapshot's own list.
            List<TradeFactory> custom = new ArrayList<>(snapshot.defaultsAt(key, level));
            NumberExpr offers = getVillagerOffers(utils, profession, tradeSet);

            custom.addAll(snapshot.additionsAt(key, level));
            // The lambda captures tradeSet and custom now; trade nodes are only built when the
            // level is expanded.
            levels.put(level, new TradeLevel.OfTrades(new TradeLevelInfo(offers),
                    u -> getTrades(u, replacesVanilla ? Optional.empty() : tradeSet, custom)));
        }

        return levels;
    }

    /**
     * Without pooling the vanilla amount is used. With pooling and no vanilla set the configured
     * count is used, else max(0, vanilla + configured − 2). For example, vanilla 2 with configured
     * 4 gives 4, and vanilla 1 with configured 0 gives max(0, −1) = 0.
     */
    private static @NotNull NumberExpr getVillagerOffers(IServerUtils utils, Holder<VillagerProfession> profession,
                                                         Optional<TradeSet> tradeSet) {
        if (!TradePools.drawsFromPool(profession)) {
            return getVanillaOffers(utils, tradeSet);
        }

        int configured = getConfig().trade_offers_per_level;

        if (tradeSet.isEmpty()) {
            return NumberExpr.constant(configured);
        }

        return NumberExpr.max(NumberExpr.constant(0.0),
                NumberExpr.add(getVanillaOffers(utils, tradeSet), NumberExpr.constant(configured - VANILLA_OFFERS)));
    }

    /**
     * Only the common level gets the configured wandering count, and only when the wandering
     * trader draws from the pool; the other two levels pass null and so use their own vanilla
     * amount.
     */
    private static @NotNull Int2ObjectMap<TradeLevel> getWanderingTraderLevels(IServerUtils utils) {
        Int2ObjectMap<TradeLevel> levels = new Int2ObjectOpenHashMap<>();
        Optional<TradeSet> common = getTradeSet(utils, TradeSets.WANDERING_TRADER_COMMON);
        NumberExpr commonOffers = TradePools.drawsWanderingFromPool()
                ? NumberExpr.constant(getConfig().trade_offers_wandering_trader)
                : getVanillaOffers(utils, common);

        levels.put(1, getWanderingTraderLevel(utils, TradeSets.WANDERING_TRADER_BUYING, WANDERING_BUYING,
                null));
        levels.put(2, getWanderingTraderLevel(utils, TradeSets.WANDERING_TRADER_UNCOMMON, WANDERING_UNCOMMON,
                null));
        levels.put(3, getWanderingTraderLevel(utils, TradeSets.WANDERING_TRADER_COMMON, WANDERING_COMMON,
                commonOffers));

        return levels;
    }

    private static @NotNull TradeLevel getWanderingTraderLevel(IServerUtils utils, ResourceKey<TradeSet> key,
                                                               int tier, @Nullable NumberExpr offers) {
        // The snapshot is read when the level is built, not when its trade lambda runs.
        WanderingTraderTradeLoader.Snapshot snapshot = WanderingTraderTradeLoader.snapshot();
        List<TradeFactory> custom = snapshot.tier(tier);
        Optional<TradeSet> tradeSet = getTradeSet(utils, key);
        // Vanilla trades are hidden only when replacement is on and this tier has custom trades;
        // an empty custom tier keeps the vanilla ones. The offer count below still uses the
        // vanilla set either way.
        Optional<TradeSet> vanilla = snapshot.replaceVanilla() && !custom.isEmpty() ? Optional.empty() : tradeSet;

        return new TradeLevel.OfTrades(new TradeLevelInfo(offers != null ? offers : getVanillaOffers(utils, tradeSet)),
                u -> getTrades(u, vanilla, custom));
    }

    private static @NotNull List<IDataNode> getTrades(IServerUtils utils, Optional<TradeSet> vanilla,
                                                      List<TradeFactory> custom) {
        // Vanilla trades come first, then custom factories; one pricing tooltip is built per call
        // and shared by every node.
        List<IDataNode> nodes = new ArrayList<>();
        TooltipNode pricing = getPricingTooltip(utils);

        vanilla.ifPresent(s -> s.trades().forEach(t -> nodes.add(getVanillaNode(utils, t.value(), pricing))));
        custom.forEach(f -> nodes.add(getNode(utils, f, pricing)));
        return nodes;
    }

    /**
     * With no pricing change the TradeUtils node is returned as is. Otherwise it is rebuilt from
     * its first three slot nodes, which must exist, with the original tooltip followed by the
     * pricing details.
     */
    private static @NotNull IDataNode getVanillaNode(IServerUtils utils, VillagerTrade trade, TooltipNode pricing) {
        ItemsToItemsNode node = TradeUtils.getNode(utils, trade);

        if (!isPricingActive()) {
            return node;
        }

        List<IDataNode> slots = node.nodes();

        return new ItemsToItemsNode(slots.get(0), slots.get(1), slots.get(2), TooltipBuilder.array(b -> {
            b.add(node.getTooltip());
            b.add(pricing);
        }).build());
    }

    @NotNull
    private static NumberExpr getVanillaOffers(IServerUtils utils, Optional<TradeSet> tradeSet) {
        // The set's amount is turned into an expression through convertContextInt with a fresh
        // empty list; a missing set gives the constant 2.
        return tradeSet.map(s -> utils.convertContextInt(utils, s.amount(), new ArrayList<>()))
                .orElse(NumberExpr.constant(VANILLA_OFFERS));
    }

    @NotNull
    private static Optional<TradeSet> getTradeSet(IServerUtils utils, @Nullable ResourceKey<TradeSet> key) {
        if (key == null) {
            return Optional.empty();
        }

        return utils.lookupProvider().lookupOrThrow(Registries.TRADE_SET).get(key).map(Holder::value);
    }

    @NotNull
    private static TooltipNode getPricingTooltip(IServerUtils utils) {
        VTPConfig config = getConfig();

        // Each entry appears only when its setting differs from the default, so default settings
        // give an empty array.
        return TooltipBuilder.array(b -> {
            if (isCostScaled(config)) {
                b.add(utils.getValueTooltip(utils, getCostScale(config)).build(VillagerTradingPlusLang.Value.COST_SCALE));
            }
            if (config.trade_price_multiplier_scale != 1.0f) {
                b.add(TooltipBuilder.number(NumberExpr.constant(config.trade_price_multiplier_scale))
                        .build(VillagerTradingPlusLang.Value.PRICE_MULTIPLIER_SCALE));
            }
        }).build();
    }

    /**
     * Time-of-day pricing widens the scale into a range, for example scale 1.0 with variance 0.2
     * gives 0.8 to 1.2.
     */
    @NotNull
    private static NumberExpr getCostScale(VTPConfig config) {
        if (config.enable_time_of_day_pricing) {
            return NumberExpr.range(config.trade_cost_scale * (1.0f - config.time_of_day_price_variance),
                    config.trade_cost_scale * (1.0f + config.time_of_day_price_variance));
        }
        return NumberExpr.constant(config.trade_cost_scale);
    }

    private static boolean isPricingActive() {
        VTPConfig config = getConfig();
        // True when any of cost scaling, time-of-day pricing or the multiplier scale differs from
        // its neutral value.
        return isCostScaled(config) || config.trade_price_multiplier_scale != 1.0f;
    }

    private static boolean isCostScaled(VTPConfig config) {
        // Enabling time-of-day pricing counts as scaled even when the scale is 1.0 and the
        // variance is 0.
        return config.trade_cost_scale != 1.0f || config.enable_time_of_day_pricing;
    }

    @NotNull
    private static VTPConfig getConfig() {
        // Read on every call, so config changes show up in later listings.
        return VillagerTradingPlus.CONFIG;
    }

    private static boolean isAnyOf(TradeCondition condition) {
        // Any other condition type is treated as all-of.
        return condition instanceof ParsedConditions parsed && parsed.orLogic();
    }
}
