/*
 * Measures a height or a width for a given size using a Compose Density.
 */
package uz.myid.android.sdk;

import androidx.compose.ui.unit.Density;

public interface ImageMeasurer {
    int measureHeight(Density density, int size);

    int measureWidth(Density density, int size);
}
