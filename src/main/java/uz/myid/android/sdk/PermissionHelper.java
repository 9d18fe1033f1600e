/*
 * Checks and requests runtime permissions through PermissionX for a fragment, an activity or a
 * ready PermissionMediator. request wires three PermissionX hooks to the listener: an explanation
 * prompt triggers onHide, a forward-to-settings prompt marks the builder's showDialogCalled and
 * triggers onShow, and the final result triggers onConfirm or onDismiss. The fragment and activity
 * entry points return false, or skip the request, when the host is detached or finishing, and the
 * listener then hears nothing.
 */
package uz.myid.android.sdk;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Arrays;
import java.util.List;

import com.permissionx.guolindev.PermissionMediator;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.permissionx.guolindev.request.PermissionBuilder;

/**
 * Maps PermissionX's permission outcomes onto the four callbacks of a ScreenCallbacks2.
 */
public abstract class PermissionHelper {
    /**
     * Only the overall flag decides the outcome; the granted and denied lists are not consulted,
     * so a partial grant goes to onDismiss.
     */
    public static void handleResult(ScreenCallbacks2 listener, boolean granted, List grantedList, List deniedList) {
        if (granted) {
            listener.onConfirm();
        } else {
            listener.onDismiss();
        }
    }

    /**
     * The ExplainScope is left unused here; the listener only hears onHide.
     */
    public static void handleRationale(ScreenCallbacks2 listener, ExplainScope permissionRationale, List list) {
        listener.onHide();
    }

    public static void handleNeverAskAgain(PermissionBuilder permissionHolder, ScreenCallbacks2 listener, ForwardScope permissionRequestInfo, List list) {
        // Sets the builder's showDialogCalled flag directly, with no dialog shown by this method,
        // before calling onShow.
        permissionHolder.showDialogCalled = true;
        listener.onShow();
    }

    public static final boolean isGranted(PermissionMediator requester, Context context, String... permissions) {
        requester.permissions(Arrays.copyOf(permissions, permissions.length));
        // Stops at the first permission not granted; an empty list counts as granted.
        for (String permission : permissions) {
            if (!PermissionX.isGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    public static final boolean isGrantedForFragment(Fragment fragment, String... permissions) {
        // A fragment not yet added or without a context is reported as not granted instead of
        // reaching PermissionX.init.
        if (!fragment.isAdded() || fragment.getContext() == null) {
            return false;
        }
        return isGranted(PermissionX.init(fragment), fragment.requireContext(), Arrays.copyOf(permissions, permissions.length));
    }

    public static final boolean isGrantedForActivity(FragmentActivity activity, String... permissions) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }
        return isGranted(PermissionX.init(activity), activity, Arrays.copyOf(permissions, permissions.length));
    }

    public static final void request(PermissionMediator requester, String[] permissions, ScreenCallbacks2 listener) {
        PermissionBuilder holder = requester.permissions(Arrays.copyOf(permissions, permissions.length));
        holder.onExplainRequestReason((rationale, list) -> handleRationale(listener, rationale, list))
                .onForwardToSettings((info, list) -> handleNeverAskAgain(holder, listener, info, list))
                .request((granted, grantedList, deniedList) -> handleResult(listener, granted, grantedList, deniedList));
    }

    public static final void requestFromFragment(Fragment fragment, String[] permissions, ScreenCallbacks2 listener) {
        if (fragment.isAdded() && fragment.getContext() != null) {
            request(PermissionX.init(fragment), Arrays.copyOf(permissions, permissions.length), listener);
        }
    }

    public static final void requestFromActivity(FragmentActivity activity, String[] permissions, ScreenCallbacks2 listener) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        request(PermissionX.init(activity), Arrays.copyOf(permissions, permissions.length), listener);
    }
}
