package uz.myid.android.sdk;

import android.app.Activity;

public abstract class ComponentFactory3 implements Provider3 {
    public static ActivityComponent create(Activity activity, BridgeResponseSerializer popupRequestHandler, SessionSource requestPerformer, SettingsClientWrapper abcOptionsData) {
        return (ActivityComponent) Checks3.requireNonNull(ActivityComponentFactory.INSTANCE.create(activity, popupRequestHandler, requestPerformer, abcOptionsData));
    }
}
