/*
 * A callback contract for hooking an object onto a ReplenishmentActivity.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.mycards.visa.replenishmentcard.ReplenishmentActivity;

public interface ReplenishmentListener {
    void attachTo(ReplenishmentActivity activity);
}
