/*
 * Sends serialized payloads as POST requests to one fixed endpoint through an OkHttp client built
 * once in the constructor. The constructor sets timeouts, picks or wraps the dispatcher executor,
 * adds an optional retry interceptor and chooses cleartext or TLS by URI scheme. send builds each
 * request with freshly supplied headers, an optional Content-Encoding header and a BodyWriter
 * body, then enqueues it; ResponseCallback routes the outcome to onResponse or onError. shutdown
 * cancels calls, stops the executor only if this class created it, and drops pooled connections.
 */
package uz.myid.android.sdk;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.net.URI;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Supplier;
import java.util.logging.Logger;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionSpec;
import okhttp3.Dispatcher;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class OkHttpSender implements PayloadSender {
    public static final Logger logger = Logger.getLogger(OkHttpSender.class.getName());
    public final OkHttpClient client;
    public final boolean ownsExecutor;
    public final HttpUrl url;
    public final BodyCompressor encoder;
    public final Supplier headersSupplier;
    public final MediaType mediaType;

    public OkHttpSender(
            URI endpoint,
            String mediaType,
            BodyCompressor encoder,
            Duration readTimeout,
            Duration connectTimeout,
            Supplier<Map<String, List<String>>> headersSupplier,
            PayloadSerializerFactory serializerFactory,
            RetrySettings retryPolicy,
            SSLContext sslContext,
            X509TrustManager trustManager,
            ExecutorService executorService) {
        // Clamps before the int cast so long durations do not wrap: 30 days is 2,592,000,000 ms,
        // which becomes 2,147,483,647 instead of a negative number.
        int readMs = (int) Math.min(readTimeout.toMillis(), Integer.MAX_VALUE);
        int connectMs = (int) Math.min(connectTimeout.toMillis(), Integer.MAX_VALUE);

        Dispatcher dispatcher;
        // Recorded so shutdown stops only a dispatcher executor this class created, never one the
        // caller passed in.
        this.ownsExecutor = executorService == null;
        if (this.ownsExecutor) {
            dispatcher = DispatcherFactory.create();
        } else {
            dispatcher = new Dispatcher(executorService);
        }

        // The read timeout is applied as OkHttp's call timeout, which bounds the whole call rather
        // than each read.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .dispatcher(dispatcher)
                .connectTimeout(Duration.ofMillis(connectMs))
                .callTimeout(Duration.ofMillis(readMs));

        if (retryPolicy != null) {
            builder.addInterceptor(new RetryingInterceptor(retryPolicy, OkHttpSender::isRetryable));
        }

        // Only the exact lowercase scheme "http" gets cleartext; every other scheme keeps OkHttp's
        // default connection specs.
        if (endpoint.getScheme().equals("http")) {
            builder.connectionSpecs(Collections.singletonList(ConnectionSpec.CLEARTEXT));
        } else {
            // A custom socket factory needs both the context and the trust manager; with either
            // missing the client uses the platform defaults.
            if (sslContext != null && trustManager != null) {
                SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
                builder.sslSocketFactory(sslSocketFactory, trustManager);
            }
        }

        this.client = builder.build();
        this.url = HttpUrl.get(endpoint);
        this.mediaType = MediaType.parse(mediaType);
        this.encoder = encoder;
        this.headersSupplier = headersSupplier;
    }

    public static boolean isRetryable(Response response) {
        return RetryCodes.retryableCodes().contains(response.code());
    }

    @Override
    public void send(RequestPayload marshaler, Consumer onResponse, Consumer onError) {
        Request.Builder requestBuilder = new Request.Builder().url(url);

        // The supplier is called on every send, so headers may differ per request; each value in a
        // header's list is added as its own header line, keeping repeats.
        Map headers = (Map) headersSupplier.get();
        if (headers != null) {
            headers.forEach((BiConsumer<String, List>) (k, v) -> {
                v.forEach((Consumer<String>) (key) -> requestBuilder.addHeader(k, key));
            });
        }

        if (encoder != null) {
            // Marks the body as encoded, matching BodyWriter, which wraps the stream in the same
            // encoder.
            requestBuilder.addHeader("Content-Encoding", encoder.getEncoding());
        }

        requestBuilder.post(new BodyWriter(marshaler, encoder, mediaType));

        // enqueue returns at once; the callback later runs on a dispatcher thread.
        CallRunner.run(() -> {
            FirebasePerfOkHttpClient.enqueue(client.newCall(requestBuilder.build()),
                    new ResponseCallback(this, onError, onResponse));
        });
    }

    @Override
    public ResultCode shutdown() {
        // Cancels calls first so nothing new runs on the executor before it is shut down.
        client.dispatcher().cancelAll();
        if (ownsExecutor) {
            client.dispatcher().executorService().shutdownNow();
        }

        client.connectionPool().evictAll();
        // Reports success regardless of the steps above.
        return ResultCode.success();
    }

    public static Logger getLogger() {
        return logger;
    }

    public static class BodyWriter extends RequestBody {
        public final RequestPayload source;
        public final BodyCompressor encoder;
        public final MediaType contentType;

        public BodyWriter(RequestPayload source, BodyCompressor encoder, MediaType contentType) {
            this.source = source;
            this.encoder = encoder;
            this.contentType = contentType;
        }

        @Override
        public long contentLength() {
            // When an encoder is set the compressed size is not known in advance, so -1 tells
            // OkHttp the length is unknown.
            return this.encoder == null ? source.getContentLength() : -1L;
        }

        @Override
        public MediaType contentType() {
            return contentType;
        }

        @Override
        public void writeTo(OutputSink bufferedSink) throws IOException {
            if (encoder != null) {
                OutputSink encodedBuffer = OkioKt.bufferedSink(
                        OkioKt.outputStreamSink(encoder.wrap(bufferedSink.outputStream2())));
                source.writeTo(encodedBuffer.outputStream2());
                // Closing the wrapping sink flushes any data the encoder still buffers into the
                // request.
                encodedBuffer.close();
            } else {
                source.writeTo(bufferedSink.outputStream2());
            }
        }
    }
}
