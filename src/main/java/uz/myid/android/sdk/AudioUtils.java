/*
 * Audio helpers: isInCall reports whether the AudioManager mode is any of 2 through 6, and
 * adjustPlayerVolume scales a MediaPlayer to the current level of stream type 5.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

public abstract class AudioUtils {
    public static final boolean isInCall(AudioManager audioManager) {
        int mode = audioManager.getMode();
        return mode == 2 || mode == 3 || mode == 4 || mode == 5 || mode == 6;
    }

    public static final void adjustPlayerVolume(MediaPlayer mp, Context context) {
        AudioManager audioManager;
        Object systemService = context.getSystemService("audio");

        if (systemService instanceof AudioManager) {
            audioManager = (AudioManager) systemService;
        } else {
            audioManager = null;
        }

        int currentVolume = audioManager != null ? audioManager.getStreamVolume(5) : 1;
        int maxVolume = audioManager != null ? audioManager.getStreamMaxVolume(5) : 1;
        // Volume is the ratio of current to maximum level, e.g. 3 of 7 gives about 0.43; without
        // an AudioManager both values default to 1, so the player gets full volume 1.0.
        float volume = ((float) currentVolume) / ((float) maxVolume);

        mp.setVolume(volume, volume);
    }
}
