/*
 * Registers two service implementations in a map keyed by their core interface class, so a lookup
 * by interface yields a Darts wrapper whose callback returns one shared implementation. The
 * constructor fills the map through init, and getDartsMap hands out that instance map. Each
 * implementation is built lazily by a holder class on its first getter call, and JVM class
 * initialization ensures that happens once.
 */
package com.yy.android.sniper.apt.darts;

import com.yy.android.sniper.api.darts.Darts;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class revenuebussiness$$$DartsFactory$$$proxy implements com.yy.android.sniper.api.darts.DartsFactory {
    private List<com.yy.android.sniper.api.darts.Darts> mDartsList;
    private Map<Class, com.yy.android.sniper.api.darts.Darts> mDartsMap;

    public revenuebussiness$$$DartsFactory$$$proxy() {
        init();
    }

    private void init() {
        // Each call to init replaces the map, so entries added earlier by callers are lost.
        mDartsMap = new HashMap<>();
        com.yy.android.sniper.api.darts.Darts darts = new com.yy.android.sniper.api.darts.Darts(true, new com.yy.android.sniper.api.darts.Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return getMedalCoreImplInstance();
            }
        });
        // The key is the interface class and the value is the wrapper, so consumers ask by
        // interface and never name the implementation.
        mDartsMap.put(com.yy.mobile.medal.core.IMedalCore.class, darts);
        Darts darts2 = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return getUnionFansClubCoreImplInstance();
            }
        });
        mDartsMap.put(com.yy.mobile.fansclub.core.IUnionFansclubCore.class, darts2);
    }

    /**
     * Returns a new empty map on every call, unrelated to the instance map filled in init.
     */
    public static Map<Class, com.yy.android.sniper.api.darts.Darts> getStaticDartsMap() {
        Map<Class, com.yy.android.sniper.api.darts.Darts> mDartsMap = new HashMap<>();
        return mDartsMap;
    }

    @Override
    public Map<Class, com.yy.android.sniper.api.darts.Darts> getDartsMap() {
        return mDartsMap;
    }

    @Override
    public String getDartsFactoryName() {
        return "revenuebussiness$$$DartsFactory$$$proxy";
    }

    /**
     * The first call loads the holder class, which constructs MedalCoreImpl; every later call
     * returns that same object.
     */
    public static com.yy.mobile.medal.core.MedalCoreImpl getMedalCoreImplInstance() {
        return MedalCoreImplDartsInnerInstance.instance;
    }

    public static com.yy.mobile.fansclub.core.UnionFansClubCoreImpl getUnionFansClubCoreImplInstance() {
        return UnionFansClubCoreImplDartsInnerInstance.instance;
    }

    private static class MedalCoreImplDartsInnerInstance {
        private static final com.yy.mobile.medal.core.MedalCoreImpl instance =  new com.yy.mobile.medal.core.MedalCoreImpl();
    }

    private static class UnionFansClubCoreImplDartsInnerInstance {
        private static final com.yy.mobile.fansclub.core.UnionFansClubCoreImpl instance =  new com.yy.mobile.fansclub.core.UnionFansClubCoreImpl();
    }
}
