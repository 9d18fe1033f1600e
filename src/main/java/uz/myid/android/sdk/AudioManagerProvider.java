/*
 * Static accessor that takes an AudioManager from AudioModule.INSTANCE for the context, passes it
 * through etj.d and casts the result.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.media.AudioManager;

public abstract class AudioManagerProvider implements mw9 {
    public static AudioManager getAudioManager(Context context) {
        return (AudioManager) etj.d(AudioModule.INSTANCE.provideAudioManager(context));
    }
}
