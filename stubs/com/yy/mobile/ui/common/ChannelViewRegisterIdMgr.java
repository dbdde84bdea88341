// Stand-in for the host's registry of the layouts that plug-ins give it.
package com.yy.mobile.ui.common;

public class ChannelViewRegisterIdMgr {
    private static final ChannelViewRegisterIdMgr INSTANCE = new ChannelViewRegisterIdMgr();
    private int mNetworkErrorFragmentViewId;

    public static ChannelViewRegisterIdMgr getInstance() {
        return INSTANCE;
    }

    public int getMNetworkErrorFragmentViewId() {
        return mNetworkErrorFragmentViewId;
    }

    /** The layout of the network-failure view, with its retry button. */
    public void setMNetworkErrorFragmentViewId(int layoutId) {
        mNetworkErrorFragmentViewId = layoutId;
    }
}
