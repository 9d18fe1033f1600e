/*
 * Declares trust-store operations that each return a KeyInfo2: loading a store, parsing a signed
 * trust list, and building a trust manager, with the certificate and key-management exceptions
 * each may throw. It also reports the trust-list version as an Integer that may be null.
 */
package uz.myid.android.sdk;

import com.zallador.talseccertificates.data.SignedTrustListData;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

public interface TrustListProvider {

    public KeyInfo2 loadTrustStore() throws CertificateException;

    public KeyInfo2 parseTrustList(SignedTrustListData signedTrustList);

    public KeyInfo2 createTrustManager() throws KeyManagementException, NoSuchAlgorithmException, CertificateException;

    public Integer getTrustListVersion();

}
