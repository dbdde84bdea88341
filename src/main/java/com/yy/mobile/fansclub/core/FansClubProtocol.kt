/*
 * Defines the fans-club messages sent through the ent service as three request/response pairs: a
 * medal page, wearing or cancelling a medal, and opening up or renewing a club. All of them use
 * max type 0xe6 and min types 1 to 6, with each response one above its request. Requests serialize
 * by pushing their fields in a fixed order, and responses pop theirs back in the same order.
 * registerProtocols() hands all six classes to ProtosMapper, and UnionFansClubCoreImpl calls it in
 * its init before any request goes out.
 */
package com.yy.mobile.fansclub.core

import com.yy.mobile.yyprotocol.core.ByteString
import com.yy.mobile.yyprotocol.core.Pack
import com.yy.mobile.yyprotocol.core.Uint32
import com.yy.mobile.yyprotocol.core.Uint64
import com.yy.mobile.yyprotocol.core.UnmarshalContainer
import com.yy.mobile.yyprotocol.core.Unpack
import com.yymobile.core.ent.ProtosMapper
import com.yymobile.core.ent.protos.EntProtocolAdapter

/**
 * 粉丝团协议：勋章列表、佩戴勋章、开通/续费粉丝团
 */
object FansClubProtocol {

    fun registerProtocols() {
        val protos = arrayOf(
                QueryUserMedalsReq::class.java,
                QueryUserMedalsRsp::class.java,
                OptUserMedalReq::class.java,
                OptUserMedalRsp::class.java,
                OpenUpFanClubReq::class.java,
                OpenUpFanClubRsp::class.java
        )
        ProtosMapper.add(*protos)
    }

    object MsgMinType {
        /**
         * StandInHost tests a request's min type against MSG_MIN_TYPE_USER_MEDALS_REQ and answers
         * with MSG_MIN_TYPE_USER_MEDALS_RSP, so these values pair each request with its answer.
         */
        val MSG_MIN_TYPE_USER_MEDALS_REQ = Uint32(0x01)
        val MSG_MIN_TYPE_USER_MEDALS_RSP = Uint32(0x02)
        val MSG_MIN_TYPE_OPT_MEDAL_REQ = Uint32(0x03)
        val MSG_MIN_TYPE_OPT_MEDAL_RSP = Uint32(0x04)
        val MSG_MIN_TYPE_OPEN_UP_REQ = Uint32(0x05)
        val MSG_MIN_TYPE_OPEN_UP_RSP = Uint32(0x06)
    }

    object MsgMaxType {
        val MSG_MAX_TYPE_FANSCLUB = Uint32(0xe6)
    }

    /**
     * Wire order: start, pageSize.
     */
    class QueryUserMedalsReq : EntProtocolAdapter(MsgMaxType.MSG_MAX_TYPE_FANSCLUB, MsgMinType.MSG_MIN_TYPE_USER_MEDALS_REQ) {
        var start = 0
        var pageSize = 0

        override fun toString(bs: ByteString?) {
            // Both fields are sent as uint32, 8 bytes in all; for start 0 and pageSize 20,
            // StandInHost reads them back with two popUint32 calls.
            bs?.bytes = Pack().push(Uint32(start)).push(Uint32(pageSize)).toBytes()
        }
    }

    /**
     * Wire order: result, then the page as JSON (a MedalsBean).
     */
    class QueryUserMedalsRsp : EntProtocolAdapter(MsgMaxType.MSG_MAX_TYPE_FANSCLUB, MsgMinType.MSG_MIN_TYPE_USER_MEDALS_RSP) {
        var result = Uint32(0)
        var data = ""

        fun unString(bs: ByteString?) {
            // data is the JSON text of a MedalsBean and is left unparsed here; the core parses it
            // only when result is 0.
            val unpack = Unpack(bs?.bytes)
            result = unpack.popUint32()
            data = unpack.popString()
        }
    }

    /**
     * Wire order: id, opt.
     */
    class OptUserMedalReq : EntProtocolAdapter(MsgMaxType.MSG_MAX_TYPE_FANSCLUB, MsgMinType.MSG_MIN_TYPE_OPT_MEDAL_REQ) {
        var id = 0L
        var opt = 0

        override fun toString(bs: ByteString?) {
            // id goes out as 64 bits and opt as 32 bits, in this order, which is the wire order
            // given above.
            bs?.bytes = Pack().push(Uint64(id)).push(Uint32(opt)).toBytes()
        }
    }

    /**
     * Wire order: result, opt, retmsg.
     */
    class OptUserMedalRsp : EntProtocolAdapter(MsgMaxType.MSG_MAX_TYPE_FANSCLUB, MsgMinType.MSG_MIN_TYPE_OPT_MEDAL_RSP) {
        var result = Uint32(0)
        var opt = Uint32(0)
        var retmsg = ""

        fun unString(bs: ByteString?) {
            val unpack = Unpack(bs?.bytes)
            result = unpack.popUint32()
            opt = unpack.popUint32()
            retmsg = unpack.popString()
        }
    }

    /**
     * Wire order: id, num, opt.
     */
    class OpenUpFanClubReq : EntProtocolAdapter(MsgMaxType.MSG_MAX_TYPE_FANSCLUB, MsgMinType.MSG_MIN_TYPE_OPEN_UP_REQ) {
        var id = 0L
        var num = 0
        var opt = 0

        override fun toString(bs: ByteString?) {
            // The pack is an 8-byte id followed by two 4-byte values, num (the number of periods)
            // and opt, 16 bytes in all.
            bs?.bytes = Pack().push(Uint64(id)).push(Uint32(num)).push(Uint32(opt)).toBytes()
        }
    }

    /**
     * Wire order: result, status, opt, notice (Base64), then the notice's extend map.
     */
    class OpenUpFanClubRsp : EntProtocolAdapter(MsgMaxType.MSG_MAX_TYPE_FANSCLUB, MsgMinType.MSG_MIN_TYPE_OPEN_UP_RSP) {
        var result = Uint32(0)
        var status = Uint32(0)
        var opt = Uint32(0)
        var notice = ""
        var extend: MutableMap<String, String> = mutableMapOf()

        fun unString(bs: ByteString?) {
            val unpack = Unpack(bs?.bytes)
            result = unpack.popUint32()
            status = unpack.popUint32()
            opt = unpack.popUint32()
            notice = unpack.popString()
            // The extend map comes last, after notice, and is filled into the existing map rather
            // than replacing it.
            UnmarshalContainer.unmarshalMapStringString(unpack, extend)
        }
    }
}
