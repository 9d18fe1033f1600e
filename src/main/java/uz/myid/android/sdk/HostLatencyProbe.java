/*
 * Declares minimum, maximum, average and median over long sample arrays, and a probe of an
 * InetAddress that returns such samples.
 */
package uz.myid.android.sdk;

import java.net.InetAddress;

public interface HostLatencyProbe {
    long getMinimum(long[] samples);

    long getMaximum(long[] samples);

    long getAverage(long[] samples);

    long getMedian(long[] samples);

    long[] probe(InetAddress address, float firstValue, float secondValue, int firstCount, int secondCount, ProbeListener probeListener);
}
