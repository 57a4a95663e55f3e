// Replacement for the trading mod's TradeCondition.
package com.lion.villagertradingplus.tradeoffers.conditions;

public interface TradeCondition {}
