/*
 * Immutable description of an image buffer's width, height, rotation and format. Builder checks
 * each value as it is set, throwing IllegalArgumentException through Preconditions.checkArgument.
 * build then passes the stored values to the constructor.
 */
package uz.myid.android.sdk;

import com.google.android.gms.common.internal.Preconditions;

public class ImageBufferInfo {
    public final int width;
    public final int height;
    public final int rotation;
    public final int format;

    /**
     * The marker argument is ignored; this overload only forwards to the four-value constructor.
     */
    public ImageBufferInfo(int i, int i2, int i3, int i4, ImageBufferMarker imageBufferMarker) {
        this(i, i2, i3, i4);
    }

    public int getFormat() {
        return this.format;
    }

    public int getHeight() {
        return this.height;
    }

    public int getRotation() {
        return this.rotation;
    }

    public int getWidth() {
        return this.width;
    }

    public static class Builder {
        public int width;
        public int height;
        public int rotation;
        public int format;

        /**
         * build does no checks of its own, so any setter that was never called leaves its field at
         * 0.
         */
        public ImageBufferInfo build() {
            return new ImageBufferInfo(this.width, this.height, this.rotation, this.format, null);
        }

        public Builder setFormat(int i) {
            // Only these two format codes pass; any other value throws.
            Preconditions.checkArgument(i == 842094169 || i == 17);
            this.format = i;
            return this;
        }

        public Builder setHeight(int i) {
            Preconditions.checkArgument(i > 0, "Image buffer height should be positive.");
            this.height = i;
            return this;
        }

        public Builder setRotation(int i) {
            // Rotation must be one of the four codes 0 to 3.
            Preconditions.checkArgument(i == 0 || i == 1 || i == 2 || i == 3);
            this.rotation = i;
            return this;
        }

        public Builder setWidth(int i) {
            Preconditions.checkArgument(i > 0, "Image buffer width should be positive.");
            this.width = i;
            return this;
        }
    }

    /**
     * Stores the values unchecked; only the Builder validates them.
     */
    public ImageBufferInfo(int i, int i2, int i3, int i4) {
        this.width = i;
        this.height = i2;
        this.rotation = i3;
        this.format = i4;
    }
}
