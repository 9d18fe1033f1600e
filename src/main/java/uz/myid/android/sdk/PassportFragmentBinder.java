/*
 * Injects a PassportPresenter into a PassportInfoOrderCardFragment by storing it in the fragment's
 * mediaResultManager field.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.cardapplication.order_card.passportinfo.PassportInfoOrderCardFragment;

public abstract class PassportFragmentBinder
        implements ActivityInjector2 {
  public static void bindPresenter(
      PassportInfoOrderCardFragment instance, PassportPresenter presenter) {
    instance.mediaResultManager = presenter;
  }
}
