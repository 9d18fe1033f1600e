/*
 * Function0 that builds a new ServicePreferenceToggle from the captured editor on every invoke;
 * LazyServices exposes it through getSixth.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class SixthFactory extends Lambda implements Function0 {
    public final Editor editor;

    public SixthFactory(Editor editor) {
        super(0);
        this.editor = editor;
    }

    @Override
    public final ServicePreferenceToggle invoke() {
        return new ServicePreferenceToggle(this.editor);
    }
}
