// Stand-in for the host's wire library (yyprotocol): writes containers as a 32-bit count and the items.
package com.yy.mobile.yyprotocol.core;

import java.util.Collection;
import java.util.Map;

public class MarshalContainer {
    public static void marshalMapStringString(Pack pack, Map<String, String> map) {
        pack.push(new Uint32(map.size()));
        for (Map.Entry<String, String> entry : map.entrySet()) {
            pack.push(entry.getKey());
            pack.push(entry.getValue());
        }
    }

    public static void marshalColMarshallable(Pack pack, Collection<? extends Marshallable> items) {
        pack.push(new Uint32(items.size()));
        for (Marshallable item : items) {
            item.marshall(pack);
        }
    }
}
