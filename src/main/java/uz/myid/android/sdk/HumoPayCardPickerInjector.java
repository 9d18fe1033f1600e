package uz.myid.android.sdk;

import uz.click.evo.ui.humopay.HumoPayCardPickerFragment;

/** Implemented by the fragment component: fills HumoPayCardPickerFragment's @Inject fields. */
public interface HumoPayCardPickerInjector {
    void injectFragment(HumoPayCardPickerFragment fragment);
}
