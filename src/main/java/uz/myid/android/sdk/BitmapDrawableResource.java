/*
 * Adapts a holder of a Bitmap into a holder whose get builds a BitmapDrawable from that Bitmap and
 * the given Resources. Size, release and initialization are all passed through to the wrapped
 * holder.
 */
package uz.myid.android.sdk;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * 将 Bitmap 资源包装为 BitmapDrawable 资源，每次 get 时新建 BitmapDrawable。
 */
public final class BitmapDrawableResource implements SizedHolder, Initializable {
    public final Resources resources;
    public final SizedHolder resource;

    public BitmapDrawableResource(Resources resources, SizedHolder resource) {
        this.resources = (Resources)Preconditions.requireNonNull(resources);
        this.resource = (SizedHolder)Preconditions.requireNonNull(resource);
    }

    /**
     * A null input gives null, so a missing bitmap holder stays missing instead of being wrapped.
     */
    public static SizedHolder obtain(Resources resources, SizedHolder bitmapResource) {
        if (bitmapResource == null) {
            return null;
        } else {
            return new BitmapDrawableResource(resources, bitmapResource);
        }
    }

    @Override
    public void release() {
        this.resource.release();
    }

    @Override
    public Class<BitmapDrawable> getType() {
        return BitmapDrawable.class;
    }

    @Override
    public BitmapDrawable get() {
        return new BitmapDrawable(this.resources, (Bitmap)this.resource.get());
    }

    @Override
    public int getSize() {
        return this.resource.getSize();
    }

    @Override
    public void initialize() {
        SizedHolder resource = this.resource;
        if (resource instanceof Initializable) {
            ((Initializable)resource).initialize();
        }
    }
}
