// Stand-in for the host's API registry between host and plug-in: the host registers, the plug-in gets.
package com.yy.mobile.replugin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ApiBridge {
    private static final Map<Class<?>, Object> APIS = new ConcurrentHashMap<>();

    public static <T> void registerApi(Class<T> type, T api) {
        APIS.put(type, api);
    }

    public static <T> T getApi(Class<T> type) {
        return type.cast(APIS.get(type));
    }
}
