package ai.renteria.tracker.service.network;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * Trust all certificates manager for unsafe mode.
 * WARNING: This bypasses all certificate validation!
 */
public final class TrustAllManager implements X509TrustManager {
    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) {
        // Trust all client certificates
    }
    
    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType) {
        // Trust all server certificates
    }
    
    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
