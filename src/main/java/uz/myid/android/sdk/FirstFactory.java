/*
 * Function0 that creates a fresh PrimaryStore from the captured editor each time invoke runs;
 * LazyServices uses it for its first holder.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class FirstFactory extends Lambda implements Function0 {
    public final Editor editor;

    public FirstFactory(Editor editor) {
        super(0);
        this.editor = editor;
    }

    @Override
    public final PrimaryStore invoke() {
        return new PrimaryStore(this.editor);
    }
}
