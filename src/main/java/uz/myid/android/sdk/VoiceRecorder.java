/*
 * Records audio with MediaRecorder into a temporary rec_*.m4a file under the voice folder of the
 * app cache, one recording at a time. start discards any earlier recorder and file, then keeps the
 * new pair only once recording has begun. stop and cancel both release the recorder; stop keeps
 * the file and returns it, while cancel deletes it.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Build;

import java.io.File;
import java.io.IOException;

public final class VoiceRecorder implements AudioRecorder {
    public final Context context;
    public MediaRecorder recorder;
    public File outputFile;

    public VoiceRecorder(Context context) {
        this.context = context;
    }

    @Override
    public int getAmplitude() {
        try {
            MediaRecorder recorder = this.recorder;
            // Reports 0 when idle or when reading the amplitude throws.
            return recorder != null ? recorder.getMaxAmplitude() : 0;
        } catch (Throwable e) {
            return 0;
        }
    }

    /**
     * Resets, then releases the recorder, ignoring errors. Both fields are always cleared, but the
     * file is deleted only when deleteFile is true, which lets stop keep it.
     */
    public final void releaseRecorder(boolean deleteFile) {
        try {
            MediaRecorder recorder = this.recorder;
            if (recorder != null) {
                recorder.reset();
            }
            MediaRecorder current = this.recorder;
            if (current != null) {
                current.release();
            }
        } catch (Throwable e) {
        }

        this.recorder = null;
        File f = this.outputFile;
        if (f != null && deleteFile) {
            try {
                f.delete();
            } catch (Throwable e) {
            }
        }

        this.outputFile = null;
    }

    @Override
    public void cancel() {
        this.releaseRecorder(true);
    }

    @Override
    public File start() throws IOException {
        // Drops any earlier session first, so only one recorder and file exist at a time.
        this.releaseRecorder(true);
        File dir = new File(this.context.getCacheDir(), "voice");
        dir.mkdirs();
        File tempFile = File.createTempFile("rec_", ".m4a", dir);
        MediaRecorder recorder;
        // API 31 and above use the constructor that takes the Context.
        if (Build.VERSION.SDK_INT >= 31) {
            recorder = new MediaRecorder(this.context);
        } else {
            recorder = new MediaRecorder();
        }

        try {
            recorder.setAudioSource(1);
            recorder.setOutputFormat(2);
            recorder.setAudioEncoder(3);
            recorder.setAudioEncodingBitRate(96000);
            recorder.setAudioSamplingRate(44100);
            recorder.setOutputFile(tempFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            recorder.release();
            tempFile.delete();
            throw e;
        }
        this.recorder = recorder;
        this.outputFile = tempFile;
        return tempFile;
    }

    @Override
    public File stop() {
        // Read before releaseRecorder(false) clears the field.
        File f = this.outputFile;

        try {
            MediaRecorder recorder = this.recorder;
            if (recorder != null) {
                recorder.stop();
            }
        } catch (Throwable e) {
        }

        this.releaseRecorder(false);
        // Returns null when no file was recorded, the file no longer exists, or it is empty.
        return f == null || !f.exists() || f.length() <= 0L ? null : f;
    }
}
