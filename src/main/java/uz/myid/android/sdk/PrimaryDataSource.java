/*
 * Exposes a titled list: a count, int items by position, a selected index, and LiveData for both
 * the items and the selection.
 */
package uz.myid.android.sdk;

import androidx.lifecycle.LiveData;

public interface PrimaryDataSource {
    int getCount();

    LiveData getItemsLiveData();

    int getItemAt(int position);

    LiveData getSelectionLiveData();

    int getSelectedIndex();

    String getTitle();
}
