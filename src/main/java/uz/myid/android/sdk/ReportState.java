/*
 * State marker with one singleton case, Reported, whose equals accepts any Reported and whose hash
 * is a fixed constant.
 */
package uz.myid.android.sdk;

public interface ReportState {

    public static final class Reported implements ReportState {
        public static final Reported INSTANCE = new Reported();

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return !(obj instanceof Reported) ? false : true;
        }

        public int hashCode() {
            return -1669672661;
        }

        public String toString() {
            return "Reported";
        }
    }
}
