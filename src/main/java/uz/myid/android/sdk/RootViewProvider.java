/*
 * Extends ViewBinding by redeclaring getRoot as returning a View.
 */
package uz.myid.android.sdk;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public interface RootViewProvider extends androidx.viewbinding.ViewBinding {
    View getRoot();
}
