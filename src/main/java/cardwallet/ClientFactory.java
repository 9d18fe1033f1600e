/*
 * Supplies ActivationService instances as an mw9. The get method delegates to the static create,
 * which asks the two stored u5k providers for their values, casts them to HTTPClient and
 * ServiceConfig, and builds a new service. Nothing is cached, so each get yields a fresh service.
 */
package cardwallet;

import com.quatalin.hce.http.HTTPClient;

import uz.myid.android.sdk.mw9;
import uz.myid.android.sdk.u5k;

public final class ClientFactory implements mw9 {
    private final u5k clientProvider;
    private final u5k serviceProvider;

    public ClientFactory(u5k clientProvider, u5k serviceProvider) {
        this.clientProvider = clientProvider;
        this.serviceProvider = serviceProvider;
    }

    public static ActivationService create(u5k clientProvider, u5k serviceProvider) {
        // A provider that yields another type fails here with ClassCastException.
        return new ActivationService((HTTPClient)clientProvider.get(), (ServiceConfig)serviceProvider.get());
    }

    @Override
    public ActivationService get() {
        return create(this.clientProvider, this.serviceProvider);
    }

    public static ClientFactory of(u5k clientProvider, u5k serviceProvider) {
        return new ClientFactory(clientProvider, serviceProvider);
    }
}
