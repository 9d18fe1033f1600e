package uz.myid.android.sdk;

/**
 * Exposes the four edge insets of a padding as float values.
 */
public interface PaddingValues {
    float getBottom();

    float getEnd();

    float getStart();

    float getTop();
}
