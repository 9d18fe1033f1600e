/*
 * Declares the single hook that supplies dependencies to a MyCardInfoActivity instance.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.mycards.cardinfo.MyCardInfoActivity;

public interface MyCardInfoInjector {
   void inject(MyCardInfoActivity activity);
}
