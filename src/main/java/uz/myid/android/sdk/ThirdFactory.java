/*
 * Function0 that creates a fresh SecondaryStore from the captured editor on each invoke;
 * LazyServices places it in its third holder.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class ThirdFactory extends Lambda implements Function0 {
    public final Editor editor;

    public ThirdFactory(Editor editor) {
        super(0);
        this.editor = editor;
    }

    @Override
    public final SecondaryStore invoke() {
        return new SecondaryStore(this.editor);
    }
}
