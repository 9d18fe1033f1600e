/*
 * Helpers that each append one insets-related element to an existing modifier chain and return the
 * combined chain. Each element is built from the given argument plus an inspector callback. The
 * callback is a new local lambda when debug inspector info is enabled, and otherwise the shared
 * value from getNoInspectorInfo. The three helpers differ only in the element type and whether
 * they take a function or an insets provider.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class ModifierChains {
    public static final UiModifier appendLambdaNode(UiModifier modifier, final Function1 function1) {
        // Local one-argument lambda, built per call and only when debug inspector info is enabled.
        final class LambdaNodeInspector extends Lambda implements Function1 {
            LambdaNodeInspector() {
                super(1);
            }

            public final void handle(InspectionData info) {
                throw null;
            }

            @Override
            public Object invoke(Object obj) {
                LambdaArgs.check(obj);
                handle(null);
                return Unit.INSTANCE;
            }
        }
        // Wraps the caller's function in an InsetsChangeElement; then keeps the existing chain
        // first and the new element after it.
        return modifier.then(new InsetsChangeElement(function1, InspectorSettings.isDebugInspectorInfoEnabled() ? new LambdaNodeInspector() : InspectorSettings.getNoInspectorInfo()));
    }

    public static final UiModifier appendKeyNode(UiModifier modifier, final InsetsProvider insets) {
        // Created only in debug inspector mode, like the other local inspectors in this file.
        final class KeyNodeInspector extends Lambda implements Function1 {
            KeyNodeInspector() {
                super(1);
            }

            public final void handle(InspectionData info) {
                throw null;
            }

            @Override
            public Object invoke(Object obj) {
                LambdaArgs.check(obj);
                handle(null);
                return Unit.INSTANCE;
            }
        }
        // Builds an InsetsModifier around the given provider and appends it after the existing
        // chain.
        return modifier.then(new InsetsModifier(insets, InspectorSettings.isDebugInspectorInfoEnabled() ? new KeyNodeInspector() : InspectorSettings.getNoInspectorInfo()));
    }

    public static final UiModifier appendGestureNode(UiModifier modifier, final InsetsProvider insets) {
        final class GestureNodeInspector extends Lambda implements Function1 {
            GestureNodeInspector() {
                super(1);
            }

            public final void handle(InspectionData info) {
                throw null;
            }

            @Override
            public Object invoke(Object obj) {
                LambdaArgs.check(obj);
                handle(null);
                return Unit.INSTANCE;
            }
        }
        // Appends an InsetsConsumingElement for the provider, so it follows every element already
        // in the chain.
        return modifier.then(new InsetsConsumingElement(insets, InspectorSettings.isDebugInspectorInfoEnabled() ? new GestureNodeInspector() : InspectorSettings.getNoInspectorInfo()));
    }
}
