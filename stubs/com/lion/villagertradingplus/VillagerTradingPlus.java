// Replacement for the trading mod's VillagerTradingPlus.
package com.lion.villagertradingplus;

import com.lion.villagertradingplus.config.VTPConfig;

public class VillagerTradingPlus {
    public static VTPConfig CONFIG = new VTPConfig();
}
