/*
 * Immutable set of left, top, right and bottom int offsets. It is built either directly or through
 * a Builder whose setters chain and whose unset fields default to 0.
 */
package uz.myid.android.sdk;

public class Insets4 {
    public final int bottom;
    public final int left;
    public final int right;
    public final int top;

    public int getLeft() {
        return this.left;
    }

    public int getTop() {
        return this.top;
    }

    public int getRight() {
        return this.right;
    }

    /**
     * The last argument is ignored, and Builder.build passes null for it.
     */
    public Insets4(int left, int top, int right, int bottom, yva marker) {
        this(left, top, right, bottom);
    }

    public Insets4(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public static class Builder {
        public int bottom;
        public int left;
        public int right;
        public int top;

        /**
         * Copies the current values into a new Insets4, so the Builder can be changed or reused
         * afterwards without affecting the result.
         */
        public Insets4 build() {
            return new Insets4(this.left, this.top, this.right, this.bottom, null);
        }

        public Builder setBottom(int bottom) {
            this.bottom = bottom;
            return this;
        }

        public Builder setTop(int top) {
            this.top = top;
            return this;
        }

        public Builder setRight(int right) {
            this.right = right;
            return this;
        }

        public Builder setLeft(int left) {
            this.left = left;
            return this;
        }
    }
}
