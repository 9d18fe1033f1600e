package uz.myid.android.sdk;

import uz.click.evo.ui.regionpicker.RegionPickerActivity;

/** Implemented by the activity component: fills RegionPickerActivity's @Inject fields (InjectableActivity5 casts to it). */
public interface RegionPickerActivityInjector {
    void injectRegionPickerActivity(RegionPickerActivity activity);
}
