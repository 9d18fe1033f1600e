/*
 * Builds a remembered permission state for composables. rememberPermissionState fills in a no-op
 * callback when bit 2 of its default mask is set, then delegates to rememberPermissionStateWith
 * with a Granted preview result. That method supplies its own defaults the same way, then returns
 * a fixed ValueStatusResult in inspection mode or a live mutable state otherwise. Both wrap their
 * body in a replaceable group whose start and end must stay paired.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class PermissionStateKt {
    /**
     * No-op result callbacks; they ignore the grant flag and return Unit.
     */
    public static Unit ignorePermissionResult(boolean granted) {
        return Unit.INSTANCE;
    }

    public static Unit ignorePermissionResultDefault(boolean granted) {
        return Unit.INSTANCE;
    }

    public static final PermissionState rememberPermissionState(String permission, Function1 function1, Composer2 composer2, int i, int i2) {
        composer2.startReplaceableGroup(923020361);
        // Bit 2 of i2 means no callback was passed; the no-op lambda is remembered, so the same
        // instance is reused across recompositions instead of being recreated.
        if ((i2 & 2) != 0) {
            composer2.startReplaceableGroup(1537041123);
            Object rememberedValue = composer2.rememberedValue();
            if (rememberedValue == Composer2.Companion.getEmpty()) {
                rememberedValue = (Function1<Boolean, Unit>) PermissionStateKt::ignorePermissionResult;
                composer2.updateRememberedValue(rememberedValue);
            }
            function1 = (Function1) rememberedValue;
            composer2.endReplaceableGroup();
        }
        Function1 onPermissionResult = function1;
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(923020361, i, -1, "com.google.accompanist.permissions.rememberPermissionState (PermissionState.kt:38)");
        }
        // Passes 0 as the default mask, so the callee uses the callback and preview result given
        // here instead of its own defaults.
        PermissionState permissionState = rememberPermissionStateWith(permission, onPermissionResult, PermissionResult.Granted.INSTANCE, composer2, (i & 14) | 384 | (i & 112), 0);
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        composer2.endReplaceableGroup();
        return permissionState;
    }

    public static final PermissionState rememberPermissionStateWith(String permission, Function1 function1, PermissionResult permissionResult, Composer2 composer2, int i, int i2) {
        composer2.startReplaceableGroup(-1732095526);
        if ((i2 & 2) != 0) {
            composer2.startReplaceableGroup(1537068707);
            Object rememberedValue = composer2.rememberedValue();
            if (rememberedValue == Composer2.Companion.getEmpty()) {
                rememberedValue = (Function1<Boolean, Unit>) PermissionStateKt::ignorePermissionResultDefault;
                composer2.updateRememberedValue(rememberedValue);
            }
            function1 = (Function1) rememberedValue;
            composer2.endReplaceableGroup();
        }
        Function1 onPermissionResult = function1;
        // Bit 4 of i2 selects Granted when no preview result was passed.
        PermissionResult previewPermissionResult = (i2 & 4) != 0 ? PermissionResult.Granted.INSTANCE : permissionResult;
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(-1732095526, i, -1, "com.google.accompanist.permissions.rememberPermissionState (PermissionState.kt:59)");
        }
        // In inspection mode, as in tool previews, the state is fixed to the preview result;
        // otherwise a live mutable state is remembered.
        PermissionState valueStatusResult = ((Boolean) composer2.consume(InspectionModeKt.getLocalInspectionMode())).booleanValue() ? new ValueStatusResult(permission, previewPermissionResult) : PermissionState_androidKt.rememberMutablePermissionState(permission, onPermissionResult, composer2, i & 126, 0);
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        composer2.endReplaceableGroup();
        return valueStatusResult;
    }
}
