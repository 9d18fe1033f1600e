/*
 * Listener that receives a result as a name string plus a Bundle.
 */
package uz.myid.android.sdk;

import android.os.Bundle;

public interface ResultListener4 {
    void onResult(String name, Bundle bundle);
}
