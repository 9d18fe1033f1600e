/*
 * Adapts OkHttp's asynchronous callback to two consumers: an IOException from a failed call goes
 * to errorHandler, and a received response is wrapped in a SenderResponse for responseHandler. The
 * wrapper reads status code and message straight from the response and reads the body lazily,
 * once.
 */
package uz.myid.android.sdk;

import java.io.IOException;
import java.util.function.Consumer;
import java.util.logging.Level;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ResponseCallback implements Callback {
    public final OkHttpSender sender;
    public final Consumer responseHandler;
    public final Consumer errorHandler;

    /**
     * The error handler comes before the response handler, the order in which OkHttpSender passes
     * them.
     */
    public ResponseCallback(OkHttpSender sender, Consumer errorHandler, Consumer responseHandler) {
        this.sender = sender;
        this.errorHandler = errorHandler;
        this.responseHandler = responseHandler;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        errorHandler.accept(e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        // The body is closed as soon as responseHandler returns, so bytes() should be called
        // within the handler.
        try (final ResponseBody body = response.body()) {
            responseHandler.accept(new SenderResponse() {
                public byte[] cachedBytes;

                @Override
                public int getStatusCode() {
                    return response.code();
                }

                @Override
                public String message() {
                    return response.message();
                }

                @Override
                public byte[] bytes() {
                    // Caches the body so it is read only once; on a read failure an empty array is
                    // cached and logged, so later calls return it without retrying.
                    if (this.cachedBytes == null) {

                        try {
                            this.cachedBytes = body.bytes();
                        } catch (IOException e) {
                            this.cachedBytes = new byte[0];
                            OkHttpSender.getLogger().log(Level.WARNING, "Failed to read response body", e);
                        }

                    }

                    return this.cachedBytes;
                }
            });

        }
    }
}
