package uz.myid.android.sdk;

import uz.click.evo.ui.autopayments.confirm.AutoPayConfirmActivity;

/** Implemented by the activity component: fills AutoPayConfirmActivity's @Inject fields (InjectableActivityBase casts to it). */
public interface AutoPayConfirmActivityInjector {
    void injectAutoPayConfirmActivity(AutoPayConfirmActivity activity);
}
