/*
 * Abstract base that keeps a one-argument Kotlin function, fixed in the constructor, in a public
 * final field.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function1;

public abstract class CallbackHolder3 {
    public CallbackHolder3(Function1 handler) {
        this.handler = handler;
    }

    public final Function1 handler;
}
