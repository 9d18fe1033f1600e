/*
 * Factory methods that assemble the network stack: a base OkHttp client, variants with interceptor
 * chains and timeouts, call factories, JSON mappers, services bound to a base URL, and connection
 * objects. Variants come from newBuilder on an existing client, so they keep its settings and
 * share its connection pool and threads unless overridden. Application interceptors see the
 * request in the order added, so the order decides what each one sees; logging is added after the
 * signing and JSON-RPC interceptors present, so it sees the request they produced. The single
 * INSTANCE holds no state.
 */
package uz.myid.android.sdk;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import uz.click.evo.data.remote.adapter.BigDecimalAdapter;
import uz.click.evo.data.remote.adapter.CardCurrencyAdapter;
import uz.click.evo.data.remote.adapter.ServiceTypeAdapter;
import uz.click.evo.data.remote.adapter.TafStatusTypeAdapter;

public final class NetworkModule2 {
    public static final NetworkModule2 INSTANCE = new NetworkModule2();

    public final KeyedConnection createKeyedConnection(OkHttpClient client, String url, KeyHolder keyHolder) {
        // Only the key of the holder's entry is passed on, alongside the client and URL.
        return new KeyedConnectionImpl(client, url, keyHolder.getEntry().getKey());
    }

    public final RetrofitService provideClientApi(String baseUrl, OkHttpClient client, JsonMapper jsonMapper) {
        // Calls go through the given client, and bodies are converted by a converter factory built
        // from the supplied mapper.
        return new RetrofitService.Builder().baseUrl(baseUrl).addConverterFactory(JsonConverterFactory.create(jsonMapper))
                .client(client).build();
    }

    public final OkHttpClient createBaseClient(HttpLoggingInterceptor loggingInterceptor) {
        // retryOnConnectionFailure(true) lets OkHttp retry a request when a connection fails;
        // logging is the only interceptor on this base client.
        return new OkHttpClient.Builder().retryOnConnectionFailure(true).addInterceptor(loggingInterceptor).build();
    }

    public final String provideServiceUrl(UrlConfig urlConfig) {
        return urlConfig.getServiceUrl();
    }

    public final OkHttpClient buildShortTimeoutClient(OkHttpClient client, ClientInterceptor clientInterceptor,
            HttpLoggingInterceptor loggingInterceptor) {
        // ClientInterceptor is added before logging, so logs show the request after it ran;
        // connecting may take 10 s, reads and writes 20 s each.
        OkHttpClient.Builder builder = client.newBuilder().addInterceptor(clientInterceptor)
                .addInterceptor(loggingInterceptor);
        TimeUnit unit = TimeUnit.SECONDS;
        return builder.connectTimeout(10L, unit).readTimeout(20L, unit).writeTimeout(20L, unit).build();
    }

    public final RetrofitService provideApi(String baseUrl, OkHttpClient client, JsonMapper jsonMapper) {
        return new RetrofitService.Builder().baseUrl(baseUrl).addConverterFactory(JsonConverterFactory.create(jsonMapper))
                .client(client).build();
    }

    public final OkHttpClient buildPooledStreamingClient(OkHttpClient client) {
        TimeUnit unit = TimeUnit.SECONDS;
        // Keeps up to 10 idle connections for 30 s in a pool of its own, pings every 10 s on
        // HTTP/2 and web socket connections, and a read timeout of 0 turns read timeouts off for
        // open-ended streams.
        return client.newBuilder().connectionPool(new ConnectionPool(10, 30L, unit))
                .pingInterval(10L, unit).readTimeout(0L, TimeUnit.MILLISECONDS).build();
    }

    public final OkHttpClient buildStreamingClient(OkHttpClient client) {
        // Like the pooled variant but on the base client's pool and with a 30 s ping.
        return client.newBuilder().pingInterval(30L, TimeUnit.SECONDS).readTimeout(0L, TimeUnit.MILLISECONDS).build();
    }

    public final String provideHostUrl(UrlConfig urlConfig) {
        return urlConfig.getHostUrl();
    }

    public final OkHttpClient buildLoggedClient(OkHttpClient.Builder builder, HttpLoggingInterceptor loggingInterceptor,
            JsonRpcInterceptor2 jsonRpcInterceptor, CryptSigningInterceptor cryptSigningInterceptor,
            InterceptorSource interceptorSource, RequestMetricsInterceptor metricsInterceptor) {
        // Request order: metrics, the source's interceptor and extra interceptor when present,
        // CommonInterceptor, signing, JSON-RPC, logging, then the source's interceptor again;
        // metrics sees the request first and the response last.
        builder.addInterceptor(metricsInterceptor);
        Interceptor interceptor = interceptorSource.getInterceptor();
        if (interceptor != null) {
            builder.addInterceptor(interceptor);
        }
        Interceptor extraInterceptor = interceptorSource.getExtraInterceptor();
        if (extraInterceptor != null) {
            builder.addInterceptor(extraInterceptor);
        }
        OkHttpClient.Builder chainedBuilder = builder.addInterceptor(new CommonInterceptor())
                .addInterceptor(cryptSigningInterceptor).addInterceptor(jsonRpcInterceptor)
                .addInterceptor(loggingInterceptor);
        // getInterceptor is queried again so whatever it returns also runs after logging, closest
        // to the network.
        Interceptor lastInterceptor = interceptorSource.getInterceptor();
        if (lastInterceptor != null) {
            chainedBuilder.addInterceptor(lastInterceptor);
        }
        TimeUnit unit = TimeUnit.SECONDS;
        return chainedBuilder.readTimeout(20L, unit).connectTimeout(20L, unit).writeTimeout(20L, unit).build();
    }

    public final OkHttpClient.Builder configureBuilder(ClientOptions clientOptions) {
        return clientOptions.applyDefaults(new OkHttpClient.Builder());
    }

    public final Call.Factory createCallFactory(InstanceProvider clientProvider, ClientOptions clientOptions,
            StateHolder2 stateHolder, CallFactoryProvider callFactoryProvider) {
        // When deferred, the provider itself goes to LazyCallFactory with the state holder;
        // otherwise the client is fetched now and the cast expects an OkHttpClient.
        if (clientOptions.isDeferred()) {
            return new LazyCallFactory(stateHolder, clientProvider, callFactoryProvider);
        }
        return callFactoryProvider.create((OkHttpClient) clientProvider.get());
    }

    /**
     * Differs from buildLoggedClient only in placing the source's interceptors ahead of metrics,
     * so metrics sees the request after they ran.
     */
    public final OkHttpClient buildSourceFirstClient(OkHttpClient.Builder builder,
            HttpLoggingInterceptor loggingInterceptor, JsonRpcInterceptor2 jsonRpcInterceptor,
            CryptSigningInterceptor cryptSigningInterceptor, InterceptorSource interceptorSource,
            RequestMetricsInterceptor metricsInterceptor) {
        Interceptor interceptor = interceptorSource.getInterceptor();
        if (interceptor != null) {
            builder.addInterceptor(interceptor);
        }
        Interceptor extraInterceptor = interceptorSource.getExtraInterceptor();
        if (extraInterceptor != null) {
            builder.addInterceptor(extraInterceptor);
        }
        OkHttpClient.Builder chainedBuilder = builder.addInterceptor(metricsInterceptor)
                .addInterceptor(new CommonInterceptor()).addInterceptor(cryptSigningInterceptor)
                .addInterceptor(jsonRpcInterceptor).addInterceptor(loggingInterceptor);
        Interceptor lastInterceptor = interceptorSource.getInterceptor();
        if (lastInterceptor != null) {
            chainedBuilder.addInterceptor(lastInterceptor);
        }
        TimeUnit unit = TimeUnit.SECONDS;
        return chainedBuilder.readTimeout(20L, unit).connectTimeout(20L, unit).writeTimeout(20L, unit).build();
    }

    public final OkHttpClient.Builder configureExtendedBuilder(ClientOptions clientOptions) {
        // Extras are applied to the builder after the defaults.
        return clientOptions.applyExtras(clientOptions.applyDefaults(new OkHttpClient.Builder()));
    }

    public final RetrofitService provideApiForFactory(String baseUrl, Call.Factory callFactory, JsonMapper jsonMapper) {
        return new RetrofitService.Builder().baseUrl(baseUrl).addConverterFactory(JsonConverterFactory.create(jsonMapper))
                .callFactory(callFactory).build();
    }

    public final Call.Factory createCallFactoryFromClient(OkHttpClient client, CallFactoryProvider callFactoryProvider) {
        return callFactoryProvider.create(client);
    }

    /**
     * Chain for slow calls: metrics, the extra interceptor, JsonRpcInterceptor rather than
     * JsonRpcInterceptor2, logging, then the source's main interceptor last; no CommonInterceptor
     * or signing, and 60 s for each timeout.
     */
    public final OkHttpClient buildLongTimeoutClient(OkHttpClient.Builder builder,
            HttpLoggingInterceptor loggingInterceptor, JsonRpcInterceptor jsonRpcInterceptor,
            InterceptorSource interceptorSource, RequestMetricsInterceptor metricsInterceptor) {
        builder.addInterceptor(metricsInterceptor);
        Interceptor extraInterceptor = interceptorSource.getExtraInterceptor();
        if (extraInterceptor != null) {
            builder.addInterceptor(extraInterceptor);
        }
        builder.addInterceptor(jsonRpcInterceptor).addInterceptor(loggingInterceptor);
        Interceptor interceptor = interceptorSource.getInterceptor();
        if (interceptor != null) {
            builder.addInterceptor(interceptor);
        }
        TimeUnit unit = TimeUnit.SECONDS;
        return builder.readTimeout(60L, unit).connectTimeout(60L, unit).writeTimeout(60L, unit).build();
    }

    public final RetrofitService provideApiWithDefaultConverter(String baseUrl, Call.Factory callFactory) {
        // Uses the converter factory's no-argument create() instead of a supplied mapper.
        return new RetrofitService.Builder().baseUrl(baseUrl).addConverterFactory(JsonConverterFactory.create())
                .callFactory(callFactory).build();
    }

    public final Gson provideGson() {
        // A default Gson with no custom adapters, separate from the JsonMapper built below.
        return new Gson();
    }

    public final HttpLoggingInterceptor provideLoggingInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Level NONE makes the interceptor log nothing, though the chains still include it.
        interceptor.level(HttpLoggingInterceptor.Level.NONE);
        return interceptor;
    }

    public final RetrofitService provideBaseApi(Call.Factory callFactory, JsonMapper jsonMapper, UrlConfig urlConfig) {
        // The base URL comes from UrlConfig rather than a parameter.
        return new RetrofitService.Builder().baseUrl(urlConfig.getBaseUrl())
                .addConverterFactory(JsonConverterFactory.create(jsonMapper)).callFactory(callFactory).build();
    }

    public final Call.Factory createCallFactoryOrDefault(InstanceProvider clientProvider, ClientOptions clientOptions,
            StateHolder2 stateHolder, CallFactoryProvider callFactoryProvider) {
        // Same decision as createCallFactory: defer to LazyCallFactory or build from the
        // provider's client now.
        if (clientOptions.isDeferred()) {
            return new LazyCallFactory(stateHolder, clientProvider, callFactoryProvider);
        }
        return callFactoryProvider.create((OkHttpClient) clientProvider.get());
    }

    /**
     * Same interceptor order as buildLoggedClient, with 60 s timeouts instead of 20 s.
     */
    public final OkHttpClient buildClientWithInterceptors(OkHttpClient.Builder builder,
            HttpLoggingInterceptor loggingInterceptor, CryptSigningInterceptor cryptSigningInterceptor,
            InterceptorSource interceptorSource, JsonRpcInterceptor2 jsonRpcInterceptor,
            RequestMetricsInterceptor metricsInterceptor) {
        builder.addInterceptor(metricsInterceptor);
        Interceptor interceptor = interceptorSource.getInterceptor();
        if (interceptor != null) {
            builder.addInterceptor(interceptor);
        }
        Interceptor extraInterceptor = interceptorSource.getExtraInterceptor();
        if (extraInterceptor != null) {
            builder.addInterceptor(extraInterceptor);
        }
        builder.addInterceptor(new CommonInterceptor()).addInterceptor(cryptSigningInterceptor)
                .addInterceptor(jsonRpcInterceptor);
        OkHttpClient.Builder chainedBuilder = builder.addInterceptor(loggingInterceptor);
        Interceptor lastInterceptor = interceptorSource.getInterceptor();
        if (lastInterceptor != null) {
            chainedBuilder.addInterceptor(lastInterceptor);
        }
        TimeUnit unit = TimeUnit.SECONDS;
        return chainedBuilder.readTimeout(60L, unit).connectTimeout(60L, unit).writeTimeout(60L, unit).build();
    }

    public final RetrofitService provideApiWithFactory(String baseUrl, Call.Factory callFactory, JsonMapper jsonMapper) {
        return new RetrofitService.Builder().baseUrl(baseUrl).addConverterFactory(JsonConverterFactory.create(jsonMapper))
                .callFactory(callFactory).build();
    }

    public final JsonMapper provideJsonMapper() {
        // Registers ServiceTypeAdapter, CardCurrencyAdapter, BigDecimalAdapter and
        // TafStatusTypeAdapter on the mapper builder, in that order.
        return new JsonMapper.JsonMapperBuilder().add(new ServiceTypeAdapter()).add(new CardCurrencyAdapter())
                .add(new BigDecimalAdapter()).add(new TafStatusTypeAdapter()).build();
    }

    public final String provideGatewayUrl(UrlConfig urlConfig) {
        return urlConfig.getGatewayUrl();
    }

    public final RetrofitService provideApiForClient(String baseUrl, OkHttpClient client, JsonMapper jsonMapper) {
        return new RetrofitService.Builder().baseUrl(baseUrl).addConverterFactory(JsonConverterFactory.create(jsonMapper))
                .client(client).build();
    }

    public final ClientConnection createConnection(OkHttpClient client, String url) {
        return new ClientConnectionImpl(client, url);
    }
}
