/*
 * Defines the medal messages, which all share max type 0xe5 and differ by min type, and registers
 * their classes with ProtosMapper. The request writes uid, biz, subbiz and an extend map into a
 * Pack in that order. The response and both notifications read their fields back from an Unpack in
 * a fixed order. Field order is the wire layout on both sides, so adding or reordering a field
 * changes what the peer must send or read.
 */
package com.yy.mobile.medal.core

import com.yy.mobile.yyprotocol.core.ByteString
import com.yy.mobile.yyprotocol.core.MarshalContainer
import com.yy.mobile.yyprotocol.core.Pack
import com.yy.mobile.yyprotocol.core.Uint32
import com.yy.mobile.yyprotocol.core.Uint64
import com.yy.mobile.yyprotocol.core.UnmarshalContainer
import com.yy.mobile.yyprotocol.core.Unpack
import com.yymobile.core.ent.ProtosMapper
import com.yymobile.core.ent.protos.EntProtocolAdapter

/**
 * 1.查询yy 粉丝勋章
 *
 */
object MedalProtocol{

    fun registerProtocols() {
        val protos = arrayOf(
                //1.查询yy 粉丝勋章
                QueryMedalReq::class.java,
                QueryMedalResp::class.java,
                QueryMedalNotiy::class.java,
                //2.亲友团改名通知
                FansclubInfoChangeNotify::class.java
        )
        // The spread operator passes the array elements as separate varargs, so all four classes
        // are added in one call.
        ProtosMapper.add(*protos)
    }

    /**
     * Each min type picks one of the four messages within MSG_MAX_TYPE_MEDAL.
     */
    object MsgMinType {
        val MSG_MIN_TYPE_USER_MEDALS_REQ = Uint32(0x69)
        val MSG_MIN_TYPE_USER_MEDALS_RSP = Uint32(0x6a)
        val MSG_MIN_TYPE_USER_MEDALS_NOTIFY = Uint32(0x6d)
        val MSG_MIN_TYPE_FANSCLUB_INFO_CHANGE_NOTIFY = Uint32(0x6e)
    }

    object MsgMaxType {
        val MSG_MAX_TYPE_MEDAL = Uint32(0xe5)
    }

    //1.查询yy 粉丝勋章
    class QueryMedalReq : EntProtocolAdapter(MsgMaxType.MSG_MAX_TYPE_MEDAL, MsgMinType.MSG_MIN_TYPE_USER_MEDALS_REQ) {
        var uid = 0L
        var biz = ""
        var subbiz = ""
        var extend: MutableMap<String, String> = mutableMapOf()

        /**
         * Writes uid as a 64-bit value, then biz, subbiz and extend, in that order.
         */
        override fun toString(bs: ByteString?) {
            val pk = Pack()
            pk.push(Uint64(uid))
            pk.push(biz)
            pk.push(subbiz)
            MarshalContainer.marshalMapStringString(pk, extend)
            // With a null bs the safe call skips the assignment, so the packed bytes are dropped.
            bs?.bytes = pk.toBytes()
        }

        override fun toString(): String {
            return "QueryMedalReq(uid=$uid, biz='$biz', subbiz='$subbiz', extend=$extend)"
        }
    }

    class QueryMedalResp : EntProtocolAdapter(MsgMaxType.MSG_MAX_TYPE_MEDAL, MsgMinType.MSG_MIN_TYPE_USER_MEDALS_RSP) {
        var code = Uint32(0)
        var msg = ""
        var medals: MutableList<MedalInfo> = mutableListOf()
        var extend: MutableMap<String, String> = mutableMapOf()

        /**
         * Reads code, msg, a collection of MedalInfo, then the map, in the order the sender wrote
         * them, filling the existing medals and extend objects.
         */
        fun unString(bs: ByteString?) {
            val unpack = Unpack(bs?.bytes)
            code = unpack.popUint32()
            msg = unpack.popString()
            UnmarshalContainer.unmarshalColMarshallable(unpack,medals, MedalInfo::class.java)
            UnmarshalContainer.unmarshalMapStringString(unpack, extend)
        }

        override fun toString(): String {
            return "QueryMedalResp(code=$code, msg='$msg', medals=$medals, extend=$extend)"
        }
    }

    class QueryMedalNotiy : EntProtocolAdapter(MsgMaxType.MSG_MAX_TYPE_MEDAL, MsgMinType.MSG_MIN_TYPE_USER_MEDALS_NOTIFY) {
        var medal = MedalInfo()

        /**
         * The whole payload is one MedalInfo, so parsing goes to its own unmarshall.
         */
        fun unString(bs: ByteString?) {
            val unpack = Unpack(bs?.bytes)
            medal.unmarshall(unpack)
        }

        override fun toString(): String {
            return "QueryMedalNotiy(medal=$medal)"
        }
    }

    //2.亲友团改名通知
    class FansclubInfoChangeNotify : EntProtocolAdapter(MsgMaxType.MSG_MAX_TYPE_MEDAL, MsgMinType.MSG_MIN_TYPE_FANSCLUB_INFO_CHANGE_NOTIFY) {
        var aid = Uint64(0)
        var fanName = ""
        var subbiz = ""
        var extend: MutableMap<String, String> = mutableMapOf()

        /**
         * Reads aid as 64-bit, then fanName, subbiz and the extend map, in this order.
         */
        fun unString(bs: ByteString?) {
            val unpack = Unpack(bs?.bytes)
            aid = unpack.popUint64()
            fanName = unpack.popString()
            subbiz = unpack.popString()
            UnmarshalContainer.unmarshalMapStringString(unpack, extend)
        }

        override fun toString(): String {
            return "FansclubInfoChangeNotify(aid=$aid, fanName='$fanName', extend=$extend)"
        }

    }

}
