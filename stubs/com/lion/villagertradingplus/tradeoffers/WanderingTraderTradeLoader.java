// Replacement for the trading mod's WanderingTraderTradeLoader.
package com.lion.villagertradingplus.tradeoffers;

import java.util.List;

public class WanderingTraderTradeLoader {
    private static Snapshot snapshot = new Snapshot(List.of(), false);

    public static void load(Snapshot loaded) {
        snapshot = loaded;
    }

    public static Snapshot snapshot() {
        return snapshot;
    }

    public record Snapshot(List<List<TradeFactory>> tiers, boolean replaceVanilla) {
        public List<TradeFactory> tier(int index) {
            return index < tiers.size() ? tiers.get(index) : List.of();
        }
    }
}
