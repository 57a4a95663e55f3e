// Stand-in for the loot info host's TooltipUtils.
package com.quadetec.ali.plugin.server;

import com.quadetec.aci.tooltip.TooltipBuilder;

public class TooltipUtils {
    public static TooltipBuilder getNumberTooltip(LootCount count) {
        return TooltipBuilder.number(count.value());
    }
}
