/*
 * SSLSocketFactory wrapper that hands every socket creation to delegate and then limits the result
 * to TLSv1.2 when it is an SSLSocket. Cipher suite queries pass straight through. The delegate
 * field must be set before any call, or each method throws NullPointerException.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public final class Tls12SocketFactory extends SSLSocketFactory {
   public SSLSocketFactory delegate;

   /**
    * setEnabledProtocols replaces the whole enabled list, so every other version, newer or older,
    * is turned off. Sockets that are not SSLSockets are returned unchanged.
    */
   public static void enableTls12(Socket socket) {
      if (socket instanceof SSLSocket) {
         ((SSLSocket) socket).setEnabledProtocols(new String[]{"TLSv1.2"});
      }
   }

   @Override
   public final Socket createSocket() throws IOException {
      // Even an unconnected socket is limited here, before the caller connects it.
      Socket socket = this.delegate.createSocket();
      enableTls12(socket);
      return socket;
   }

   @Override
   public final String[] getDefaultCipherSuites() {
      return this.delegate.getDefaultCipherSuites();
   }

   @Override
   public final String[] getSupportedCipherSuites() {
      return this.delegate.getSupportedCipherSuites();
   }

   @Override
   public final Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
      // This socket is layered over an existing connected socket. autoClose is passed through, so
      // closing the result may also close the given socket.
      Socket created = this.delegate.createSocket(socket, host, port, autoClose);
      enableTls12(created);
      return created;
   }

   @Override
   public final Socket createSocket(String host, int port) throws IOException {
      Socket socket = this.delegate.createSocket(host, port);
      enableTls12(socket);
      return socket;
   }

   @Override
   public final Socket createSocket(String host, int port, InetAddress localAddress, int localPort) throws IOException {
      Socket socket = this.delegate.createSocket(host, port, localAddress, localPort);
      enableTls12(socket);
      return socket;
   }

   @Override
   public final Socket createSocket(InetAddress address, int port) throws IOException {
      Socket socket = this.delegate.createSocket(address, port);
      enableTls12(socket);
      return socket;
   }

   @Override
   public final Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
      Socket socket = this.delegate.createSocket(address, port, localAddress, localPort);
      enableTls12(socket);
      return socket;
   }
}
