/*
 * Bundles the click, shown and dismiss callbacks for in-app messages as an immutable value. The
 * factory's create returns an object that captures the three callbacks once. copy, on either the
 * object or the factory, always yields a new object instead of changing one. The factory copy also
 * takes a bit mask that chooses, per callback, between the current value and the argument.
 */
package uz.myid.android.sdk;

import cloud.mindbox.mobile_sdk.inapp.domain.models.OnInAppClick;
import cloud.mindbox.mobile_sdk.inapp.domain.models.OnInAppDismiss;
import cloud.mindbox.mobile_sdk.inapp.domain.models.OnInAppShown;

public interface InAppCallbacks {

    public static abstract class InAppCallbacksFactory {
        public static InAppCallbacks create(InAppCallbacks source, final OnInAppClick click, final OnInAppShown shown, final OnInAppDismiss dismiss) {
            return new InAppCallbacks() {
                public final OnInAppClick clickCallback;
                public final OnInAppShown shownCallback;
                public final OnInAppDismiss dismissCallback;

                {
                    this.clickCallback = click;
                    this.shownCallback = shown;
                    this.dismissCallback = dismiss;
                }

                @Override
                public OnInAppClick getClick() {
                    return this.clickCallback;
                }

                @Override
                public InAppCallbacks copy(OnInAppClick onInAppClick, OnInAppShown onInAppShown, OnInAppDismiss onInAppDismiss) {
                    // Builds a replacement rather than mutating, so holders of the old object keep
                    // seeing its callbacks.
                    return InAppCallbacks.InAppCallbacksFactory.create(this, onInAppClick, onInAppShown, onInAppDismiss);
                }

                @Override
                public OnInAppDismiss getDismiss() {
                    return this.dismissCallback;
                }

                @Override
                public OnInAppShown getShown() {
                    return this.shownCallback;
                }
            };
        }

        public static InAppCallbacks copy(InAppCallbacks inAppCallbacks, OnInAppClick onInAppClick, OnInAppShown onInAppShown, OnInAppDismiss onInAppDismiss, int mask, Object marker) {
            if (marker == null) {
                // A set bit keeps the current callback and a clear bit takes the argument: with
                // mask 5, click and dismiss are kept and the new shown callback is used.
                return inAppCallbacks.copy((mask & 1) != 0 ? inAppCallbacks.getClick() : onInAppClick, (mask & 2) != 0 ? inAppCallbacks.getShown() : onInAppShown, (mask & 4) != 0 ? inAppCallbacks.getDismiss() : onInAppDismiss);
            }
            // A non-null marker is rejected: it is logged and null is returned, so callers must
            // pass null.
            Logger6.log("Super calls with default arguments not supported in this target, function: copy");
            return null;
        }
    }

    InAppCallbacks copy(OnInAppClick onInAppClick, OnInAppShown onInAppShown, OnInAppDismiss onInAppDismiss);

    OnInAppClick getClick();

    OnInAppDismiss getDismiss();

    OnInAppShown getShown();
}
