// Stand-in for the loot info host's MissingNode.
package com.quadetec.ali.plugin.common.nodes;

import com.quadetec.aci.tooltip.TooltipNode;
import com.quadetec.ali.api.IDataNode;

public record MissingNode(TooltipNode getTooltip) implements IDataNode {}
