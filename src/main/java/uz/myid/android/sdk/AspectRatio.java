/*
 * Immutable width-and-height pair used to compare sizes and to scale one size against another
 * while keeping its proportions; all arithmetic is int, so divisions truncate.
 */
package uz.myid.android.sdk;

public class AspectRatio implements Comparable<AspectRatio> {

    public final int width;

    public final int height;

    public AspectRatio(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Orders by area, not by proportion: 4x3 (area 12) against 16x9 (area 144) gives -1, and 2x8
     * against 4x4 gives 0.
     */
    public int compareRatio(AspectRatio aspectRatio) {
        int area = this.width * this.height;
        int otherArea = aspectRatio.width * aspectRatio.height;
        if (otherArea < area) {
            return 1;
        }
        return otherArea > area ? -1 : 0;
    }

    public AspectRatio inverse() {
        return new AspectRatio(this.height, this.width);
    }

    /**
     * When this size is no wider in proportion than the target, the result takes the target's
     * width; otherwise it takes the target's height. For example, 4x3 into 16x9 checks 36 <= 48
     * and yields 16x12. A zero width or height on this side divides by zero.
     */
    public AspectRatio fitInside(AspectRatio aspectRatio) {
        int width = this.width;
        int otherHeight = aspectRatio.height;
        int otherWidth = aspectRatio.width;
        int height = this.height;
        if (width * otherHeight <= otherWidth * height) {
            return new AspectRatio(otherWidth, (height * otherWidth) / width);
        }
        return new AspectRatio((width * otherHeight) / height, otherHeight);
    }

    @Override
    public int compareTo(AspectRatio aspectRatio) {
        return compareRatio(aspectRatio);
    }

    /**
     * Same scaling with the opposite test: 4x3 against 16x9 fails 36 >= 48 and yields 12x9.
     */
    public AspectRatio fitOutside(AspectRatio aspectRatio) {
        int width = this.width;
        int otherHeight = aspectRatio.height;
        int otherWidth = aspectRatio.width;
        int height = this.height;
        if (width * otherHeight >= otherWidth * height) {
            return new AspectRatio(otherWidth, (height * otherWidth) / width);
        }
        return new AspectRatio((width * otherHeight) / height, otherHeight);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        AspectRatio aspectRatio = (AspectRatio) obj;
        return this.width == aspectRatio.width && this.height == aspectRatio.height;
    }

    @Override
    public int hashCode() {
        // Built from both fields, so equal pairs share a hash, as equals requires.
        return (this.width * 31) + this.height;
    }

    @Override
    public String toString() {
        return this.width + "x" + this.height;
    }
}
