// Stand-in for the host's ent protocol base: a message of a max/min type pair. Subclasses that are
// sent write their body in toString(ByteString); those received read it in their own unString(ByteString).
package com.yymobile.core.ent.protos;

import com.yy.mobile.yyprotocol.core.ByteString;
import com.yy.mobile.yyprotocol.core.Uint32;

public abstract class EntProtocolAdapter {
    private final Uint32 maxType;
    private final Uint32 minType;

    public EntProtocolAdapter(Uint32 maxType, Uint32 minType) {
        this.maxType = maxType;
        this.minType = minType;
    }

    public Uint32 getMaxType() {
        return maxType;
    }

    public Uint32 getMinType() {
        return minType;
    }

    public void toString(ByteString bs) {
    }
}
