/*
 * Builds a REST adapter for a base URL with "/api/" appended, an OkHttp client with 30-second
 * connect and read timeouts, and the shared JSON converter. If the static pinner field is set,
 * each client built after that point uses it.
 */
package uz.myid.android.sdk;

import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

public abstract class ApiClientFactory2 {
    public static volatile CertificatePinner certificatePinner;
    public static final JsonConverterFactory converterFactory = JsonConverterFactory.create(GsonHolder.gson);

    public static RestAdapter createApi(String baseUrl) {
        RestAdapter.Builder builder = new RestAdapter.Builder().baseUrl(baseUrl + "/api/");
        OkHttpClient.Builder b = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);
        // Reads the volatile field once, so the null check and the use see the same value even if
        // another thread replaces it meanwhile.
        CertificatePinner pinner = certificatePinner;
        if (pinner != null) {
            b.certificatePinner(pinner);
        }
        return builder.client(b.build()).addConverterFactory(converterFactory).build();
    }


}
