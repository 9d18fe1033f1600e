/*
 * Holds the phone-entry screen's state in a StateFlow and sends button events through a
 * SharedFlow. On creation it watches network state and reads the saved number once, keeping its
 * last nine characters and putting the cursor at the end. updateNumber strips spaces, brackets,
 * plus and minus signs before the same cut, while setNumber stores the field value as given.
 */
package uz.myid.android.sdk

import androidx.lifecycle.viewModelScope

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class PhoneInputViewModel1(
  private val settingsDataStore: PreferenceStore3,
  override val analyticsManager: AnalyticsTracker,
  override val systemInteractor: SystemInteractor,
  heldRequestOtpVerification: HeldRequestOtpVerification,
) : BaseViewModel(heldRequestOtpVerification) {

  val state = MutableStateFlow(OfflineMainState())

  /**
   * With no replay, events sent while nobody collects are lost.
   */
  private val _eventFlow = MutableSharedFlow<Any>()
  val eventFlow = _eventFlow.asSharedFlow()

  init {
    viewModelScope.launch {
      // A child coroutine, so the endless network collection does not block the saved-number read
      // below.
      launch {
        systemInteractor.observeNetworkState().collectLatest { isConnected ->
          state.update {
            it.copy(isNetworkConnected = isConnected)
          }
        }
      }

      // Takes only the first stored value; a null number becomes an empty string.
      val rawPhone = settingsDataStore.savedPhoneNumber().first().orEmpty()

      // Keep at most the last 9 characters of the stored number.
      val lastNumber: String = if (rawPhone.length != 9) {
        // takeLast keeps shorter strings whole, so only longer numbers are cut: 123456789012
        // becomes 456789012.
        rawPhone.takeLast(9)
      } else {
        rawPhone
      }
      state.update {
        it.copy(
          phoneNumber = TextFieldValue(lastNumber, TextRange(lastNumber.length)),
        )
      }
    }

  }



  fun clearState() {
    state.update {
      it.copy(permissionDialogVisible = false)
    }
  }

  fun updateNumber(number: String?) {
    number?.let {
      // For example "+(90) 123-45-67" becomes "901234567".
      val regex = Regex("[ ()+-]")
      val cleanedPhone = regex.replace(it, "")
      var newNumber = cleanedPhone
      if (newNumber.length > 9) {
        newNumber = newNumber.substring(newNumber.length - 9)
      }
      state.update { current ->
        current.copy(phoneNumber = TextFieldValue(newNumber, TextRange(newNumber.length)))
      }
    }
  }

  fun setNumber(number:TextFieldValue){
    state.update {
      it.copy(phoneNumber = number)
    }
  }

  fun emitPrimaryAction() {
    viewModelScope.launch {
      _eventFlow.emit(PhoneInputEvent.PrimaryAction)
    }
  }

  fun emitSecondaryAction() {
    viewModelScope.launch {
      _eventFlow.emit(PhoneInputEvent.SecondaryAction)
    }
  }

  fun markCompleted() {
  state.update {
    it.copy(permissionDialogVisible = true)
  }
  }


}
