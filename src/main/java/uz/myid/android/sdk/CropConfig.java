/*
 * Holds crop settings: target rotation, aspect ratio, scale type and layout direction. They are
 * normally built through the nested Builder, which takes the aspect ratio and scale type up front
 * and defaults rotation to 1 and layout direction to 0.
 */
package uz.myid.android.sdk;

import android.util.Rational;

public final class CropConfig {
    /**
     * The fields are public and non-final, so a built config can still be changed afterwards.
     */
    public int targetRotation;
    public Rational aspectRatio;
    public int scaleType;
    public int layoutDirection;

    public CropConfig(int targetRotation, Rational aspectRatio, int scaleType, int layoutDirection) {
        this.targetRotation = targetRotation;
        this.aspectRatio = aspectRatio;
        this.scaleType = scaleType;
        this.layoutDirection = layoutDirection;
    }

    public Rational getAspectRatio() {
        return this.aspectRatio;
    }

    public int getLayoutDirection() {
        return this.layoutDirection;
    }

    public int getScaleType() {
        return this.scaleType;
    }

    public int getTargetRotation() {
        return this.targetRotation;
    }

    /**
     * Aspect ratio and scale type are fixed at construction. Both setters return the builder, so
     * calls can be chained before build.
     */
    public static final class Builder {
        public final Rational aspectRatio;
        public int targetRotation = 1;
        public int layoutDirection = 0;
        public final int scaleType;

        public Builder(Rational aspectRatio, int scaleType) {
            this.aspectRatio = aspectRatio;
            this.scaleType = scaleType;
        }

        public Builder setTargetRotation(int targetRotation) {
            this.targetRotation = targetRotation;
            return this;
        }

        public Builder setLayoutDirection(int layoutDirection) {
            this.layoutDirection = layoutDirection;
            return this;
        }

        /**
         * The aspect ratio goes through Preconditions6.checkNotNull before the four values are
         * copied, and each call returns a separate CropConfig.
         */
        public CropConfig build() {
            Preconditions6.checkNotNull(this.aspectRatio, "The crop aspect ratio must be set.");
            return new CropConfig(this.targetRotation, this.aspectRatio, this.scaleType, this.layoutDirection);
        }
    }
}
