/*
 * Carries one android MediaFormat, fixed at construction, as a MediaFormatSource.
 */
package uz.myid.android.sdk;

import android.media.MediaFormat;

public final class MediaFormatHolder implements MediaFormatSource {

    public final MediaFormat format;

    public MediaFormatHolder(MediaFormat format) {
        this.format = format;
    }

}
