/*
 * Binder holding a MyService instance in a public field and typed as ServiceApi.
 */
package unnamed;

import android.os.Binder;

import lanmevia.mb32.services.MyService;

public final class ServiceBinder extends Binder implements ServiceApi {
    public final MyService service;

    public ServiceBinder(MyService service) {
        this.service = service;
    }
}
