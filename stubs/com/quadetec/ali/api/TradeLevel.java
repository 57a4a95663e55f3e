// Stand-in for the loot info host's TradeLevel.
package com.quadetec.ali.api;

import java.util.List;
import java.util.function.Function;

public interface TradeLevel {
    record OfTrades(TradeLevelInfo info, Function<IServerUtils, List<IDataNode>> trades) implements TradeLevel {}
}
