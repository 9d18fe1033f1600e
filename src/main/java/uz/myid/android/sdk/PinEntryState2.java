/*
 * Holds a PIN entry screen's state in a MutableStateFlow of PinEntryState and changes it only by
 * copy-and-swap. Each method reads the current value and builds a copy through the private copy
 * helper, whose bit mask chooses which fields change. It then retries compareAndSet until no other
 * writer has replaced the value in between. appendDigit and deleteLastDigit first clear a pending
 * error, and appendDigit also reports the pin to a callback once it reaches maxLength. Every other
 * method changes exactly one field.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.MutableStateFlow;

// In each copy() call the trailing int marks the fields that keep their current value;
// the cleared bits select the fields taken from the arguments.
public final class PinEntryState2 {

    /**
     * Every write below goes through compareAndSet on this flow, never through a plain set.
     */
    public final MutableStateFlow state;

    public PinEntryState2(MutableStateFlow state) {
        this.state = state;
    }

    public final void appendDigit(String digit, Function1 onPinComplete) {
        // When an error is showing, typing starts over. 524287 − 524267 = 20 = 4 + 16 leaves bits
        // 2 and 4 clear, so pin becomes "" and error becomes null before the digit is added.
        if (((PinEntryState) this.state.getValue()).getError() != null) {
            MutableStateFlow stateFlow = this.state;
            Object value;
            // compareAndSet fails if another writer changed the value after getValue; the loop
            // then rebuilds the copy from the fresh value and tries again.
            while (!stateFlow.compareAndSet(value = stateFlow.getValue(), copy((PinEntryState) value, false, false, "", 0, null, false, false, false, false, false, false, false, false, false, false, false, false, false, false, 524267, null))) {
            }
        }
        // The pin is read after the error reset, so a cleared pin starts from empty.
        String currentPin = ((PinEntryState) this.state.getValue()).getPin();
        // A full pin ignores further digits. Example: with maxLength 4, pin "123" plus digit "7"
        // gives "1237", and a fifth digit is dropped.
        if (currentPin.length() < ((PinEntryState) this.state.getValue()).getMaxLength()) {
            // The new pin is built once from the value read above, and the loop only retries
            // writing that string. Mask 524283 frees bit 2 alone, so only the pin changes.
            currentPin = currentPin + digit;
            MutableStateFlow stateFlow = this.state;
            Object value;
            while (!stateFlow.compareAndSet(value = stateFlow.getValue(), copy((PinEntryState) value, false, false, currentPin, 0, null, false, false, false, false, false, false, false, false, false, false, false, false, false, false, 524283, null))) {
            }
            // maxLength is read again from the flow. With pin "1237" and maxLength 4, the callback
            // receives "1237", and only the call that fills the last slot triggers it.
            if (currentPin.length() == ((PinEntryState) this.state.getValue()).getMaxLength()) {
                onPinComplete.invoke(currentPin);
            }
        }
    }

    public final void deleteLastDigit() {
        // Mask 524271 frees only bit 4 (524287 − 524271 = 16), so the error goes away but, unlike
        // in appendDigit, the typed pin is kept.
        if (((PinEntryState) this.state.getValue()).getError() != null) {
            MutableStateFlow stateFlow = this.state;
            Object value;
            while (!stateFlow.compareAndSet(value = stateFlow.getValue(), copy((PinEntryState) value, false, false, null, 0, null, false, false, false, false, false, false, false, false, false, false, false, false, false, false, 524271, null))) {
            }
        }
        MutableStateFlow stateFlow = this.state;
        // The shortened pin is computed inside the loop from each fresh value, so a retry deletes
        // from the latest pin. On an empty pin, dropLast yields "" and the state is rewritten
        // unchanged.
        while (true) {
            Object value = stateFlow.getValue();
            PinEntryState pinEntryState = (PinEntryState) value;
            if (stateFlow.compareAndSet(value, copy(pinEntryState, false, false, StringsKt.dropLast(pinEntryState.getPin(), 1), 0, null, false, false, false, false, false, false, false, false, false, false, false, false, false, false, 524283, null))) {
                return;
            }
        }
    }

    public final void reset() {
        MutableStateFlow stateFlow = this.state;
        Object value;
        // 524287 − 522239 = 2048 frees only bit 11, so the sole change is isBiometricAvailable set
        // to false; pin, error and every other field are kept.
        while (!stateFlow.compareAndSet(value = stateFlow.getValue(), copy((PinEntryState) value, false, false, null, 0, null, false, false, false, false, false, false, false, false, false, false, false, false, false, false, 522239, null))) {
        }
    }

    public final void clearPending() {
        MutableStateFlow stateFlow = this.state;
        Object value;
        // 524287 − 491519 = 32768 frees bit 15: isPendingClear becomes false and nothing else
        // changes.
        while (!stateFlow.compareAndSet(value = stateFlow.getValue(), copy((PinEntryState) value, false, false, null, 0, null, false, false, false, false, false, false, false, false, false, false, false, false, false, false, 491519, null))) {
        }
    }

    public final void setLocked() {
        MutableStateFlow stateFlow = this.state;
        Object value;
        // 524287 − 520191 = 4096 frees bit 12, so isLocked is set to true.
        while (!stateFlow.compareAndSet(value = stateFlow.getValue(), copy((PinEntryState) value, false, false, null, 0, null, false, false, false, false, false, false, false, true, false, false, false, false, false, false, 520191, null))) {
        }
    }

    /**
     * 524287 − 524159 = 128, bit 7 takes focusable.
     */
    public final void setFocusable(boolean focusable) {
        MutableStateFlow stateFlow = this.state;
        Object value;
        // The value lands in isKeyboardVisible, the eighth field of PinEntryState.
        while (!stateFlow.compareAndSet(value = stateFlow.getValue(), copy((PinEntryState) value, false, false, null, 0, null, false, false, focusable, false, false, false, false, false, false, false, false, false, false, false, 524159, null))) {
        }
    }

    public final void setInputEnabled(boolean canAuthenticate, boolean enabled) {
        MutableStateFlow stateFlow = this.state;
        Object value;
        // This uses the same mask as reset (bit 11): isBiometricAvailable becomes true only when
        // both flags are true, so enabled true with canAuthenticate false gives false.
        while (!stateFlow.compareAndSet(value = stateFlow.getValue(), copy((PinEntryState) value, false, false, null, 0, null, false, false, false, false, false, false, enabled && canAuthenticate, false, false, false, false, false, false, false, 522239, null))) {
        }
    }

    public final void toggleHidden() {
        MutableStateFlow stateFlow = this.state;
        while (true) {
            Object value = stateFlow.getValue();
            PinEntryState pinEntryState = (PinEntryState) value;
            // 524287 − 524285 = 2 frees bit 1. isPinVisible is flipped from the freshly read
            // value, so a retry still inverts the latest state.
            if (stateFlow.compareAndSet(value, copy(pinEntryState, false, !pinEntryState.isPinVisible(), null, 0, null, false, false, false, false, false, false, false, false, false, false, false, false, false, false, 524285, null))) {
                return;
            }
        }
    }

    /**
     * 524287 − 516095 = 8192, bit 13 takes visible.
     */
    public final void setPinVisible(boolean visible) {
        MutableStateFlow stateFlow = this.state;
        Object value;
        // The value goes to isPinFieldVisible, the fourteenth field.
        while (!stateFlow.compareAndSet(value = stateFlow.getValue(), copy((PinEntryState) value, false, false, null, 0, null, false, false, false, false, false, false, false, false, visible, false, false, false, false, false, 516095, null))) {
        }
    }

    /**
     * The state with the given values in the fields whose bit in keep is clear; a set bit keeps
     * the field of s (bit i is the i-th field of PinEntryState).
     */
    private static PinEntryState copy(PinEntryState s, boolean isLoading, boolean isPinVisible, String pin, int maxLength,
            PinEntryError error, boolean isLocalPinCheck, boolean isLockScreen, boolean isKeyboardVisible, boolean isSamplesFlow,
            boolean isFingerprintEnabled, boolean isPayWithFingerEnabled, boolean isBiometricAvailable, boolean isLocked,
            boolean isPinFieldVisible, boolean isAttemptsBlocked, boolean isPendingClear, boolean showAttemptsWarning,
            boolean startCountdown, boolean isBiometricAuthAutoSubmit, int keep, Object unused) {
        // The last four fields always come from s, whatever keep holds, and the final Object
        // parameter is never read. With keep 524287, every field is taken from s.
        return s.copy((keep & 1) != 0 ? s.isLoading() : isLoading, (keep & 2) != 0 ? s.isPinVisible() : isPinVisible,
                (keep & 4) != 0 ? s.getPin() : pin, (keep & 8) != 0 ? s.getMaxLength() : maxLength,
                (keep & 16) != 0 ? s.getError() : error, (keep & 32) != 0 ? s.isLocalPinCheck() : isLocalPinCheck,
                (keep & 64) != 0 ? s.isLockScreen() : isLockScreen, (keep & 128) != 0 ? s.isKeyboardVisible() : isKeyboardVisible,
                (keep & 256) != 0 ? s.isSamplesFlow() : isSamplesFlow,
                (keep & 512) != 0 ? s.isFingerprintEnabled() : isFingerprintEnabled,
                (keep & 1024) != 0 ? s.isPayWithFingerEnabled() : isPayWithFingerEnabled,
                (keep & 2048) != 0 ? s.isBiometricAvailable() : isBiometricAvailable,
                (keep & 4096) != 0 ? s.isLocked() : isLocked, (keep & 8192) != 0 ? s.isPinFieldVisible() : isPinFieldVisible,
                (keep & 16384) != 0 ? s.isAttemptsBlocked() : isAttemptsBlocked,
                (keep & 32768) != 0 ? s.isPendingClear() : isPendingClear,
                (keep & 65536) != 0 ? s.getShowAttemptsWarning() : showAttemptsWarning,
                (keep & 131072) != 0 ? s.getStartCountdown() : startCountdown,
                (keep & 262144) != 0 ? s.isBiometricAuthAutoSubmit() : isBiometricAuthAutoSubmit,
                s.isProgressVisible(), s.getShowReviewPage(), s.isCloseApp(), s.getShowSignInRequired());
    }
}
