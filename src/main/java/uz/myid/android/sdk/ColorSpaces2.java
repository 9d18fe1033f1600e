/*
 * Thin factory that builds an Android ColorSpace.Rgb from a name, to-XYZ values and transfer
 * parameters.
 */
package uz.myid.android.sdk;

import android.graphics.ColorSpace;

public abstract class ColorSpaces2 {
    public static ColorSpace.Rgb createRgbColorSpace(String name, float[] toXyz, ColorSpace.Rgb.TransferParameters transferParameters) {
        return new ColorSpace.Rgb(name, toXyz, transferParameters);
    }
}
