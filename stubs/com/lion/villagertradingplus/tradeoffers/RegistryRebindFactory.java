// Replacement for the trading mod's RegistryRebindFactory.
package com.lion.villagertradingplus.tradeoffers;

public record RegistryRebindFactory(TradeFactory delegate) implements TradeFactory {}
