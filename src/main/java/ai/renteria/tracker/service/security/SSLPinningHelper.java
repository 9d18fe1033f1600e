/*
 * Adds public-key pinning for the API host to an OkHttp builder in two layers. OkHttp's
 * CertificatePinner gets the configured pins, and a network interceptor hashes each response's
 * peer certificates and requires one of them to match a pin. Both layers read the pins from the
 * configuration, and with no pins apply leaves the builder unchanged.
 */
package ai.renteria.tracker.service.security;

import ai.renteria.tracker.core.model.TrackerConfiguration;

import java.net.URL;
import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.CertificatePinner;
import okhttp3.Handshake;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import okio.ByteString;
import uz.myid.android.sdk.AppLogger;
import uz.myid.android.sdk.TrackerLog;

/**
 * Configures SSL pinning and certificate validation
 */
public class SSLPinningHelper {

    private static final String TAG = "SSLPinningHelper";

    private final TrackerConfiguration configuration;

    public SSLPinningHelper(final TrackerConfiguration configuration) {
        this.configuration = configuration;
    }

    /**
     * Apply SSL pinning configuration to OkHttp builder
     */
    public void apply(final OkHttpClient.Builder builder) {
        // A null or empty pin array means no pinning, so neither the pinner nor the interceptor is
        // added.
        if (null == configuration.getSslPins() || configuration.getSslPins().length == 0) {
            // No pinning configured, skip
            return;
        }

        try {
            final String apiUrl = configuration.getApiUrl();
            // Pins are bound only to the host of the API URL. A malformed URL throws here and
            // becomes the IllegalStateException below, which fails the client's construction.
            final URL url = new URL(apiUrl);
            final String hostname = url.getHost();

            final CertificatePinner.Builder pinnerBuilder = new CertificatePinner.Builder();

            // Add pins for the API host
            final String[] pins = configuration.getSslPins();
            for (String pin : pins) {
                // Configured pins are bare base64 SHA-256 hashes of the encoded public key; the
                // sha256/ prefix is added here, so configured values must not carry it.
                pinnerBuilder.add(hostname, "sha256/" + pin);
            }

            builder.certificatePinner(pinnerBuilder.build());

            // Add network interceptor for additional verification
            builder.addNetworkInterceptor(chain -> {
                // As a network interceptor it sees the live connection's handshake. The check runs
                // after the response arrives, and a mismatch fails the call with an IOException
                // instead of returning the response.
                Response response = chain.proceed(chain.request());
                
                // Verify certificates on each response
                verifyCertificates(response);

                return response;
            });

            TrackerLog.debug(TAG, "SSL pinning configured with " + configuration.getSslPins().length + " pins");

        } catch (Exception e) {
            TrackerLog.error(TAG, "Failed to configure SSL pinning", e);
            AppLogger.getInstance().report(e);
            // Any failure is reported and rethrown unchecked, so DefaultNetworkService's
            // constructor fails instead of building a client without pins.
            throw new IllegalStateException("Failed to configure SSL pinning", e);
        }
    }

    /**
     * Verify certificates from response
     */
    private void verifyCertificates(Response response) throws SSLPeerUnverifiedException {
        final Handshake handshake = response.handshake();

        // No handshake means a plain HTTP exchange, and the manual check is skipped for it.
        if (null == handshake) {
            return;
        }

        final String[] pins = configuration.getSslPins();
        if (null == pins) {
            return;
        }

        // Get all certificates in the chain
        boolean matched = false;
        final List<Certificate> certs = handshake.peerCertificates();
        for (Certificate cert : certs) {
            // SHA-256 hash of the encoded public key
            final String pin = ByteString.of(cert.getPublicKey().getEncoded()).sha256().base64();

            // Check if matches any pin
            for (String p : pins) {
                // One match anywhere in the chain, whether leaf, intermediate or root, is enough;
                // both loops stop at the first match.
                if (p.equals(pin)) {
                    matched = true;
                    break;
                }
            }

            if (matched) {
                break;
            }
        }

        // An empty chain also ends here with matched false. The exception is an IOException, so
        // callers see it as a network failure.
        if (!matched) {
            throw new SSLPeerUnverifiedException("Certificate pinning failure (manual check)");
        }
    }
}
