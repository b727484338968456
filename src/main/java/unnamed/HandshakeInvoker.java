/*
 * Defers a Handshake.Companion call on a stored certificate list until invoke runs; selector 0
 * picks method a, any other value picks method b, and the result is returned as an Object.
 */
package unnamed;

import java.util.List;

import okhttp3.Handshake;

public final class HandshakeInvoker implements Thunk {
   public final int selector;
   public final List certificates;

   public HandshakeInvoker(List certificates, int selector) {
      this.selector = selector;
      this.certificates = certificates;
   }

   @Override
   public final Object invoke() {
      switch(this.selector) {
      case 0:
         return ((Handshake.Companion) null).a(this.certificates);
      default:
         return ((Handshake.Companion) null).b(this.certificates);
      }
   }
}
