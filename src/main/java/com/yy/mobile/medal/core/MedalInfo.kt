/*
 * Holds one medal and converts it to and from the binary protocol. marshall writes the fields in
 * declaration order, followed by the extend map, and unmarshall reads them back in the same order.
 * Adding or reordering a field therefore has to be done in both methods alike, or every later
 * field is read from the wrong bytes.
 */
package com.yy.mobile.medal.core

import com.yy.mobile.yyprotocol.core.MarshalContainer
import com.yy.mobile.yyprotocol.core.Marshallable
import com.yy.mobile.yyprotocol.core.Pack
import com.yy.mobile.yyprotocol.core.Uint32
import com.yy.mobile.yyprotocol.core.Uint64
import com.yy.mobile.yyprotocol.core.UnmarshalContainer
import com.yy.mobile.yyprotocol.core.Unpack

/**
 * One medal of a user. Wire order: aid, subbiz, level, isCross, expire, available, extend.
 */
class MedalInfo : Marshallable {
    var aid = Uint64(0)
    var subbiz = ""
    var level = Uint32(0)
    var isCross = false
    var expire = false
    var available = false
    /**
     * unmarshall fills this existing map rather than assigning a new one.
     */
    var extend: MutableMap<String, String> = mutableMapOf()

    /**
     * Reports only the available flag, so a medal marked expire can still report true.
     */
    fun medalIsAvailable(): Boolean = available

    override fun marshall(pack: Pack) {
        pack.push(aid).push(subbiz).push(level).push(isCross).push(expire).push(available)
        MarshalContainer.marshalMapStringString(pack, extend)
    }

    override fun unmarshall(unpack: Unpack) {
        aid = unpack.popUint64()
        subbiz = unpack.popString()
        level = unpack.popUint32()
        isCross = unpack.popBoolean()
        expire = unpack.popBoolean()
        available = unpack.popBoolean()
        UnmarshalContainer.unmarshalMapStringString(unpack, extend)
    }

    override fun toString(): String {
        return "MedalInfo(aid=$aid, subbiz='$subbiz', level=$level, isCross=$isCross, expire=$expire, available=$available, extend=$extend)"
    }
}
