// Stand-in for the loot info host's LootCount.
package com.quadetec.ali.plugin.server;

import com.quadetec.aci.api.NumberExpr;

public record LootCount(NumberExpr value) {
    public static LootCount of(NumberExpr value) {
        return new LootCount(value);
    }
}
