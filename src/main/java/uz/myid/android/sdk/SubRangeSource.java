/*
 * Exposes a window of another RangeInputSource. start and end are fixed at construction, each
 * clamped into the range 0 to the source's length. Reads are given relative to start and clamped
 * so they never pass end.
 */
package uz.myid.android.sdk;

import java.io.IOException;
import java.io.InputStream;

public final class SubRangeSource extends RangeInputSource {
    public final RangeInputSource source;
    public final long start;
    public final long end;

    public SubRangeSource(RangeInputSource source, long start, long length) {
        this.source = source;
        this.start = clampPosition(start);
        this.end = clampPosition(this.start + length);
    }

    /**
     * Negative positions become 0 and positions past the source's current length become that
     * length.
     */
    public final long clampPosition(long position) {
        long clamped = 0;
        if (position >= 0) {
            if (position > this.source.getLength()) {
                clamped = this.source.getLength();
            } else {
                clamped = position;
            }
        }
        return clamped;
    }

    @Override
    public final long getLength() {
        return this.end - this.start;
    }

    @Override
    public final InputStream openRange(long offset, long length) throws IOException {
        // For example, with start 10 and end 50, openRange(30, 20) begins at 40 and stops at
        // min(60, 50) = 50, so 10 bytes are requested from the source.
        long clampPosition = Math.min(clampPosition(this.start + offset), this.end);
        long clampPosition2 = Math.min(clampPosition(length + clampPosition), this.end);
        return this.source.openRange(clampPosition, clampPosition2 - clampPosition);
    }

    /**
     * Closing the window does nothing, so the underlying source stays open.
     */
    @Override
    public final void close() {
    }
}
