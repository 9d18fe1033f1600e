package uz.myid.android.sdk;

import uz.click.evo.ui.personalize.wallet.WalletDatePickerActivity;

/** Implemented by the activity component: fills WalletDatePickerActivity's @Inject fields (InjectableActivity15 casts to it). */
public interface WalletDatePickerInjector {
    void injectWalletDatePickerActivity(WalletDatePickerActivity activity);
}
