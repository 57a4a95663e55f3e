// Replacement for the trading mod's ParsedConditions.
package com.lion.villagertradingplus.tradeoffers.conditions;

import java.util.List;

public record ParsedConditions(List<Entry> entries, boolean orLogic) implements TradeCondition {
    public record Entry(String description) {}
}
