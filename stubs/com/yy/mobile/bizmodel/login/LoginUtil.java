// Stand-in for the host's login state: the uid of the user signed in, set by the host (0: none).
package com.yy.mobile.bizmodel.login;

public class LoginUtil {
    private static volatile long uid;

    public static long getUid() {
        return uid;
    }

    public static void setUid(long value) {
        uid = value;
    }
}
