/*
 * Histogram aggregation with caller-chosen bucket boundaries that also acts as an interceptor:
 * shouldIntercept accepts only counter and histogram descriptors, and intercept then builds a
 * HistogramAggregator from the boundaries. The boundary list is converted to a double array once
 * in the constructor, and that array is reused by every aggregator this instance creates.
 */
package uz.myid.android.sdk;

import java.util.List;

public final class ExplicitBucketHistogramAggregation implements MetricAggregation, RequestInterceptor2 {
  /**
   * Built during class initialization from BucketBoundaries.DEFAULT and returned by getDefault, so
   * every caller of getDefault shares one instance.
   */
  public static final MetricAggregation DEFAULT = create(BucketBoundaries.DEFAULT);
  public final List boundaries;
  public final double[] boundariesArray;

  public ExplicitBucketHistogramAggregation(List boundaries) {
    this.boundaries = boundaries;
    this.boundariesArray = BucketBoundaries.toArray(boundaries);
  }

  public static MetricAggregation create(List boundaries) {
    return new ExplicitBucketHistogramAggregation(boundaries);
  }

  public static MetricAggregation getDefault() {
    return DEFAULT;
  }

  @Override
  public boolean shouldIntercept(KeyedDescriptor descriptor) {
    switch (descriptor.getType()) {
      case COUNTER:
      case HISTOGRAM:
        return true;
      default:
        return false;
    }
  }

  @Override
  public MetricAggregator intercept(KeyedDescriptor descriptor, SampleFilter filter, DataReuseMode reuseMode) {
    return new HistogramAggregator(this.boundariesArray, SamplerFactories.filtered(filter, SamplerFactories.forBuckets(Clock3.getDefault(), this.boundaries)), reuseMode);
  }

  @Override
  public String toString() {
    // For boundaries printing as [1.0, 5.0], the result is
    // ExplicitBucketHistogramAggregation([1.0, 5.0]).
    String boundariesText = this.boundaries.toString();
    StringBuilder builder = new StringBuilder();
    builder.append("ExplicitBucketHistogramAggregation(");
    builder.append(boundariesText);
    builder.append(")");
    return builder.toString();
  }
}
