/*
 * Contract for accessors that turn a trade factory's values, plus a conditions tooltip, into a
 * data node declared never null.
 */
package com.quadetec.alicompat.compat.villagertradingplus;

import com.quadetec.aci.tooltip.TooltipNode;
import com.quadetec.ali.api.IDataNode;
import com.quadetec.ali.api.IServerUtils;

import org.jetbrains.annotations.NotNull;

public interface ITradeFactoryAccessor {
    @NotNull
    IDataNode getNode(IServerUtils utils, TooltipNode conditions);
}
