/*
 * Immutable snapshot of the PIN-change screen; by default it starts at VERIFY_PIN with an empty
 * PIN, pinLength 5, and no error, loading or dialogs.
 */
package uz.myid.android.sdk

data class PinChangerUiState(
  val step: PinStep = PinStep.VERIFY_PIN,
  val pin: String = "",
  val isPinVisible: Boolean = false,
  val isLoading: Boolean = false,
  val error: PinError? = null,
  val isEasyPinDialogVisible: Boolean = false,
  val isPinIntroBottomSheetVisible: Boolean = false,
  val isSuccessDialogVisible: Boolean = false,
  val pinLength: Int = 5,
)
