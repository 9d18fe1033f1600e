/*
 * Computes a packed size for a Drawable and hands out a lazily created Handler on the main looper,
 * which MainHandlerInitializer supplies.
 */
package uz.myid.android.sdk;

import android.graphics.drawable.Drawable;
import android.os.Handler;

public abstract class DrawableSizes {
	public static final ValueHolder mainHandlerLazy =
			LazyBuilders.lazyWithMode(LazyThreadSafetyMode.NONE, MainHandlerInitializer.INSTANCE);

	public static final long getDrawableSize(Drawable $this$computeDrawableSize) {
		return computeDrawableSize($this$computeDrawableSize);
	}

	public static final Handler obtainMainHandler() {
		return getMainHandler();
	}

	public static final long computeDrawableSize(Drawable $this$computeDrawableSize) {
		// Both intrinsic dimensions must be non-negative. A drawable with no intrinsic size
		// reports -1, and gets the unspecified size instead.
		if ($this$computeDrawableSize.getIntrinsicWidth() >= 0
				&& $this$computeDrawableSize.getIntrinsicHeight() >= 0) {
			// For example, a drawable 24 wide and 48 high packs 24 and 48 into one long.
			return FloatPairs.pack($this$computeDrawableSize.getIntrinsicWidth(), $this$computeDrawableSize.getIntrinsicHeight());
		}
		return Size2.Companion.getUnspecified();
	}

	public static final Handler getMainHandler() {
		// The first call runs MainHandlerInitializer; later calls read the value already held.
		Object value = mainHandlerLazy.getValue();
		return (Handler) value;
	}
}
