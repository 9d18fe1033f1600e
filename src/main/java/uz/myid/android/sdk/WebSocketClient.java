/*
 * Wraps an OkHttp WebSocket for one base URL and turns its listener callbacks into SocketEvent
 * values on a shared flow that callers collect through getEvents. connect opens the socket under a
 * non-suspending mutex, while send and disconnect act on whatever socket the volatile field holds
 * at that moment.
 */
package uz.myid.android.sdk;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Holds one socket at a time. The close and failure callbacks clear it when it is still the socket
 * held, so the next connect opens a fresh one.
 */
public final class WebSocketClient implements ApiService3 {

    public final MutableSharedFlow<SocketEvent> eventChannel;

    public final SharedFlow<SocketEvent> events;
    public final OkHttpClient client;
    public final WebSocketListener listener;
    public final Mutex mutex;
    public volatile WebSocket webSocket;
    public final String url;

    public WebSocketClient(OkHttpClient client, String url) {
        this.client = client;
        this.url = url;
        // No replay and 64 buffered slots: events emitted with no collector are lost, and tryEmit
        // drops an event when a slow collector has left the buffer full.
        this.eventChannel = SharedFlowKt.MutableSharedFlow(0, 64, BufferOverflow.SUSPEND);
        this.events = FlowKt.asSharedFlow(this.eventChannel);
        this.mutex = MutexKt.Mutex(false);
        this.listener = new WebSocketListener() {
            @Override // okhttp3.WebSocketListener
            public void onClosed(WebSocket webSocket, int code, String reason) {
                WebSocketClient.this.eventChannel.tryEmit(new SocketEvent.Closed(code));
                // The identity check stops a late callback from an older socket clearing a newer
                // one opened after it.
                if (WebSocketClient.this.webSocket == webSocket) {
                    WebSocketClient.this.webSocket = null;
                }
            }

            @Override // okhttp3.WebSocketListener
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                WebSocketClient.this.eventChannel.tryEmit(new SocketEvent.Failure(t));
                if (WebSocketClient.this.webSocket == webSocket) {
                    WebSocketClient.this.webSocket = null;
                }
            }

            @Override // okhttp3.WebSocketListener
            public void onMessage(WebSocket webSocket, String text) {
                WebSocketClient.this.eventChannel.tryEmit(new SocketEvent.Message(text));
            }

            @Override // okhttp3.WebSocketListener
            public void onOpen(WebSocket webSocket, Response response) {
                WebSocketClient.this.eventChannel.tryEmit(SocketEvent.Open.INSTANCE);
            }
        };
    }

    @Override // uz.myid.android.sdk.ApiService3
    public void connect(String token) {
        // tryLock does not suspend, so a call overlapping another connect returns at once without
        // opening a socket.
        if (!this.mutex.tryLock(null)) {
            return;
        }
        try {
            // While a socket is held, further connect calls do nothing until a close, failure or
            // disconnect clears the field.
            if (this.webSocket == null) {
                // Turns the http(s) base address into a ws(s) address
                String securedUrl = HttpUrl.Companion.get(this.url).newBuilder().addPathSegment("ws").addQueryParameter("token", token).build().toString().replace("https://", "wss://").replace("http://", "ws://");
                Request request = new Request.Builder().url(securedUrl).build();
                // newWebSocket returns before the handshake finishes; success or failure arrives
                // later through the listener.
                this.webSocket = this.client.newWebSocket(request, this.listener);
            }
        } finally {
            // HttpUrl.get throws IllegalArgumentException on a malformed base, and unlocking in
            // finally keeps that from leaving the mutex held and blocking every later connect.
            this.mutex.unlock(null);
        }
    }

    @Override // uz.myid.android.sdk.ApiService3
    public void disconnect(int code, String reason) {
        WebSocket webSocket = this.webSocket;
        if (webSocket != null) {
            webSocket.close(code, reason);
        }
        this.webSocket = null;
    }

    @Override // uz.myid.android.sdk.ApiService3
    public SharedFlow<SocketEvent> getEvents() {
        return this.events;
    }

    @Override // uz.myid.android.sdk.ApiService3
    public boolean send(String jsonPayload) {
        WebSocket webSocket = this.webSocket;
        // Returns false when no socket is held or OkHttp declines to enqueue the message.
        return webSocket != null ? webSocket.send(jsonPayload) : false;
    }
}
