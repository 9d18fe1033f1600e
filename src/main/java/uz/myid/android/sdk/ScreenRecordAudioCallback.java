/*
 * Audio recording callback that drives the ScreenRecordListener's recording state. When no
 * recordings remain, it stops an active ScreenState unless a virtual display exists; when
 * recordings exist, on API 29 or later, the first configuration whose client audio source is 8, or
 * any while a virtual display exists, starts a new RECORD state.
 */
package uz.myid.android.sdk;

import ai.renteria.tracker.core.model.ScreenState;

import android.media.AudioManager;
import android.media.AudioRecordingConfiguration;
import android.os.Build;

import java.util.List;

public final class ScreenRecordAudioCallback extends AudioManager.AudioRecordingCallback {
    public final ScreenRecordListener recorder;

    public ScreenRecordAudioCallback(ScreenRecordListener screenRecordListener) {
        this.recorder = screenRecordListener;
    }

    @Override
    public final void onRecordingConfigChanged(List<AudioRecordingConfiguration> configs) {
        super.onRecordingConfigChanged(configs);
        // Null and empty lists both mean no active recordings; ^ true negates isEmpty.
        boolean hasRecordings = configs != null && (configs.isEmpty() ^ true);
        TrackerLog.d("ScreenRecordListener", "Audio recording config changed - Active recordings: " + (configs != null ? configs.size() : 0));
        ScreenRecordListener listener = this.recorder;
        if (!hasRecordings) {
            ScreenState screenState = listener.screenState;
            // Stopping needs an active state and no virtual display; otherwise nothing happens.
            if (screenState != null && screenState.isActive() && !listener.hasVirtualDisplay()) {
                listener.screenState.stop();
                listener.onRecordingStopped();
                return;
            }
            return;
        }
        TrackerLog.d("ScreenRecordListener", "Audio recording detected: " + configs.size() + " active recordings");
        for (AudioRecordingConfiguration audioRecordingConfiguration : configs) {
            try {
                if (Build.VERSION.SDK_INT >= 29) {
                    int clientAudioSource = audioRecordingConfiguration.getClientAudioSource();
                    TrackerLog.d("ScreenRecordListener", "Audio source: " + clientAudioSource);
                    // The first matching configuration ends the method, so an already active state
                    // is never replaced.
                    if (clientAudioSource == 8 || listener.hasVirtualDisplay()) {
                        ScreenState screenState2 = listener.screenState;
                        if (screenState2 == null || !screenState2.isActive()) {
                            listener.screenState = new ScreenState("RECORD");
                            listener.onRecordingStarted();
                            return;
                        }
                        return;
                    }
                }
            } catch (Exception e) {
                // A failure on one configuration is logged and the loop goes on to the next.
                TrackerLog.e("ScreenRecordListener", "Error checking audio recording config", e);
            }
        }
    }
}
