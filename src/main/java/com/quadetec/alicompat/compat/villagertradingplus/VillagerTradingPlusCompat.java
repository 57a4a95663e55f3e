package com.quadetec.alicompat.compat.villagertradingplus;

import com.lion.villagertradingplus.tradeoffers.conditions.ParsedConditions;
import com.quadetec.ali.server.ServerUtils;

/**
 * Starts the plug-in: hands the trading mod's factories, conditions and trade levels to the host.
 */
public class VillagerTradingPlusCompat {
    public static void register(ServerUtils host) {
        VillagerTradingPlusTrades.registerAccessor(ItemTradeFactoryAccessor.class);
        host.registerValueTooltip(ParsedConditions.class, VillagerTradingPlusTrades::getParsedConditionsTooltip);
        host.registerTradeLevels(VillagerTradingPlusTrades::getTradeLevels);
    }
}
