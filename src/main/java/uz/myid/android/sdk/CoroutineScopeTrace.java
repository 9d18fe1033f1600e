/*
 * Provides a shared context-name element carrying the name Compose:coroutineScope.
 */
package uz.myid.android.sdk;

public final class CoroutineScopeTrace extends ContextNameElement {
    public static final CoroutineScopeTrace INSTANCE = new CoroutineScopeTrace();

    public CoroutineScopeTrace() {
        super("Compose:coroutineScope");
    }
}
