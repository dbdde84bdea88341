// Stand-in for the host's core base class.
package com.yymobile.core;

import com.yymobile.core.ent.protos.EntProtocolAdapter;

import io.reactivex.Flowable;

public class AbstractBaseCore {
    public void onEventBind() {
    }

    public void onEventUnBind() {
    }

    protected <T> Flowable<T> sendEntRequest(Class<T> answerType, EntProtocolAdapter request) {
        return ICoreManagerBase.getEntCore().sendEntRequest(answerType, request);
    }
}
