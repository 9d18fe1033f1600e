/*
 * Holds one Kotlin single-argument function in a final field and returns it through a getter.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function1;

public final class CallbackHolder {
    public final Function1 callback;
    
    public CallbackHolder(Function1 callback) {
        super();
        this.callback = callback;
    }
    
    public final Function1 getCallback() {
        return callback;
    }
}
