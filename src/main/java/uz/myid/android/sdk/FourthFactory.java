/*
 * Function0 that returns a new ApiHolder built from the captured editor on each invoke;
 * LazyServices wraps it lazily.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class FourthFactory extends Lambda implements Function0 {
    public final Editor editor;

    public FourthFactory(Editor editor) {
        super(0);
        this.editor = editor;
    }

    @Override
    public final ApiHolder invoke() {
        return new ApiHolder(this.editor);
    }
}
