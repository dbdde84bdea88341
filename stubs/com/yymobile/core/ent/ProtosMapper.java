// Stand-in for the host's ent protocol registry: finds a message class by its max/min types.
package com.yymobile.core.ent;

import com.yy.mobile.yyprotocol.core.Uint32;
import com.yymobile.core.ent.protos.EntProtocolAdapter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ProtosMapper {
    private static final Map<String, Class<? extends EntProtocolAdapter>> PROTOS = new ConcurrentHashMap<>();

    @SafeVarargs
    public static void add(Class<? extends EntProtocolAdapter>... protos) {
        for (Class<? extends EntProtocolAdapter> proto : protos) {
            EntProtocolAdapter sample = newInstance(proto);
            PROTOS.put(key(sample.getMaxType(), sample.getMinType()), proto);
        }
    }

    public static Class<? extends EntProtocolAdapter> find(Uint32 maxType, Uint32 minType) {
        return PROTOS.get(key(maxType, minType));
    }

    public static <T extends EntProtocolAdapter> T newInstance(Class<T> proto) {
        try {
            return proto.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String key(Uint32 maxType, Uint32 minType) {
        return maxType + "/" + minType;
    }
}
