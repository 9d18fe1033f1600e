/*
 * Assigns a theme configuration to a recommend-share-payment dialog field, replacing any value set
 * earlier.
 */
package uz.myid.android.sdk;

import uz.click.evo.utils.dialogs.RecommendSharePaymentBottomSheetDialog;

public abstract class RecommendSharePaymentMembersInjector implements ActivityInjector2 {
   
   public static void injectAppThemeConfiguration(RecommendSharePaymentBottomSheetDialog dialog, AppThemeConfiguration themeConfiguration){
      dialog.appThemeConfiguration = themeConfiguration;
   }
   
}
