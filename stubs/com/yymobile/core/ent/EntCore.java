// Stand-in for the host's ent service. A request's marshalled bytes go to the Server that the host
// (a test, the example) sets; what that server sends back, answer or broadcast, comes in through
// onReceive and is decoded by the registered protocol class's own unString(ByteString).
package com.yymobile.core.ent;

import com.yy.mobile.yyprotocol.core.ByteString;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yymobile.core.ent.protos.EntProtocolAdapter;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class EntCore {
    public interface Server {
        void onRequest(Uint32 maxType, Uint32 minType, byte[] body);
    }

    private final Subject<Object> received = PublishSubject.create().toSerialized();
    private Server server;

    public void setServer(Server server) {
        this.server = server;
    }

    /** Sends the request; the flow gives the first answer of the asked class. */
    public <T> Flowable<T> sendEntRequest(final Class<T> answerType, final EntProtocolAdapter request) {
        return Flowable.create(emitter -> {
            emitter.setDisposable(received.ofType(answerType).take(1)
                    .subscribe(emitter::onNext, emitter::onError, emitter::onComplete));
            ByteString body = new ByteString(new byte[0]);
            request.toString(body);
            if (server != null) {
                server.onRequest(request.getMaxType(), request.getMinType(), body.getBytes());
            }
        }, BackpressureStrategy.BUFFER);
    }

    public <T> Flowable<T> registerBroadcast(Class<T> type) {
        return received.ofType(type).toFlowable(BackpressureStrategy.BUFFER);
    }

    /** A message from the server; one of an unregistered type is dropped. */
    public void onReceive(Uint32 maxType, Uint32 minType, byte[] body) {
        Class<? extends EntProtocolAdapter> type = ProtosMapper.find(maxType, minType);
        if (type == null) {
            return;
        }
        EntProtocolAdapter message = ProtosMapper.newInstance(type);
        try {
            type.getMethod("unString", ByteString.class).invoke(message, new ByteString(body));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        received.onNext(message);
    }
}
