// Stand-in for the host's wire library (yyprotocol): reads what MarshalContainer writes.
package com.yy.mobile.yyprotocol.core;

import java.util.Collection;
import java.util.Map;

public class UnmarshalContainer {
    public static void unmarshalMapStringString(Unpack unpack, Map<String, String> map) {
        for (int i = unpack.popUint32().toInt(); i > 0; i--) {
            map.put(unpack.popString(), unpack.popString());
        }
    }

    public static <T extends Marshallable> void unmarshalColMarshallable(Unpack unpack, Collection<T> items, Class<T> type) {
        for (int i = unpack.popUint32().toInt(); i > 0; i--) {
            try {
                T item = type.newInstance();
                item.unmarshall(unpack);
                items.add(item);
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
