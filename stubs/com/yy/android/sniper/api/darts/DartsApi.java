// Stand-in for the host's sniper framework: the registry that ICoreManagerBase.getCore reads.
package com.yy.android.sniper.api.darts;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DartsApi {
    private static final Map<Class, Darts> DARTS = new ConcurrentHashMap<>();

    public static void init(DartsFactory[] factories) {
        for (DartsFactory factory : factories) {
            DARTS.putAll(factory.getDartsMap());
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T getDartsNullable(Class<T> type) {
        Darts darts = DARTS.get(type);
        return darts == null ? null : (T) darts.getInstance();
    }
}
