/*
 * Removes the map selection result kept in a SavedStateHandle under a fixed key. It also reports
 * whether an AddressDetailsUiState allows selection, which holds only when neither deleting nor
 * saving is under way.
 */
package uz.myid.android.sdk;

import androidx.lifecycle.SavedStateHandle;

public abstract class MapSelectionHelper {
   public static final void clearMapSelectionResult(SavedStateHandle handle) {
      removeMapSelectionResult(handle);
   }

   public static final boolean isAddressSelectable(AddressDetailsUiState state) {
      return isIdleState(state);
   }

   public static final void removeMapSelectionResult(SavedStateHandle handle) {
      handle.remove("choose_address_map_selection_result");
   }

   public static final boolean isIdleState(AddressDetailsUiState state) {
      return !state.isDeleting() && !state.isSaving();
   }
}
