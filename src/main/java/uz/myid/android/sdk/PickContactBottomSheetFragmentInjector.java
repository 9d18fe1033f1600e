package uz.myid.android.sdk;

import uz.click.evo.ui.confirmation.pickcontact.PickContactBottomSheetFragment;

/**
 * The fragment component's entry that injects the pick contact sheet (Hilt_PickContactBottomSheetFragment casts to it).
 */
public interface PickContactBottomSheetFragmentInjector {
    void injectPickContactBottomSheetFragment(PickContactBottomSheetFragment pickContactBottomSheetFragment);
}
