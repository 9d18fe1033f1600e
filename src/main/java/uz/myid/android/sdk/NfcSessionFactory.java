/*
 * Gets an NfcSession for an adapter from the default NfcAdapterFactory, passing the result through
 * Checks.checkNotNull before the cast.
 */
package uz.myid.android.sdk;

import android.nfc.NfcAdapter;

public abstract class NfcSessionFactory implements NfcProvider {

    public static NfcSession getNfcSession(NfcAdapter nfcAdapter) {
        return (NfcSession) Checks.checkNotNull(NfcAdapterFactory.DEFAULT.get(nfcAdapter));
    }
}
