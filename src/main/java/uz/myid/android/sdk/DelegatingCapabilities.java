/*
 * Presents another RangeCapabilities with each min/max, key/index and start/end pair exchanged, so
 * callers read the delegate's limits from the opposite side. isSupported and getDefaultRange pass
 * through unchanged.
 */
package uz.myid.android.sdk;

import android.util.Range;

// Wraps another instance and swaps each paired value with its counterpart.
public class DelegatingCapabilities implements RangeCapabilities {
    public DelegatingCapabilities(RangeCapabilities delegate) {
        this.delegate = delegate;
        // The delegate must report isSupported() when this wrapper is built, and the result goes
        // to Preconditions6.checkArgument; a null delegate fails earlier, on the call itself.
        Preconditions6.checkArgument(delegate.isSupported());
    }

    @Override
    public boolean isSupported() {
        return this.delegate.isSupported();
    }

    @Override
    public int getMinIndex() {
        return this.delegate.getMaxIndex();
    }

    @Override
    public int getMaxIndex() {
        return this.delegate.getMinIndex();
    }

    @Override
    public Range getRangeForKey(int key) {
        return this.delegate.getRangeForIndex(key);
    }

    @Override
    public Range getRangeForIndex(int index) {
        return this.delegate.getRangeForKey(index);
    }

    @Override
    public Range getDefaultRange() {
        return this.delegate.getDefaultRange();
    }

    @Override
    public Range getMinRange() {
        return this.delegate.getMaxRange();
    }

    @Override
    public Range getMaxRange() {
        return this.delegate.getMinRange();
    }

    @Override
    public boolean isCompatible(int start, int end) {
        // The arguments are swapped: isCompatible(10, 20) asks the delegate isCompatible(20, 10).
        return this.delegate.isCompatible(end, start);
    }

    public final RangeCapabilities delegate;
}
