// Stand-in for the loot info host's IDataNode.
package com.quadetec.ali.api;

import com.quadetec.aci.tooltip.TooltipNode;

public interface IDataNode {
    TooltipNode getTooltip();
}
