// Stand-in for the loot info host's MissingTooltipUtils.
package com.quadetec.ali.plugin.server;

import com.quadetec.aci.tooltip.TooltipBuilder;
import com.quadetec.ali.api.IServerUtils;

public class MissingTooltipUtils {
    public static TooltipBuilder getMissingValueTooltip(IServerUtils utils, Object value) {
        return TooltipBuilder.value(value.getClass().getName());
    }
}
