/*
 * Value object for a device's OS release, OS code name and rooted flag, exposed through the
 * SessionSettings.Settings getters. The constructor refuses null strings, so equals and hashCode
 * can dereference both without checks. equals accepts any Settings implementation and compares
 * through its getters.
 */
package uz.myid.android.sdk;

public final class OsInfo extends SessionSettings.Settings {
    public final String osCodeName;
    public final String osRelease;
    public final boolean rooted;

    public OsInfo(String osRelease, String osCodeName, boolean rooted) {
        if (osRelease == null) {
            ErrorReporter2.report("Null osRelease");
            // throw null raises a NullPointerException right after the report, so construction
            // never completes with a null field.
            throw null;
        }
        this.osRelease = osRelease;
        if (osCodeName != null) {
            this.osCodeName = osCodeName;
            this.rooted = rooted;
        } else {
            ErrorReporter2.report("Null osCodeName");
            throw null;
        }
    }

    @Override
    public boolean isRooted() {
        return this.rooted;
    }

    @Override
    public String getOsCodeName() {
        return this.osCodeName;
    }

    @Override
    public String getOsRelease() {
        return this.osRelease;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SessionSettings.Settings) {
            SessionSettings.Settings osData = (SessionSettings.Settings) o;
            if (this.osRelease.equals(osData.getOsRelease()) && this.osCodeName.equals(osData.getOsCodeName()) && this.rooted == osData.isRooted()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // 1231 and 1237 are what Boolean.hashCode gives for true and false; the release and code
        // name hashes are mixed in with the multiplier 1000003.
        return (this.rooted ? 1231 : 1237) ^ ((((this.osRelease.hashCode() ^ 1000003) * 1000003) ^ this.osCodeName.hashCode()) * 1000003);
    }

    @Override
    public String toString() {
        return "OsData{osRelease=" + this.osRelease + ", osCodeName=" + this.osCodeName + ", isRooted=" + this.rooted + "}";
    }
}
