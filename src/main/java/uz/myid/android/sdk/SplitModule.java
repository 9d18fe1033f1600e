/*
 * Providers is a singleton that builds the network objects for this module. The environment
 * chooses the webview URL, and ApiService is assembled from the client, the network config, the
 * JSON converter and the common parameters from AuthInterceptor. Device id and language come from
 * the context and the config settings, and the HTTP client has a 10-second call timeout.
 */
package uz.myid.android.sdk;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import kotlin.Pair;

import okhttp3.OkHttpClient;

public interface SplitModule {
    public static final Providers factory = Providers.INSTANCE;

    public static final class Providers {
        public static final Providers INSTANCE = new Providers();

        public final JsonConverter provideJsonConverter(SplitEnvironment environment) {
            return new JsonConverter(environment.getBaseUrl());
        }

        public final WebViewUrl provideWebViewUrl(SplitEnvironment environment) {
            // PROD and SANDBOX share one URL and TESTING uses a separate host; any other value
            // goes to Unreachable.throwUnsupported.
            switch (environment) {
                case PROD:
                case SANDBOX:
                    return new WebViewUrl("https://split.yandex.uz/fintech/account/webview/click");
                case TESTING:
                    return new WebViewUrl("https://test.split.yandex.uz/fintech/account/webview/click");
                default:
                    Unreachable.throwUnsupported();
                    return null;
            }
        }

        public final SplitEnvironment provideEnvironment(AppEnvironment environment, EnvironmentMapper locator) {
            return locator.map(environment);
        }

        public final AuthInterceptor provideCommonParams(Context context, ConfigSettings configSettings) {
            // Two common parameters, language and device id. String.valueOf turns a null id into
            // the text "null".
            return new AuthInterceptor(MapFactory.of(new Pair[]{new Pair<>(ParamKey.Lang.getKey(), LanguageTags.fromSettings(configSettings)), new Pair<>(ParamKey.DeviceId.getKey(), String.valueOf(ContextUtils.getAndroidId(context)))}));
        }

        public final BuildParams provideBuildParams(Context context, SplitEnvironment environment) {
            // Build, version and platform are fixed strings, while the environment name and device
            // id vary.
            return new BuildParams(MapUtils.mapOf(Pairs.of("build", "prod+release"), Pairs.of("environment", environment.name()), Pairs.of("version", "1.1.0"), Pairs.of("platform", "android"), Pairs.of("device_id", String.valueOf(ContextUtils.getAndroidId(context)))));
        }

        public final ApiService provideApiClient(OkHttpClient httpClient, NetworkConfig networkConfig, JsonConverter splitUrlProvider, AuthInterceptor commonParams) {
            // Only the interceptor's parameter map is passed on to ApiService.
            return new ApiService(commonParams.getParams(), httpClient, networkConfig, splitUrlProvider);
        }

        public final OkHttpClient provideHttpClient() {
            TimeUnit timeUnit = TimeUnit.SECONDS;
            // callTimeout bounds the whole call at 10 seconds; other timeouts keep OkHttp's
            // defaults.
            return new OkHttpClient.Builder().callTimeout(10L, timeUnit).build();
        }
    }
}
