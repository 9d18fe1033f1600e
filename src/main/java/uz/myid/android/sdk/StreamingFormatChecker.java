/*
 * Watches incoming ML Kit frames and logs a warning when frames with format -1 arrive quickly. It
 * keeps the elapsed-realtime stamps of the last five such frames. When all five fall within 5000
 * ms it warns, but no more than once every 5000 ms.
 */
package uz.myid.android.sdk;

import com.google.mlkit.vision.common.InputImage;

import android.os.SystemClock;

import com.google.android.gms.common.internal.GmsLogger;
import com.google.android.gms.common.internal.Preconditions;

import java.util.LinkedList;

public class StreamingFormatChecker {
    public static final GmsLogger logger = new GmsLogger("StreamingFormatChecker", "");
    /**
     * Holds at most five stamps, oldest first, and is trimmed on each add.
     */
    public final LinkedList frameTimestamps = new LinkedList<>();
    public long lastWarningTime = -1;

    public void checkFrame(InputImage image) {
        if (image.getFormat() == -1) {
            long currentTime = SystemClock.elapsedRealtime();
            frameTimestamps.add(currentTime);
            if (frameTimestamps.size() > 5) {
                frameTimestamps.removeFirst();
            }

            if (frameTimestamps.size() == 5 && currentTime - Preconditions.checkNotNull((Long) frameTimestamps.peekFirst()) < 5000L) {
                // For example, stamps 0, 1000, 2000, 3000 and 4000 warn at 4000. A sixth stamp at
                // 4500 falls within 5000 ms of that warning and stays silent.
                if (lastWarningTime == -1L || currentTime - lastWarningTime >= 5000L) {
                    lastWarningTime = currentTime;
                    logger.w("StreamingFormatChecker", "ML Kit has detected that you seem to pass camera frames to the detector as a Bitmap object. This is inefficient. Please use YUV_420_888 format for camera2 API or NV21 format for (legacy) camera API and directly pass down the byte array to ML Kit.");
                }
            }

        }
    }
}
