// Replacement for the trading mod's ConditionalTradeFactory.
package com.lion.villagertradingplus.tradeoffers;

import com.lion.villagertradingplus.tradeoffers.conditions.TradeCondition;

public record ConditionalTradeFactory(TradeFactory delegate, TradeCondition condition) implements TradeFactory {}
