// Replacement for the trading mod's VTPConfig.
package com.lion.villagertradingplus.config;

public class VTPConfig {
    public int trade_offers_per_level = 2;
    public int trade_offers_wandering_trader = 5;
    public float trade_cost_scale = 1.0f;
    public float trade_price_multiplier_scale = 1.0f;
    public boolean enable_time_of_day_pricing = false;
    public float time_of_day_price_variance = 0.25f;
}
