/*
 * Builds the activity-scoped component by delegating all four inputs to the
 * ActivityComponentFactory singleton, failing fast through Preconditions.checkNotNull if that
 * factory returns null.
 */
package uz.myid.android.sdk;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import android.app.Activity;

public abstract class ComponentFactory3 implements Factory {
    public static ActivityComponent create(Activity activity, BridgeResponseSerializer popupRequestHandler, SessionSource requestPerformer, SettingsClientWrapper abcOptionsData) {
        return (ActivityComponent) Preconditions.checkNotNull(ActivityComponentFactory.INSTANCE.create(activity, popupRequestHandler, requestPerformer, abcOptionsData));
    }
}
