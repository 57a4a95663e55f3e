// Stand-in for the loot info host's IServerUtils.
package com.quadetec.ali.api;

import com.quadetec.aci.api.NumberExpr;
import com.quadetec.aci.tooltip.TooltipBuilder;
import java.util.List;
import net.minecraft.core.HolderLookup;

public interface IServerUtils {
    TooltipBuilder getValueTooltip(IServerUtils utils, Object value);

    NumberExpr convertContextInt(IServerUtils utils, int value, List<Object> context);

    HolderLookup.Provider lookupProvider();
}
