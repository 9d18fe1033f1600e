/*
 * Function0 that builds a new SettingsWriter from the captured editor on every invoke;
 * LazyServices reads it through getFourth.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class SecondFactory extends Lambda implements Function0 {
    public final Editor editor;

    public SecondFactory(Editor editor) {
        super(0);
        this.editor = editor;
    }

    @Override
    public final SettingsWriter invoke() {
        return new SettingsWriter(this.editor);
    }
}
