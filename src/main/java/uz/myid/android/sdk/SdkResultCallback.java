/*
 * Binder callback delivering a response Bundle and a status Bundle.
 */
package uz.myid.android.sdk;

import android.os.Bundle;
import android.os.IInterface;

public interface SdkResultCallback extends IInterface {
   void onResponse(Bundle bundle);

   void onStatus(Bundle bundle);
}
