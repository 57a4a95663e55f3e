// Stand-in for the loot info host's ServerUtils.
package com.quadetec.ali.server;

import com.quadetec.aci.api.NumberExpr;
import com.quadetec.aci.tooltip.TooltipBuilder;
import com.quadetec.ali.api.*;
import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import java.util.*;
import java.util.function.BiFunction;
import net.minecraft.core.HolderLookup;
import net.minecraft.resources.Identifier;

public class ServerUtils implements IServerUtils {
    private final HolderLookup.Provider lookupProvider;
    private final Map<Class<?>, BiFunction<IServerUtils, Object, TooltipBuilder>> valueTooltips = new HashMap<>();
    private BiFunction<IServerUtils, Identifier, Int2ObjectMap<TradeLevel>> tradeLevels;

    public ServerUtils(HolderLookup.Provider lookupProvider) {
        this.lookupProvider = lookupProvider;
    }

    public <T> void registerValueTooltip(Class<T> type, BiFunction<IServerUtils, T, TooltipBuilder> tooltip) {
        valueTooltips.put(type, (utils, value) -> tooltip.apply(utils, type.cast(value)));
    }

    public void registerTradeLevels(BiFunction<IServerUtils, Identifier, Int2ObjectMap<TradeLevel>> getter) {
        tradeLevels = getter;
    }

    public Int2ObjectMap<TradeLevel> getTradeLevels(Identifier trader) {
        return tradeLevels.apply(this, trader);
    }

    public TooltipBuilder getValueTooltip(IServerUtils utils, Object value) {
        BiFunction<IServerUtils, Object, TooltipBuilder> tooltip = valueTooltips.get(value.getClass());
        return tooltip == null ? TooltipBuilder.value(value) : tooltip.apply(utils, value);
    }

    public NumberExpr convertContextInt(IServerUtils utils, int value, List<Object> context) {
        return NumberExpr.constant(value);
    }

    public HolderLookup.Provider lookupProvider() {
        return lookupProvider;
    }
}
