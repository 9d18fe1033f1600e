/*
 * Drives a text field's end icon in exposed-dropdown mode, tying an AutoCompleteTextView's popup
 * to a checkable, fading icon and to accessibility events. setUp must run first: it builds the
 * animators and fetches the AccessibilityManager. onEditTextAttached then casts the field and
 * installs touch and dismiss listeners, which tearDown removes. isEndIconChecked mirrors whether
 * the popup should be open. isDropdownSuppressed with lastTouchTime swallows one toggle arriving
 * within 300 ms of a touch or dismiss that already handled it.
 */
package uz.myid.android.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.os.SystemClock;
import android.text.Editable;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;

public class ExposedDropdownMenuEndIconDelegate extends EndIconBehavior {
    /**
     * Kept in step with the popup; setEndIconChecked only acts when this value actually changes.
     */
    public boolean isEndIconChecked;
    public ValueAnimator fadeInAnimator;
    public ValueAnimator fadeOutAnimator;
    public final int fadeInDuration;
    public final int fadeOutDuration;
    public final TimeInterpolator interpolator;
    public AutoCompleteTextView dropdownField;
    public AccessibilityManager accessibilityManager;
    public boolean isFocused;
    /**
     * When set, the next toggleDropdown call is consumed without changing the popup, unless more
     * than 300 ms have passed since lastTouchTime.
     */
    public boolean isDropdownSuppressed;
    public long lastTouchTime;

    public final View.OnFocusChangeListener focusChangeListener;
    public final View.OnClickListener clickListener;
    public final AccessibilityManager.TouchExplorationStateChangeListener touchExplorationListener;

    public static ValueAnimator getFadeInAnimator(ExposedDropdownMenuEndIconDelegate delegate) {
        return delegate.fadeInAnimator;
    }

    @Override
    public void afterEditTextChanged(Editable editable) {
        if (this.accessibilityManager.isTouchExplorationEnabled() && EditTextChecks.isEditable(this.dropdownField)
                && !this.endIconView.hasFocus()) {
            this.dropdownField.dismissDropDown();
        }

        // Reads the popup state on a later turn of the view's message queue, so the icon and the
        // suppression flag follow whatever the popup did after this edit.
        this.dropdownField.post(
                () -> {
                    boolean popupShowing = this.dropdownField.isPopupShowing();
                    setEndIconChecked(popupShowing);
                    this.isDropdownSuppressed = popupShowing;
                });
    }

    @Override
    public int getIconContentDescription() {
        return StringIds.dropdownIconDescription;
    }

    @Override
    public int getIconDrawable() {
        return DrawableIds.dropdownIcon;
    }

    @Override
    public View.OnFocusChangeListener getOnEditTextFocusChangeListener() {
        return this.focusChangeListener;
    }

    @Override
    public View.OnClickListener getOnIconClickListener() {
        return this.clickListener;
    }

    @Override
    public AccessibilityManager.TouchExplorationStateChangeListener getTouchExplorationStateChangeListener() {
        return this.touchExplorationListener;
    }

    @Override
    public boolean isModeSupported(int i) {
        // Mode 0 is the only mode rejected.
        return i != 0;
    }

    @Override
    public boolean isIconCheckable() {
        return true;
    }

    @Override
    public boolean isIconActivated() {
        return this.isFocused;
    }

    @Override
    public boolean isIconActivable() {
        return true;
    }

    @Override
    public boolean isIconChecked() {
        return this.isEndIconChecked;
    }

    public ExposedDropdownMenuEndIconDelegate(com.google.android.material.textfield.a aVar) {
        super(aVar);
        this.clickListener = view -> toggleDropdown();
        // On focus loss the icon is unchecked and suppression is cleared, so the next tap after
        // refocusing opens the popup.
        this.focusChangeListener =
                (view, hasFocus) -> {
                    this.isFocused = hasFocus;
                    refreshIconState();
                    if (!hasFocus) {
                        setEndIconChecked(false);
                        this.isDropdownSuppressed = false;
                    }
                };
        this.touchExplorationListener =
                enabled -> {
                    AutoCompleteTextView autoCompleteTextView = this.dropdownField;
                    // Only read-only fields are affected; 2 hides the icon from accessibility and
                    // 1 exposes it again.
                    if (autoCompleteTextView != null && !EditTextChecks.isEditable(autoCompleteTextView)) {
                        // 2 hides the end icon from accessibility, 1 exposes it again
                        this.endIconView.setImportantForAccessibility(enabled ? 2 : 1);
                    }
                };
        // Starting at Long.MAX_VALUE makes the elapsed time negative, so isDropdownTouchTimedOut
        // reports true until the first touch is recorded.
        this.lastTouchTime = Long.MAX_VALUE;
        // 67 and 50 are passed to MotionResolver as the fallback fade-in and fade-out durations in
        // milliseconds.
        this.fadeInDuration =
                MotionResolver.resolveDuration(aVar.getContext(), AttrIds.motionDuration, 67);
        this.fadeOutDuration =
                MotionResolver.resolveDuration(aVar.getContext(), AttrIds.motionDuration, 50);
        this.interpolator =
                MotionResolver.resolveInterpolator(
                        aVar.getContext(),
                        AttrIds.motionEasing,
                        AnimationInterpolators.linearInterpolator);
    }

    /**
     * Returns the field when it is an AutoCompleteTextView; otherwise reports the message through
     * ThrowHelper4.fail and returns null if that call returns.
     */
    public static AutoCompleteTextView castToAutoCompleteTextView(EditText editText) {
        if (editText instanceof AutoCompleteTextView) {
            return (AutoCompleteTextView) editText;
        }
        ThrowHelper4.fail(
                "EditText needs to be an AutoCompleteTextView if an Exposed Dropdown Menu is being"
                        + " used.");
        return null;
    }

    /**
     * Chains the two fades: when fade-out ends, the icon state is refreshed and fade-in starts, so
     * each check change dims the icon, swaps its state and brings it back.
     */
    private void setupAnimators() {
        this.fadeInAnimator =
                createAnimator(this.fadeInDuration, 0.0f, 1.0f);
        ValueAnimator ofFloat = createAnimator(this.fadeOutDuration, 1.0f, 0.0f);
        this.fadeOutAnimator = ofFloat;
        ofFloat.addListener(
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        ExposedDropdownMenuEndIconDelegate.this.refreshIconState();
                        ValueAnimator fadeInAnimator =
                                ExposedDropdownMenuEndIconDelegate.getFadeInAnimator(
                                        ExposedDropdownMenuEndIconDelegate.this);
                        fadeInAnimator.start();
                    }
                });
    }

    public final ValueAnimator createAnimator(int i, float... fArr) {
        ValueAnimator animator = ValueAnimator.ofFloat(fArr);
        animator.setInterpolator(this.interpolator);
        // Each frame sets the end icon's alpha to the animated value, e.g. 0 to 1 for the fade-in.
        animator.setDuration(i);
        animator.addUpdateListener(
                valueAnimator -> {
                    float floatValue = (Float) valueAnimator.getAnimatedValue();
                    this.endIconView.setAlpha(floatValue);
                });
        return animator;
    }

    public final boolean isDropdownTouchTimedOut() {
        long uptimeMillis = SystemClock.uptimeMillis() - this.lastTouchTime;
        // True when the last recorded touch is more than 300 ms old or none has been recorded; a
        // touch 100 ms ago gives false.
        return uptimeMillis < 0L || uptimeMillis > 300L;
    }

    public final void setEndIconChecked(boolean z) {
        if (this.isEndIconChecked != z) {
            this.isEndIconChecked = z;
            // Depends on setUp having created both animators; fade-in is cancelled so the
            // fade-out's end listener can restart it cleanly.
            this.fadeInAnimator.cancel();
            this.fadeOutAnimator.start();
        }
    }

    public final void setupDropdownListeners() {
        this.dropdownField.setOnTouchListener(
                (view, motionEvent) -> {
                    // Action 1 is ACTION_UP; returning false lets the field still handle the touch
                    // itself.
                    if (motionEvent.getAction() == 1) {
                        if (isDropdownTouchTimedOut()) {
                            this.isDropdownSuppressed = false;
                        }
                        toggleDropdown();
                        onDropdownTouched();
                    }
                    return false;
                });
        // A dismiss is recorded like a touch, so a toggle arriving within 300 ms, such as the icon
        // click that closed the popup, is swallowed instead of reopening it.
        this.dropdownField.setOnDismissListener(
                () -> {
                    onDropdownTouched();
                    setEndIconChecked(false);
                });
        this.dropdownField.setThreshold(0);
    }

    public final void toggleDropdown() {
        if (this.dropdownField == null) {
            return;
        }
        // A stale suppression older than 300 ms is cleared first so it cannot swallow an unrelated
        // tap.
        if (isDropdownTouchTimedOut()) {
            this.isDropdownSuppressed = false;
        }
        if (this.isDropdownSuppressed) {
            this.isDropdownSuppressed = false;
            return;
        }
        // Flips the checked state, then requests focus and shows the popup when it became checked,
        // or dismisses it otherwise.
        setEndIconChecked(!this.isEndIconChecked);
        if (this.isEndIconChecked) {
            this.dropdownField.requestFocus();
            this.dropdownField.showDropDown();
        } else {
            this.dropdownField.dismissDropDown();
        }
    }

    public final void onDropdownTouched() {
        this.isDropdownSuppressed = true;
        // Uptime is used because the check above takes differences against
        // SystemClock.uptimeMillis.
        this.lastTouchTime = SystemClock.uptimeMillis();
    }

    @Override
    public void onEditTextAttached(EditText editText) {
        this.dropdownField = castToAutoCompleteTextView(editText);
        setupDropdownListeners();
        this.endLayout.setErrorIconDrawable(null);
        // Read-only fields hide the icon from accessibility while touch exploration is on,
        // matching touchExplorationListener.
        if (!EditTextChecks.isEditable(editText) && this.accessibilityManager.isTouchExplorationEnabled()) {
            this.endIconView.setImportantForAccessibility(2);
        }
        this.endLayout.setEndIconVisible(true);
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View view, NodeInfoWrapper nodeInfo) {
        if (!EditTextChecks.isEditable(this.dropdownField)) {
            // A read-only field is announced as a Spinner.
            nodeInfo.setClassName(Spinner.class.getName());
        }
        if (nodeInfo.isShowingHintText()) {
            nodeInfo.setHintText(null);
        }
    }

    @Override
    public void onPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        // Event types 32768 and 8 are accessibility-focus and view-focus events, 1 is a click;
        // focus events toggle only when the icon is checked but the popup is not showing, bringing
        // the two back in line.
        if (this.accessibilityManager.isEnabled() && !EditTextChecks.isEditable(this.dropdownField)) {
            boolean z =
                    (accessibilityEvent.getEventType() == 32768
                                    || accessibilityEvent.getEventType() == 8)
                            && this.isEndIconChecked
                            && !this.dropdownField.isPopupShowing();
            if (accessibilityEvent.getEventType() == 1 || z) {
                toggleDropdown();
                onDropdownTouched();
            }
        }
    }

    @Override
    public void setUp() {
        setupAnimators();
        // "accessibility" is the system service name for AccessibilityManager.
        this.accessibilityManager =
                (AccessibilityManager)
                        this.context.getSystemService("accessibility");
    }

    @Override
    public boolean isIconVisibleByDefault() {
        return true;
    }

    @Override
    public void tearDown() {
        // Only the listeners installed by setupDropdownListeners are removed; a null field means
        // nothing was attached.
        AutoCompleteTextView autoCompleteTextView = this.dropdownField;
        if (autoCompleteTextView != null) {
            autoCompleteTextView.setOnTouchListener(null);
            this.dropdownField.setOnDismissListener(null);
        }
    }
}
