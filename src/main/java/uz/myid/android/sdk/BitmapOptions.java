/*
 * Writes the color space that a BitmapFactory decode using these options should target.
 */
package uz.myid.android.sdk;

import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

public final class BitmapOptions {
   public static void setColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
      options.inPreferredColorSpace = colorSpace;
   }
}
