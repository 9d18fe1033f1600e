/*
 * Function0 that builds a new SessionStore2 from the captured editor on every invoke; LazyServices
 * wraps it in a ValueHolder.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class FifthFactory extends Lambda implements Function0 {
    public final Editor editor;

    public FifthFactory(Editor editor) {
        super(0);
        this.editor = editor;
    }

    @Override
    public final SessionStore2 invoke() {
        return new SessionStore2(this.editor);
    }
}
