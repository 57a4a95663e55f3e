// Stand-in for the loot info host's TooltipBuilder.
package com.quadetec.aci.tooltip;

import com.quadetec.aci.api.NumberExpr;
import java.util.*;
import java.util.function.Consumer;

public class TooltipBuilder {
    private final Object value;
    private final List<TooltipNode> children = new ArrayList<>();

    private TooltipBuilder(Object value) {
        this.value = value;
    }

    public static TooltipBuilder array(Consumer<TooltipBuilder> fill) {
        TooltipBuilder builder = new TooltipBuilder(null);
        fill.accept(builder);
        return builder;
    }

    public static TooltipBuilder number(NumberExpr number) {
        return new TooltipBuilder(number);
    }

    public static TooltipBuilder value(Object value) {
        return new TooltipBuilder(value);
    }

    public void add(TooltipNode node) {
        if (!node.equals(TooltipNode.empty())) {
            children.add(node);
        }
    }

    public TooltipNode build() {
        return build(null);
    }

    public TooltipNode build(String key) {
        return new TooltipNode(key, value, List.copyOf(children));
    }
}
