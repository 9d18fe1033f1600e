/*
 * Dialog callback that pairs a dismiss notification with access to the dialog's state holder.
 */
package uz.myid.android.sdk;

public interface DialogCallback {
   void onDismiss();

   SuspendCollector getStateHolder();
}
