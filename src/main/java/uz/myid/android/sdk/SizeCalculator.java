/*
 * Picks a size through a replaceable strategy. selectBounds hands the candidates and the reference
 * ratio, inverted when z is true, to strategy.select, and toRect asks the strategy for a Rect from
 * an item and the stored reference. capacity is only stored and returned.
 */
package uz.myid.android.sdk;

import android.graphics.Rect;

import java.util.List;

public class SizeCalculator {
    public int capacity;
    public AspectRatio reference;
    public boolean reversed = false;
    public SizeSelectionStrategy strategy;

    public SizeCalculator(int capacity, AspectRatio outputRatio) {
        this.strategy = new DefaultSizeSelectionStrategy();
        this.capacity = capacity;
        this.reference = outputRatio;
    }

    /**
     * When no reference is set, the strategy receives null bounds.
     */
    public AspectRatio selectBounds(List list, boolean z) {
        AspectRatio orientationBounds = resolveBounds(z);
        return this.strategy.select(list, orientationBounds);
    }

    /**
     * Returns the reference ratio, inverted when requested, or null when no reference is set.
     */
    public AspectRatio resolveBounds(boolean z) {
        AspectRatio aspectRatio = this.reference;
        return aspectRatio == null ? null : z ? aspectRatio.inverse() : aspectRatio;
    }

    public int getCapacity() {
        return this.capacity;
    }

    public Rect toRect(AspectRatio item) {
        return this.strategy.computeRect(item, this.reference);
    }

    public void setStrategy(SizeSelectionStrategy strategy) {
        this.strategy = strategy;
    }
}
