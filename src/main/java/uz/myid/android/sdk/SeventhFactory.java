/*
 * Function0 that creates a fresh TokenStore from the captured editor each time invoke runs, for
 * the seventh holder in LazyServices.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class SeventhFactory extends Lambda implements Function0 {
    public final Editor editor;

    public SeventhFactory(Editor editor) {
        super(0);
        this.editor = editor;
    }

    @Override
    public final TokenStore invoke() {
        return new TokenStore(this.editor);
    }
}
