/*
 * Extends the platform EdgeEffect with a running distance total that triggers onRelease once its
 * magnitude passes the pixel value of Dp.of(1.0F). Every pull, absorb or release clears the total,
 * so accumulate counts only distance since the last such event.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.widget.EdgeEffect;

public final class OverscrollEffect extends EdgeEffect {
    public float accumulatedDistance;

    public final float releaseThreshold;

    public OverscrollEffect(Context context) {
        super(context);
        this.releaseThreshold = DensityProvider.of(context).toPx(Dp.of(1.0F));
    }

    public final void accumulate(float distance) {
        this.accumulatedDistance += distance;
        // Example: with a 3 px threshold, deltas 2 then 2 reach 4 > 3, so the effect releases and
        // the total returns to 0. A total equal to the threshold does not release.
        if (Math.abs(this.accumulatedDistance) > this.releaseThreshold) {
            onRelease();
        }
    }

    @Override // android.widget.EdgeEffect
    public void onAbsorb(int velocity) {
        this.accumulatedDistance = 0.0f;
        super.onAbsorb(velocity);
    }

    @Override // android.widget.EdgeEffect
    public void onPull(float deltaDistance, float displacement) {
        this.accumulatedDistance = 0.0f;
        super.onPull(deltaDistance, displacement);
    }

    @Override // android.widget.EdgeEffect
    public void onRelease() {
        this.accumulatedDistance = 0.0f;
        super.onRelease();
    }

    @Override // android.widget.EdgeEffect
    public void onPull(float deltaDistance) {
        this.accumulatedDistance = 0.0f;
        super.onPull(deltaDistance);
    }
}
