// Stand-in for the host app's event bus (RxBus): a small working replacement over RxJava 2.
package com.yy.mobile;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class RxBus {
    private static final RxBus DEFAULT = new RxBus();
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    /** Events of this type, delivered on the main thread when asked. */
    public <T> Observable<T> register(Class<T> type, boolean mainThread) {
        return register(type, mainThread, false);
    }

    /** sync: delivered at once on the posting thread. */
    public <T> Observable<T> register(Class<T> type, boolean mainThread, boolean sync) {
        Observable<T> events = bus.ofType(type);
        return mainThread && !sync ? events.observeOn(AndroidSchedulers.mainThread()) : events;
    }
}
