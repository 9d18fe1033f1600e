package uz.myid.android.sdk;

import android.graphics.Rect;
import android.util.Size;
import android.view.Surface;

import java.io.Closeable;
import java.util.concurrent.Executor;

/**
 * A target that frames are written to; it hands out Surfaces and is closed when no longer needed.
 */
public interface FrameSurface extends Closeable {

    /**
     * Gets the size.
     */
    Size getSize();

    /**
     * Gets the image format.
     */
    int getFormat();

    void applyTransform(float[] original, float[] update, boolean mirroring);

    void updateTransformMatrix(float[] original, float[] update);

    /**
     * Creates a {@link Surface}; the listener is called on the given executor.
     */
    Surface createSurface(Executor executor, SurfaceListener listener);

    /**
     * Narrows Closeable.close so that callers need not handle IOException.
     */
    @Override
    void close();

    /**
     * Immutable description of one output: its size, crop, rotation, mirroring and effect.
     */
    abstract class OutputSpec {

        /**
         * The size of the target output.
         */
        public abstract Size getOutputSize();

        /**
         * The crop rect of the target output.
         */
        public abstract Rect getCropRect();

        /**
         * The rotation degrees of the target output.
         */
        public abstract int getRotationDegrees();

        /**
         * Whether the output should be mirrored.
         */
        public abstract boolean isMirrored();

        public abstract CameraInternal getEffect();

        /**
         * Creates an instance.
         */
        public static OutputSpec create(Size outputSize, Rect cropRect,
                                        CameraInternal effect,
                                        int rotationDegrees, boolean mirroring) {
            return new OutputSpecImpl(outputSize, cropRect, effect, rotationDegrees, mirroring);
        }
    }

    /**
     * Pairs an output surface with its index.
     */
    abstract class IndexedOutput {
        public abstract int getIndex();

        /**
         * The {@link FrameSurface} that is associated with the index.
         */
        public abstract FrameSurface getOutput();

        /**
         * Creates a new instance.
         */
        public static IndexedOutput create(int index, FrameSurface output) {
            return new IndexedOutputImpl(index, output);
        }
    }
}
