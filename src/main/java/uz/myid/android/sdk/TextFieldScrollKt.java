/*
 * Compose text-field scrolling helpers. rememberTextFieldOverscrollEffect only brackets optional
 * tracing and returns null, so callers get no overscroll effect. textFieldScroll passes its
 * arguments unchanged to TextFieldScrollerKt.textFieldScrollable.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function0;

public abstract class TextFieldScrollKt {
    public static final OverscrollEffect rememberTextFieldOverscrollEffect(Composer2 composer, int i) {
        if (ComposerTracing.isTracing()) {
            ComposerTracing.traceStart(-73012098, i, -1, "androidx.compose.foundation.text.rememberTextFieldOverscrollEffect (TextFieldScroll.android.kt:37)");
        }
        if (ComposerTracing.isTracing()) {
            ComposerTracing.traceEnd();
        }

        // Null is the only possible result.
        return null;
    }

    public static final Modifier3 textFieldScroll(Modifier3 modifier, ScrollState2 scrollState, TextFieldValue textFieldValue, SessionFactory sessionFactory, Function0 getSelectionRegistrar) {
        return TextFieldScrollerKt.textFieldScrollable(modifier, scrollState, textFieldValue, sessionFactory, getSelectionRegistrar);
    }
}
