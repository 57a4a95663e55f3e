// Replacement for the trading mod's TradeFactory.
package com.lion.villagertradingplus.tradeoffers;

public interface TradeFactory {}
