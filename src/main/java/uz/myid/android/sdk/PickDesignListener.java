package uz.myid.android.sdk;

import uz.click.evo.ui.cardapplication.picktype.pickdesign.PickDesignFragment;

/**
 * Callback fired once a design has been picked.
 */
public interface PickDesignListener {
    void onDesignPicked(PickDesignFragment fragment);
}
