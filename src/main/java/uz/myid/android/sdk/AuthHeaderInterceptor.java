/*
 * OkHttp interceptor that adds language, session, device, client and accept headers to each
 * outgoing request, then turns 401 and 500 responses into exceptions. The session key, device id
 * and client id are read through SuspendBridge.executeSuspend, and their results are used straight
 * away as header values. A header the caller already set is kept, because each header is added
 * only when it is absent.
 */
package uz.myid.android.sdk;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthHeaderInterceptor implements Interceptor {
    public final PreferenceStore3 sessionProvider;
    public final SettingsStore clientProvider;
    public final LocalizationManager localeProvider;

    public AuthHeaderInterceptor(PreferenceStore3 preferenceStore3, SettingsStore settingsStore, LocalizationManager localizationManager) {
        this.sessionProvider = preferenceStore3;
        this.clientProvider = settingsStore;
        this.localeProvider = localizationManager;
    }

    /**
     * Adds the header only when the value is non-null and the original request lacks that name;
     * checking the original request rather than the builder is what keeps caller-set values.
     */
    public static final void addHeaderIfAbsent(Request request, Request.Builder builder, String str, String str2) {
        if (str2 != null && request.header(str) == null) {
            builder.header(str, str2);
        }
    }

    @Override // okhttp3.Interceptor
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String sessionKey = (String) SuspendBridge.executeSuspend(this.sessionProvider.observeSessionKey());
        String deviceId = (String) SuspendBridge.executeSuspend(this.sessionProvider.observeDeviceId());
        // A missing client id stays null, so client-id is only added when there is one and the
        // request doesn't already have it.
        Object clientIdValue = SuspendBridge.executeSuspend(this.clientProvider.loadClientId());
        String clientId = clientIdValue != null ? String.valueOf(clientIdValue) : null;
        Request.Builder builder = request.newBuilder();
        addHeaderIfAbsent(request, builder, "Accept-Language", this.localeProvider.getConfig().getKey());
        addHeaderIfAbsent(request, builder, "session-key", sessionKey);
        addHeaderIfAbsent(request, builder, "device-id", deviceId);
        addHeaderIfAbsent(request, builder, "client-id", clientId);
        addHeaderIfAbsent(request, builder, "accept", "application/json");
        Response response = chain.proceed(builder.build());
        // Closing before throwing releases the response body and its connection; every other
        // status code, including other 4xx and 5xx codes, is returned unchanged.
        if (response.code() == 401) {
            response.close();
            throw new UnauthorizedException();
        }
        if (response.code() == 500) {
            response.close();
            throw new ServerErrorException();
        }
        return response;
    }
}
