/*
 * Static forwarding layer: both methods pass their arguments unchanged to ContextBridgeInternal
 * and return its result.
 */
package uz.myid.android.sdk;

public abstract class ContextBridge {
    public static final SuspendFetcher defaultContext() {
        return ContextBridgeInternal.defaultContext();
    }

    public static final Modifier3 withContext(Modifier3 canvasContext, SuspendFetcher defaultOffset) {
        return ContextBridgeInternal.withContext(canvasContext, defaultOffset);
    }
}
