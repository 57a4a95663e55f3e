/*
 * Translation keys for the tooltip values this plug-in adds to trades; the tests expect them as
 * keys in tooltip text, such as alicompat.price_multiplier=0.5.
 */
package com.quadetec.alicompat.compat.villagertradingplus;

public class VillagerTradingPlusLang {
    public static class Value {
        public static final String PRICE_MULTIPLIER = "alicompat.price_multiplier";
        public static final String COST_SCALE = "alicompat.cost_scale";
        public static final String PRICE_MULTIPLIER_SCALE = "alicompat.price_multiplier_scale";
    }
}
