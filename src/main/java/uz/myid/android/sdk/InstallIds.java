/*
 * Immutable holder of three id strings exposed through ukc.a's accessors: c returns
 * crashlyticsInstallId, e returns firebaseInstallationId and d returns
 * firebaseAuthenticationToken. Only crashlyticsInstallId is required; the other two may be null
 * and are compared and hashed null-safely. equals accepts any ukc.a and reads the other side only
 * through those accessors.
 */
package uz.myid.android.sdk;

public final class InstallIds extends ukc.a {
    public final String crashlyticsInstallId;
    public final String firebaseInstallationId;
    public final String firebaseAuthenticationToken;

    public InstallIds(String crashlyticsInstallId, String firebaseInstallationId, String firebaseAuthenticationToken) {
        // A null crashlyticsInstallId is reported through ErrorReporter2, then throw null raises a
        // NullPointerException if report returns, so no instance is built with that field null.
        if (crashlyticsInstallId != null) {
            this.crashlyticsInstallId = crashlyticsInstallId;
            this.firebaseInstallationId = firebaseInstallationId;
            this.firebaseAuthenticationToken = firebaseAuthenticationToken;
        } else {
            ErrorReporter2.report("Null crashlyticsInstallId");
            throw null;
        }
    }

    @Override
    public String c() {
        return this.crashlyticsInstallId;
    }

    @Override
    public String d() {
        return this.firebaseAuthenticationToken;
    }

    @Override
    public String e() {
        return this.firebaseInstallationId;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ukc.a) {
            ukc.a that = (ukc.a) o;
            // crashlyticsInstallId is never null after construction, so plain equals is used here,
            // while the other two fields allow null on either side.
            if (this.crashlyticsInstallId.equals(that.c())) {
                String obj = this.firebaseInstallationId;
                if (obj == null ? that.e() == null : obj.equals(that.e())) {
                    String str = this.firebaseAuthenticationToken;
                    String d = that.d();
                    if (str == null ? d == null : str.equals(d)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step XORs in one field's hash, with 0 for a null field, and every step but the last
        // multiplies by 1000003, so equal objects give equal hashes.
        int h = (this.crashlyticsInstallId.hashCode() ^ 1000003) * 1000003;
        String obj = this.firebaseInstallationId;
        int result = 0;
        int result2 = ((h ^ (obj == null ? 0 : obj.hashCode())) * 1000003);
        String str = this.firebaseAuthenticationToken;
        if (str != null) {
            result = str.hashCode();
        }
        return result2 ^ result;
    }

    @Override
    public String toString() {
        return "InstallIds{crashlyticsInstallId=" + this.crashlyticsInstallId + ", firebaseInstallationId="
                + this.firebaseInstallationId + ", firebaseAuthenticationToken=" + this.firebaseAuthenticationToken
                + "}";
    }
}
