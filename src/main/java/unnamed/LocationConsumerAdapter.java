/*
 * Adapts an androidx Consumer of Location to the java.util.function Consumer, casting each
 * accepted object to Location. andThen uses the desugared library's default composition.
 */
package unnamed;

import android.location.Location;

import j$.util.function.Consumer$_CC;

import java.util.function.Consumer;

public final class LocationConsumerAdapter implements Consumer {
	
	public final androidx.core.util.Consumer<Location> consumer;
	
 	public LocationConsumerAdapter(final androidx.core.util.Consumer<Location> consumer) {
 		this.consumer = consumer;
 	}
	
 	@Override
 	public final void accept(Object o) {
 		this.consumer.accept((Location) o);
 	}

 	public final Consumer andThen(Consumer after) {
 		return Consumer$_CC.$default$andThen(this, after);
 	}
}
