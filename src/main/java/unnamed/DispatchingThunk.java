/*
 * Defers one of six calls into OkHttp and Okio internals until invoke runs, chosen by kind. Each
 * case casts target to the type its call expects, so a mismatched kind and target throws
 * ClassCastException. Any kind above 5 returns target unchanged.
 */
package unnamed;

import okhttp3.Handshake;
import okhttp3.internal.connection.ConnectPlan;
import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.ws.RealWebSocket;
import okhttp3.internal.ws.WebSocketWriter;

import okio.internal.ResourceFileSystem;

public final class DispatchingThunk implements ResultProducer {
    public final int kind;
    public final Object target;

    public DispatchingThunk(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                return ConnectPlan.b((Handshake) obj);
            case 1:
                // Kind 1 casts target to ResultProducer, not Handshake, before calling
                // Handshake.a.
                return Handshake.a((ResultProducer) obj);
            case 2:
                return Http2Connection.m((Http2Connection) obj);
            case 3:
                return RealWebSocket.a((RealWebSocket) obj);
            case 4:
                return RealWebSocket.b((WebSocketWriter) obj);
            case 5:
                return ResourceFileSystem.a((ResourceFileSystem) obj);
            default:
                return obj;
        }
    }
}
