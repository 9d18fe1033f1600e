/*
 * Wraps one MediaCodec input slot, identified by its index, as a buffer that can be filled and
 * then submitted once. Callers write into buffer and may set a presentation time and an
 * end-of-stream flag, then call submit or submitEmptyBuffer. An atomic flag makes the first
 * submission win and blocks later setters. A completer resolves the termination future with null
 * on success, or with the IllegalStateException raised by the codec.
 */
package uz.myid.android.sdk;

import android.media.MediaCodec;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class MediaCodecInputBuffer implements CodecInputBuffer {
    public final MediaCodec codec;
    public final int index;
    public final ByteBuffer buffer;
    public final FutureAdapter.Completer completer;
    public final ResultFuture future;
    /**
     * Set by the first submit or submitEmptyBuffer call and never reset, so each instance queues
     * its slot at most once.
     */
    public final AtomicBoolean submitted = new AtomicBoolean(false);
    public long presentationTimeUs = 0L;
    public boolean endOfStream = false;

    public MediaCodecInputBuffer(MediaCodec codec, int index) {
        this.codec = (MediaCodec) Preconditions6.checkNotNull(codec);
        this.index = Preconditions6.checkArgumentNonnegative(index);
        buffer = codec.getInputBuffer(index);
        // The completer is captured inside the getFuture callback. The check below requires that
        // callback to have run before getFuture returned.
        AtomicReference completerRef = new AtomicReference<>();
        future = FutureAdapter.getFuture(completer -> {
            completerRef.set(completer);
            return "Terminate InputBuffer";
        });
        this.completer = (FutureAdapter.Completer) Preconditions6.checkNotNull((FutureAdapter.Completer) completerRef.get());
    }

    @Override
    public ResultFuture getTerminationFuture() {
        return FutureUtils2.nonCancellationPropagating(future);
    }

    @Override
    public boolean submit() {
        boolean notSubmittedYet = !submitted.getAndSet(true);
        if (notSubmittedYet) {
            try {
                // The buffer's position is passed as the offset and its limit as the size. The
                // end-of-stream flag becomes BUFFER_FLAG_END_OF_STREAM, or 0 when the flag is
                // unset.
                codec.queueInputBuffer(index, buffer.position(), buffer.limit(),
                        presentationTimeUs, endOfStream ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
                completer.set(null);
            } catch (IllegalStateException e) {
                completer.setException(e);
                // The submitted flag stays true after this failure, so later calls return false
                // without queueing again.
                return false;
            }
        }
        // True only for the first call, and only when queueing succeeded.
        return notSubmittedYet;
    }

    @Override
    public void setEndOfStream(boolean isEndOfStream) {
        // Throws through CoroutineGuard.fail once the buffer has been submitted, so changes after
        // queueing are rejected.
        checkNotSubmitted();
        endOfStream = isEndOfStream;
    }

    @Override
    public void setPresentationTimeUs(long timeUs) {
        checkNotSubmitted();
        // Negative timestamps are rejected. For example, -1 fails here, while 0 is accepted.
        Preconditions6.checkArgument(timeUs >= 0);
        presentationTimeUs = timeUs;
    }

    /**
     * Queues the slot with zero offset, size, time and flags, ignoring any timestamp or
     * end-of-stream flag already set. Unlike submit, it returns true on the first call even when
     * queueing threw; the failure reaches callers only through the future.
     */
    public boolean submitEmptyBuffer() {
        boolean notSubmittedYet = !submitted.getAndSet(true);
        if (notSubmittedYet) {
            try {
                codec.queueInputBuffer(index, 0, 0, 0, 0);
                completer.set(null);
            } catch (IllegalStateException e) {
                completer.setException(e);
            }
        }
        return notSubmittedYet;
    }

    public final void checkNotSubmitted() {
        if (submitted.get()) {
            CoroutineGuard.fail("The buffer is submitted or canceled.");
        }
    }
}
