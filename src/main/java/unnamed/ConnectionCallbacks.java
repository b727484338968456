/*
 * Contract for a connection that joins the writer, TLS, release and endpoint roles. It adds route
 * lookup, establishing, protocol layering, waiting, owner tracking, cancel and reset.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public interface ConnectionCallbacks extends StreamWriter, TlsConnection, ReleasableConnection, RemoteEndpoint {

   abstract z00 getRoute();

   abstract void establish(z00 p0, zz p1, m00 p2) throws IOException;

   void layerProtocol(zz context, m00 params) throws IOException;

   void waitFor(long p0, TimeUnit p1);

   abstract void writeRequestHeaders(m00 p0) throws IOException;

   void setOwner(Object p0);

   void cancel();

   void reset();

}
