/*
 * Builds a service locator whose three dependencies are created on demand and chained together.
 * The gateway manager needs the API client, which needs the request queue, which needs the
 * application from the wrapped app component. Each supplier reaches the next through the locator's
 * getters, so the first getGatewayManager call walks the whole chain down to the application. The
 * holders come from LazyFactory, so caching and thread behaviour depend on it.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import android.app.Application;

import cloud.mindbox.mobile_sdk.managers.GatewayManager;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import kotlin.jvm.functions.Function0;

public abstract class ServiceLocatorFactory {
    /**
     * Создаёт реализацию {@link GatewayManagerProvider}, которая лениво создаёт
     * очередь Volley, клиент поверх неё и Mindbox gateway.
     *
     * @param appComponent корневой компонент приложения.
     * @return локатор сервисов для предоставления зависимостей.
     */
    public static final GatewayManagerProvider createServiceLocator(AppComponent appComponent) {
        // Each call returns a new locator with its own holders, so two locators build separate
        // queues, clients and gateways.
        return new ServiceLocator(appComponent);
    }

    /**
     * Локальная фабрика сервисов с ленивой инициализацией.
     */
    private static final class ServiceLocator implements GatewayManagerProvider, AppComponent {
        /**
         * Source of the Application that the request queue needs at the end of the chain.
         */
        private final AppComponent appComponent;
        public final ValueHolder gatewayManager$delegate;
        public final ValueHolder apiClient$delegate;
        public final ValueHolder requestQueue$delegate;

        // Конструктор инициализирует ленивые провайдеры.
        ServiceLocator(AppComponent component) {
            appComponent = component;
            // Only suppliers are stored here; they reach one another through the getters, so they
            // resolve in dependency order whenever a value is first asked for.
            gatewayManager$delegate = LazyFactory.lazy(new GatewayManagerSupplier());
            apiClient$delegate = LazyFactory.lazy(new ApiClientProvider());
            requestQueue$delegate = LazyFactory.lazy(new RequestQueueProvider());
        }

        public VolleyRequestManager getApiClient() {
            return (VolleyRequestManager) apiClient$delegate.getValue();
        }

        @Override
        public GatewayManager getGatewayManager() {
            return (GatewayManager) gatewayManager$delegate.getValue();
        }

        public RequestQueue getRequestQueue() {
            return (RequestQueue) requestQueue$delegate.getValue();
        }

        @Override
        public Application getApplication() {
            // Delegates to the wrapped component, so the locator can be passed wherever an
            // AppComponent is needed.
            return appComponent.getApplication();
        }

        private final class GatewayManagerSupplier extends Lambda implements Function0<GatewayManager> {
            GatewayManagerSupplier() {
                super(0);
            }

            @Override
            public final GatewayManager invoke() {
                // Calls getApiClient, which creates the client, and in turn the request queue, if
                // they are not built yet.
                return new GatewayManager(getApiClient());
            }
        }

        private final class ApiClientProvider extends Lambda implements Function0<VolleyRequestManager> {
            ApiClientProvider() {
                super(0);
            }

            @Override
            public final VolleyRequestManager invoke() {
                // Calls getRequestQueue, so building the client also builds the queue when needed.
                return new VolleyRequestManager(getRequestQueue());
            }
        }

        private final class RequestQueueProvider extends Lambda
                implements Function0<RequestQueue> {
            RequestQueueProvider() {
                super(0);
            }

            @Override
            public final RequestQueue invoke() {
                // Volley.newRequestQueue creates a queue with a disk cache in the application's
                // cache directory and starts it.
                return Volley.newRequestQueue(getApplication());
            }
        }
    }
}
