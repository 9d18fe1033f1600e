package uz.myid.android.sdk;

/**
 * Turns a size into a height or width under a density.
 */
public interface ImageMeasurer {
    int measureHeight(Density density, int size);

    int measureWidth(Density density, int size);
}
