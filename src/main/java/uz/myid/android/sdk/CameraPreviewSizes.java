/*
 * Two fixed portrait preview sizes, each with a 3:4 width-to-height ratio.
 */
package uz.myid.android.sdk;

import android.util.Size;

public abstract class CameraPreviewSizes {
    public static final Size portraitSmall = new Size(480, 640);
    public static final Size portraitLarge = new Size(720, 960);
}
