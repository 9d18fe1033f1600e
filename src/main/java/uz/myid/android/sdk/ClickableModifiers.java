/*
 * Builds Compose toggle modifiers in two forms. One is a two-state version driven by a boolean and
 * a value-change callback. The other is a tri-state version driven by a ToggleState and a click
 * callback. Both choose among four ways to attach the indication: it may be an
 * IndicationNodeFactory, null, or a plain Indication with or without an interaction source. The
 * result is appended with then, so modifiers already on the incoming chain stay before the toggle.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public abstract class ClickableModifiers {
    /**
     * The IndicationNodeFactory check comes first because such an indication is handed straight to
     * the element, so no separate indication modifier is needed even when interactionSource is
     * null. A plain Indication needs an interaction source to react to, so the last two branches
     * differ only in where that source comes from.
     */
    public static final Modifier3 clickableWithIndication(Modifier3 modifier3, final boolean value, MutableInteractionSource interactionSource, final Indication indication, final boolean enabled, final Role role, final Function1 onValueChange) {
        Modifier3 toggleModifier;
        if (indication instanceof IndicationNodeFactory) {
            toggleModifier = new ToggleableNodeElement(value, interactionSource, (IndicationNodeFactory) indication, false, enabled, role, onValueChange, null);
        } else if (indication == null) {
            toggleModifier = new ToggleableNodeElement(value, interactionSource, null, false, enabled, role, onValueChange, null);
        } else if (interactionSource != null) {
            // With a caller-supplied interaction source, the indication modifier and the toggle
            // element share it, so the indication reacts to the toggle's own presses.
            toggleModifier = IndicationModifiers.indication(Modifier3.Companion, interactionSource, indication).then(new ToggleableNodeElement(value, interactionSource, null, false, enabled, role, onValueChange, null));
        } else {
            // No interaction source was given, so one is remembered inside a composed modifier
            toggleModifier = ComposedModifierKt.composedDefault(Modifier3.Companion, null, new Function3() {
                public final Modifier3 indicationModifier(Modifier3 modifier, Composer2 composer2, int i) {
                    composer2.startReplaceGroup(-1525724089);
                    if (ComposerTracing.isTraceInProgress()) {
                        ComposerTracing.traceEventStart(-1525724089, i, -1, "androidx.compose.foundation.clickableWithIndicationIfNeeded.<anonymous> (Clickable.kt:637)");
                    }
                    // The remembered slot keeps one interaction source across recompositions.
                    // Creating a fresh source on every call would hand the indication and the
                    // element a new source each time and lose the state held by the old one.
                    Object cached = composer2.rememberedValue();
                    if (cached == Composer2.Companion.getEmpty()) {
                        cached = InteractionSources.create();
                        composer2.updateRememberedValue(cached);
                    }
                    MutableInteractionSource rememberedSource = (MutableInteractionSource) cached;
                    Modifier3 result = IndicationModifiers.indication(Modifier3.Companion, rememberedSource, indication).then(new ToggleableNodeElement(value, rememberedSource, null, false, enabled, role, onValueChange, null));
                    if (ComposerTracing.isTraceInProgress()) {
                        ComposerTracing.traceEventEnd();
                    }
                    composer2.endReplaceGroup();
                    return result;
                }

                @Override
                public Object invoke(Object o, Object o1, Object o2) {
                    // Adapts the generic Function3 call by casting the modifier and composer and
                    // unboxing the change flags from Number.
                    return indicationModifier((Modifier3) o, (Composer2) o1, ((Number) o2).intValue());
                }
            }, 1, null);
        }
        return modifier3.then(toggleModifier);
    }

    /**
     * Uses the same branch order as the two-state version, but builds
     * TriStateToggleableNodeElement from a ToggleState and a no-argument onClick.
     */
    public static final Modifier3 clickableWithIndicationAlt(Modifier3 modifier3, final ToggleState state, MutableInteractionSource interactionSource, final Indication indication, final boolean enabled, final Role role, final Function0 onClick) {
        Modifier3 toggleModifier;
        if (indication instanceof IndicationNodeFactory) {
            toggleModifier = new TriStateToggleableNodeElement(state, interactionSource, (IndicationNodeFactory) indication, false, enabled, role, onClick, null);
        } else if (indication == null) {
            toggleModifier = new TriStateToggleableNodeElement(state, interactionSource, null, false, enabled, role, onClick, null);
        } else if (interactionSource != null) {
            toggleModifier = IndicationModifiers.indication(Modifier3.Companion, interactionSource, indication).then(new TriStateToggleableNodeElement(state, interactionSource, null, false, enabled, role, onClick, null));
        } else {
            // No interaction source was given, so one is remembered inside a composed modifier
            toggleModifier = ComposedModifierKt.composedDefault(Modifier3.Companion, null, new Function3() {
                public final Modifier3 indicationModifier(Modifier3 modifier, Composer2 composer2, int i) {
                    composer2.startReplaceGroup(-1525724089);
                    if (ComposerTracing.isTraceInProgress()) {
                        ComposerTracing.traceEventStart(-1525724089, i, -1, "androidx.compose.foundation.clickableWithIndicationIfNeeded.<anonymous> (Clickable.kt:637)");
                    }
                    // As in the two-state version, the interaction source is created only when the
                    // slot is empty and is reused after that.
                    Object cached = composer2.rememberedValue();
                    if (cached == Composer2.Companion.getEmpty()) {
                        cached = InteractionSources.create();
                        composer2.updateRememberedValue(cached);
                    }
                    MutableInteractionSource rememberedSource = (MutableInteractionSource) cached;
                    Modifier3 result = IndicationModifiers.indication(Modifier3.Companion, rememberedSource, indication).then(new TriStateToggleableNodeElement(state, rememberedSource, null, false, enabled, role, onClick, null));
                    if (ComposerTracing.isTraceInProgress()) {
                        ComposerTracing.traceEventEnd();
                    }
                    composer2.endReplaceGroup();
                    return result;
                }

                @Override
                public Object invoke(Object o, Object o1, Object o2) {
                    return indicationModifier((Modifier3) o, (Composer2) o1, ((Number) o2).intValue());
                }
            }, 1, null);
        }
        return modifier3.then(toggleModifier);
    }
}
