// Stand-in for the loot info host's TooltipNode.
package com.quadetec.aci.tooltip;

import java.util.List;

public record TooltipNode(String key, Object value, List<TooltipNode> children) {
    public static TooltipNode empty() {
        return new TooltipNode(null, null, List.of());
    }

    public String toString() {
        return (key == null ? "" : key + "=") + (value == null ? "" : value) + (children.isEmpty() ? "" : children);
    }
}
