// Stand-in for the loot info host's TradeLevelInfo.
package com.quadetec.ali.api;

import com.quadetec.aci.api.NumberExpr;

public record TradeLevelInfo(NumberExpr offers) {}
