// Stand-in for the host's sniper framework: one registered implementation of a core interface.
package com.yy.android.sniper.api.darts;

public class Darts {
    public interface InnerClass {
        Object getImplInstance();
    }

    private final boolean single;
    private final InnerClass innerClass;
    private Object instance;

    /** single: one shared instance. */
    public Darts(boolean single, InnerClass innerClass) {
        this.single = single;
        this.innerClass = innerClass;
    }

    public synchronized Object getInstance() {
        if (!single) {
            return innerClass.getImplInstance();
        }
        if (instance == null) {
            instance = innerClass.getImplInstance();
        }
        return instance;
    }
}
