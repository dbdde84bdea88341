package com.yy.mobile;

public final class BuildConfig {

    /** file version number */
    public static final int VERSION_CODE = 5140;
    /** file version name */
    public static final String VERSION_NAME = "5.0.1-SNAPSHOT";


    /** build type */
    public static final String BUILD_TYPE = "release";
    /** DEBUG mode */
    public static final boolean DEBUG = false;
    /** product flavor */
    public static final String FLAVOR = "";
    /** build number */
    public static final int BUILD_NUMBER = 5140;
    /** build object name */
    public static final String BUILD_OBJ = "audience_oppo_7_feature";
    /** svn build tag */
    public static final int SVN_REVISION = 1;
    /** application id */
    public static final String APPLICATION_ID = "com.yy.mobile";
}
