/*
 * Immutable value holding two DataCollectionLevel settings and a session sampling rate, with
 * equality, hashing and text all built from the same three fields. All fields are final and set
 * once in the constructor, so an instance's hash code stays the same for its lifetime.
 */
package uz.myid.android.sdk;

public final class DataCollectionStatus {
    public final DataCollectionLevel performance;
    public final DataCollectionLevel crashlytics;
    public final double sessionSamplingRate;

    public DataCollectionStatus(DataCollectionLevel performance, DataCollectionLevel crashlytics, double sessionSamplingRate) {
        this.performance = performance;
        this.crashlytics = crashlytics;
        this.sessionSamplingRate = sessionSamplingRate;
    }

    public final DataCollectionLevel getCrashlytics() {
        return this.crashlytics;
    }

    public final DataCollectionLevel getPerformance() {
        return this.performance;
    }

    public final double getSessionSamplingRate() {
        return this.sessionSamplingRate;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DataCollectionStatus)) {
            return false;
        }
        DataCollectionStatus dataCollectionStatus = (DataCollectionStatus) obj;
        // Levels are compared by reference and the rate by Double.compare, so NaN equals NaN while
        // 0.0 and -0.0 differ. This keeps equals consistent with Double.hashCode below.
        return this.performance == dataCollectionStatus.performance && this.crashlytics == dataCollectionStatus.crashlytics && Double.compare(this.sessionSamplingRate, dataCollectionStatus.sessionSamplingRate) == 0;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier combination over the same three fields equals compares;
        // both levels must be non-null here, since hashCode is called on them directly.
        return (((this.performance.hashCode() * 31) + this.crashlytics.hashCode()) * 31) + Double.hashCode(this.sessionSamplingRate);
    }

    @Override
    public String toString() {
        DataCollectionLevel performanceLevel = this.performance;
        DataCollectionLevel crashlyticsLevel = this.crashlytics;
        return "DataCollectionStatus(performance=" + performanceLevel + ", crashlytics=" + crashlyticsLevel + ", sessionSamplingRate=" + this.sessionSamplingRate + ")";
    }
}
