/*
 * Immutable value holding an index with two double measures, with value-based equality, hashing
 * and a readable toString.
 */
package uz.myid.android.sdk;

public final class NextProgress {

    public final int currentIndex;
    public final double offsetPercentage;
    public final double progress;

    public NextProgress(int currentIndex, double offsetPercentage, double progress) {
        this.currentIndex = currentIndex;
        this.offsetPercentage = offsetPercentage;
        this.progress = progress;
    }

    public final int getCurrentIndex() {
        return this.currentIndex;
    }

    public final double getOffsetPercentage() {
        return this.offsetPercentage;
    }

    public final double getProgress() {
        return this.progress;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof NextProgress)) {
            return false;
        }

        NextProgress other = (NextProgress) obj;

        // Double.compare is used rather than ==, so NaN equals NaN and 0.0 differs from -0.0,
        // keeping equals consistent with Double.hashCode in hashCode.
        return currentIndex == other.currentIndex
                && Double.compare(offsetPercentage, other.offsetPercentage) == 0
                && Double.compare(progress, other.progress) == 0;
    }

    public int hashCode() {
        // E.g. index 1, offset 0.0, progress 0.0 gives (31*1 + 0)*31 + 0 = 961, since
        // Double.hashCode(0.0) is 0.
        int result = Integer.hashCode(currentIndex);
        result = 31 * result + Double.hashCode(offsetPercentage);
        result = 31 * result + Double.hashCode(progress);
        return result;
    }

    public String toString() {
        // Prints, for example, NextProgress(currentIndex=1, offsetPercentage=0.5, progress=0.25).
        return "NextProgress(currentIndex="
                + currentIndex
                + ", offsetPercentage="
                + offsetPercentage
                + ", progress="
                + progress
                + ")";
    }
}
