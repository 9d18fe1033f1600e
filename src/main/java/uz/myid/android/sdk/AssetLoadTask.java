package uz.myid.android.sdk;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens an asset by path and publishes the result.
 */
public final class AssetLoadTask extends LoadTask {
    public final Context context;
    public final String path;

    public AssetLoadTask(Context context, String path) {
        this.context = context;
        this.path = path;
    }

    @Override
    public void load() {
        InputStream inputStream = null;
        AssetStreamResult result = null;
        try {
            inputStream = this.context.getAssets().open(this.path);
            result = new AssetStreamResult(inputStream);
        } catch (IOException e) {
            // A missing or unreadable asset becomes an IllegalStateException that names the path.
            throw new IllegalStateException(this.path + " missing from assets", e);
        } finally {
            // The stream is closed only if no result was created; otherwise the published result
            // owns it. A failure while closing is ignored.
            if (inputStream != null && result == null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                    // closing failures are ignored
                }
            }
        }
        TaskResults.publish(result);
    }
}
