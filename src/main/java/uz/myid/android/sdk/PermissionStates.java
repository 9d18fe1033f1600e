/*
 * Compose helpers that remember permission state objects and connect each one to an activity
 * result launcher while it stays in composition. rememberMutableMultiplePermissionsState first
 * gets one PermissionRequester per permission from rememberMutablePermissionsState. It then
 * remembers a MultiplePermissionsState over those requesters, a result callback that updates
 * statuses before calling the caller's callback, and a launcher for the combined request. For the
 * single and the combined launchers, a disposable effect hands the launcher to its state object on
 * entry, and PermissionDisposable or StateDisposable sets it back to null on dispose. A remembered
 * value is rebuilt only when its inputs report a change or its slot is still empty.
 */
package uz.myid.android.sdk;

import android.app.Activity;
import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class PermissionStates {

    /**
     * isGranted is not read; the requester re-reads its own status through refreshStatus.
     */
    public static Unit disposeAndReturn(PermissionRequester requester, boolean isGranted) {
        Unit unit = Unit.INSTANCE;
        requester.refreshStatus();
        return unit;
    }

    /**
     * Statuses are updated before the callback runs, so the callback sees the map already applied
     * to the state.
     */
    public static Unit updateStatuses(MultiplePermissionsState state, Function1 function, Map map) {
        Unit unit = Unit.INSTANCE;
        state.updateStatuses(map);
        function.invoke(map);
        return unit;
    }

    /**
     * When bit value 2 of defaultFlags is set, onPermissionsResult is ignored and a remembered
     * ignoreStatuses takes its place.
     */
    public static final ListState rememberMutableMultiplePermissionsState(
            final List permissions,
            Function1 onPermissionsResult,
            Composer2 composer,
            int i,
            final int defaultFlags) {
        MultiplePermissionsState multiplePermissionsState;
        Function1 updateStatusBlock;
        // Each startReplaceGroup in this method is closed by a matching endReplaceGroup before
        // return, and the start and end calls must stay paired in this order.
        composer.startReplaceGroup(-2044770427);
        if ((defaultFlags & 2) != 0) {
            composer.startReplaceGroup(-1913580764);
            Object rememberedValue = composer.rememberedValue();
            // An empty slot means nothing is remembered yet, so the no-op callback is stored once
            // and reused on later passes.
            if (rememberedValue == Composer2.ComposerKey.empty()) {
                rememberedValue = (Function1<Map, Unit>) PermissionStates::ignoreStatuses;
                composer.updateRememberedValue(rememberedValue);
            }
            updateStatusBlock = (Function1) rememberedValue;
            composer.endReplaceGroup();
        } else {
            updateStatusBlock = onPermissionsResult;
        }
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(-2044770427, i, -1, "com.google.accompanist.permissions.rememberMutableMultiplePermissionsState (MutableMultiplePermissionsState.kt:45)");
        }
        // Only bits 2, 4 and 8 of i are forwarded.
        List states = rememberMutablePermissionsState(permissions, composer, i & 14);
        PermissionChecks.checkPermissions(states, null, composer, 0, 2);
        composer.startReplaceGroup(-1913570181);
        boolean changed = composer.changed(permissions);
        Object rememberedValue2 = composer.rememberedValue();
        // A new MultiplePermissionsState is built only when the permissions list changed or
        // nothing is stored yet; otherwise the stored one is reused across recompositions.
        if (changed || rememberedValue2 == Composer2.ComposerKey.empty()) {
            multiplePermissionsState = new MultiplePermissionsState(states);
            composer.updateRememberedValue(multiplePermissionsState);
        } else {
            multiplePermissionsState = (MultiplePermissionsState) rememberedValue2;
        }
        composer.endReplaceGroup();
        PermissionRequestContract permissionRequestContract = new PermissionRequestContract();
        composer.startReplaceGroup(-1913560327);
        boolean changed2 = composer.changed(multiplePermissionsState);
        // Bits 16, 32 and 64 of i (mask 112) decide the callback check. If those bits are 0, then
        // 0 ^ 48 = 48 > 32, so composer.changed decides. If they are 32, the test (i & 48) == 32
        // forces an update. If they are 48, neither test holds, and the stored lambda is kept
        // unless the state changed.
        boolean shouldUpdate = (((i & 112 ^ 48) > 32 && composer.changed(updateStatusBlock)) || (i & 48) == 32) | changed2;
        Object rememberedValue3 = composer.rememberedValue();
        if (shouldUpdate || rememberedValue3 == Composer2.ComposerKey.empty()) {
            // The stored lambda captures both the state and the callback chosen above, so a change
            // to either one rebuilds it.
            rememberedValue3 = (Function1<Map, Unit>) map -> updateStatuses(multiplePermissionsState, updateStatusBlock, map);
            composer.updateRememberedValue(rememberedValue3);
        }
        composer.endReplaceGroup();
        // The launcher is remembered with the stored lambda, so results of the combined request
        // flow into updateStatuses.
        ActivityResultLauncherHolder activityResultLauncherHolder = RememberLauncher.remember(permissionRequestContract, (Function1) rememberedValue3, composer, 0);
        composer.startReplaceGroup(-1913553647);
        boolean changed3 = composer.changed(multiplePermissionsState) | composer.changedInstance(activityResultLauncherHolder);
        Object rememberedValue4 = composer.rememberedValue();
        if (changed3 || rememberedValue4 == Composer2.ComposerKey.empty()) {
            // On entry the effect gives the launcher to the state, and the returned
            // StateDisposable clears it, so the state holds no launcher after the effect leaves.
            rememberedValue4 = (Function1<DisposableEffectScope, DisposableHandle>) scope -> observeStates(multiplePermissionsState, activityResultLauncherHolder, scope);
            composer.updateRememberedValue(rememberedValue4);
        }
        composer.endReplaceGroup();
        ComposeEffects.observeEffect(multiplePermissionsState, activityResultLauncherHolder, (Function1) rememberedValue4, composer, ActivityResultLauncherHolder.MAX_LAUNCHES << 3);
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        composer.endReplaceGroup();
        return multiplePermissionsState;
    }

    public static final List rememberMutablePermissionsState(List list, Composer2 composer, int i) {
        List remembered;
        composer.startReplaceGroup(992349447);
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(992349447, i, -1, "com.google.accompanist.permissions.rememberMutablePermissionsState (MutableMultiplePermissionsState.kt:76)");
        }
        // The consumed composition local is cast to Context, and findActivity resolves an Activity
        // from it; both are passed to each requester built below.
        Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.c());
        Activity findActivity = PermissionChecks.findActivity(context);
        composer.startReplaceGroup(2043410185);
        boolean changed = composer.changed(list);
        Object rememberedValue = composer.rememberedValue();
        // One requester is built per permission string, in list order, and only when the list
        // changed or nothing is stored; an empty list gives an empty result, and the loop below
        // then does nothing.
        if (changed || rememberedValue == Composer2.ComposerKey.empty()) {
            Iterable iterable = (Iterable) list;
            ArrayList permissionRequesters = new ArrayList(CollectionUtils2.collectionSize(iterable, 10));
            for (String permission : (Iterable<String>) iterable) {
                permissionRequesters.add(new PermissionRequester(permission, context, findActivity));
            }
            remembered = permissionRequesters;
            composer.updateRememberedValue(remembered);
        } else {
            remembered = (List) rememberedValue;
        }
        composer.endReplaceGroup();
        Iterator it = remembered.iterator();
        while (it.hasNext()) {
            final PermissionRequester permissionRequester = (PermissionRequester) it.next();
            // Each requester's slots sit inside a group named by its permission name, which
            // endGroupNamed closes at the end of the iteration.
            composer.startGroupNamed(2043417954, permissionRequester.getPermissionName());
            SinglePermissionContract singlePermissionContract = new SinglePermissionContract();
            composer.startReplaceGroup(2043425179);
            boolean changed2 = composer.changed(permissionRequester);
            Object rememberedValue2 = composer.rememberedValue();
            if (changed2 || rememberedValue2 == Composer2.ComposerKey.empty()) {
                // The stored callback refreshes this requester's status when the single-permission
                // result arrives.
                rememberedValue2 = (Function1<Boolean, Unit>) granted -> disposeAndReturn(permissionRequester, granted);
                composer.updateRememberedValue(rememberedValue2);
            }
            composer.endReplaceGroup();
            ActivityResultLauncherHolder activityResultLauncherHolder = RememberLauncher.remember(singlePermissionContract, (Function1) rememberedValue2, composer, 0);
            composer.startReplaceGroup(2043428887);
            boolean changed3 = composer.changed(permissionRequester) | composer.changedInstance(activityResultLauncherHolder);
            Object rememberedValue3 = composer.rememberedValue();
            if (changed3 || rememberedValue3 == Composer2.ComposerKey.empty()) {
                // The effect attaches this requester's launcher on entry, and PermissionDisposable
                // detaches it on dispose.
                rememberedValue3 = (Function1<DisposableEffectScope, DisposableHandle>) scope -> observePermission(permissionRequester, activityResultLauncherHolder, scope);
                composer.updateRememberedValue(rememberedValue3);
            }
            composer.endReplaceGroup();
            ComposeEffects.observeEffectSingle(activityResultLauncherHolder, (Function1) rememberedValue3, composer, ActivityResultLauncherHolder.MAX_LAUNCHES);
            composer.endGroupNamed();
        }
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        composer.endReplaceGroup();
        return remembered;
    }

    /**
     * Default result callback used in place of the caller's; it ignores the map.
     */
    public static Unit ignoreStatuses(Map map) {
        return Unit.INSTANCE;
    }

    public static DisposableHandle observePermission(PermissionRequester requester, ActivityResultLauncherHolder launcher, DisposableEffectScope DisposableEffect) {
        requester.setLauncher(launcher);
        return new PermissionDisposable(requester);
    }

    public static DisposableHandle observeStates(MultiplePermissionsState state, ActivityResultLauncherHolder launcher, DisposableEffectScope DisposableEffect) {
        state.setLauncher(launcher);
        return new StateDisposable(state);
    }
}
