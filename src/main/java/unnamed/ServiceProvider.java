/*
 * Declares getters only, for configuration, settings, device info, profile, history, sessions,
 * entries and certificates.
 */
package unnamed;

import java.util.List;

import uz.myid.android.sdk.lnk;
import uz.myid.android.sdk.tce;

public interface ServiceProvider {
    FlaggedPair getConfig();
    tce getSettings();
    /**
     * The lists are raw-typed, so the compiler does not check their element types.
     */
    List getHistory();
    List getSessions();
    List getEntries();
    lnk getDeviceInfo();
    Variant getProfile();
    List getCertificates();
}
