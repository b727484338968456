package unnamed;

import java.net.InetAddress;

/**
 * Adds the remote address and port to Reader2.
 */
public interface RemoteEndpoint extends Reader2 {
  InetAddress getAddress();
  int getPort();
}
