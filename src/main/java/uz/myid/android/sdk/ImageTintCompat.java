/*
 * Static helpers that read and set an ImageView's tint list and tint mode, each forwarding to the
 * nested ImageTintImpl, which calls the matching ImageView method directly.
 */
package uz.myid.android.sdk;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.widget.ImageView;

public abstract class ImageTintCompat {

    public static ColorStateList getImageTintList(ImageView imageView) {
        return ImageTintImpl.getImageTintList(imageView);
    }

    public static PorterDuff.Mode getImageTintMode(ImageView imageView) {
        return ImageTintImpl.getImageTintMode(imageView);
    }

    /**
     * Forwards to ImageTintImpl.setImageTintList; the outer method adds no checks, so null
     * handling is whatever ImageView.setImageTintList does.
     */
    public static void setImageTint(ImageView imageView, ColorStateList colorStateList) {
        ImageTintImpl.setImageTintList(imageView, colorStateList);
    }

    /**
     * The mode decides how the tint colors blend with the drawable, following PorterDuff.Mode
     * rules.
     */
    public static void setImageTintMode(ImageView imageView, PorterDuff.Mode mode) {
        ImageTintImpl.setImageTintMode(imageView, mode);
    }

    /**
     * Holds the direct platform calls; the outer helpers only forward here, so a change to tint
     * behavior belongs in these methods.
     */
    public abstract static class ImageTintImpl {

        public static ColorStateList getImageTintList(ImageView imageView) {
            return imageView.getImageTintList();
        }

        public static PorterDuff.Mode getImageTintMode(ImageView imageView) {
            return imageView.getImageTintMode();
        }

        public static void setImageTintList(ImageView imageView, ColorStateList colorStateList) {
            imageView.setImageTintList(colorStateList);
        }

        public static void setImageTintMode(ImageView imageView, PorterDuff.Mode mode) {
            imageView.setImageTintMode(mode);
        }
    }
}
