/*
 * Holds one shared tag constant, built once from 1, 10 and a name.
 */
package uz.myid.android.sdk;

public abstract class ResourceMetricsTags {
   public static final OutputBuffer resourceMetricsTag = OutputBuffer.of(1, 10, "resourceMetrics");
}
