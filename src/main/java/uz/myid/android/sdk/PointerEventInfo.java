/*
 * Describes one pointer event: its list of pointers plus, when a platform MotionEvent source is
 * present, the classification, button state and meta state read from it. The constructor reads
 * these values, falling back to 0 when there is no source, and then derives an action kind through
 * resolveActionType. That method maps the masked action, together with the API 29 gesture
 * classification, to an EventKind value. Without a MotionEvent, it infers press, release or move
 * from the pointers.
 */
package uz.myid.android.sdk;

import android.os.Build;
import android.view.MotionEvent;

import java.util.List;

public final class PointerEventInfo {
    public final int buttonState;
    public final MotionEventSource eventSource;
    public final int metaState;
    public final List<Event3> pointers;
    public final int eventClassification;
    public int actionType;

    public PointerEventInfo(List<Event3> pointers, MotionEventSource eventSource) {
        this.pointers = pointers;
        this.eventSource = eventSource;
        // getClassification exists only from API 29, so older devices take the default of 0
        // without calling it.
        MotionEvent classificationEvent = Build.VERSION.SDK_INT >= 29 ? this.getMotionEvent() : null;
        this.eventClassification = classificationEvent == null ? POINTER_CLASSIFICATION_DEFAULT : classificationEvent.getClassification();
        MotionEvent buttonEvent = this.getMotionEvent();
        // Button state is 0 when no MotionEvent is available.
        this.buttonState = IntUtils.identity((buttonEvent != null) ? buttonEvent.getButtonState() : POINTER_BUTTON_STATE_NONE);
        MotionEvent metaEvent = this.getMotionEvent();
        // With no event, a raw meta state of 0 is converted instead.
        this.metaState = KeyModifiers.fromMetaState((metaEvent != null) ? metaEvent.getMetaState() : 0);
        // Computed last because it needs the source stored above; setActionType can replace the
        // value afterwards.
        this.actionType = this.resolveActionType();
    }

    public final int resolveActionType() {
        MotionEvent motionEvent = getMotionEvent();
        if (motionEvent != null) {
            // Both classification checks are false below API 29, and even when true they change
            // the result only while GestureFlags.classifiedGesturesEnabled is set.
            boolean isSd = Build.VERSION.SDK_INT >= 29 && motionEvent.getClassification() == CLASSIFICATION_SD;
            boolean isHq = Build.VERSION.SDK_INT >= 29 && motionEvent.getClassification() == CLASSIFICATION_TWO_FINGER_SWIPE;

            // For example, ACTION_DOWN with classification CLASSIFICATION_SD and the flag on gives
            // swipe start; with the flag off, or on an older device, it gives a plain press.
            switch (motionEvent.getActionMasked()) {
                case MotionEvent.ACTION_UP:
                    if (isSd && GestureFlags.classifiedGesturesEnabled) {
                        return EventKind.Companion.getSwipeEnd();
                    } else if (isHq && GestureFlags.classifiedGesturesEnabled) {
                        return EventKind.Companion.getPinchEnd();
                    } else {
                        return EventKind.Companion.getRelease();
                    }
                case MotionEvent.ACTION_DOWN:
                    if (isSd && GestureFlags.classifiedGesturesEnabled) {
                        return EventKind.Companion.getSwipeStart();
                    } else if (isHq && GestureFlags.classifiedGesturesEnabled) {
                        return EventKind.Companion.getPinchStart();
                    } else {
                        return EventKind.Companion.getPress();
                    }
                case MotionEvent.ACTION_POINTER_DOWN:
                    if (isSd && GestureFlags.classifiedGesturesEnabled) {
                        return EventKind.Companion.getSwipeStart();
                    } else if (isHq && GestureFlags.classifiedGesturesEnabled) {
                        // A pointer going down or up during the CLASSIFICATION_TWO_FINGER_SWIPE
                        // gesture counts as a pinch change, not as a start or an end.
                        return EventKind.Companion.getPinchChange();
                    } else {
                        return EventKind.Companion.getPress();
                    }
                case MotionEvent.ACTION_POINTER_UP:
                    if (isSd && GestureFlags.classifiedGesturesEnabled) {
                        return EventKind.Companion.getSwipeEnd();
                    } else if (isHq && GestureFlags.classifiedGesturesEnabled) {
                        return EventKind.Companion.getPinchChange();
                    } else {
                        return EventKind.Companion.getRelease();
                    }
                case MotionEvent.ACTION_MOVE:
                // Hover moves are classified exactly like touch moves.
                case MotionEvent.ACTION_HOVER_MOVE:
                    if (isSd && GestureFlags.classifiedGesturesEnabled) {
                        return EventKind.Companion.getSwipeMove();
                    } else if (isHq && GestureFlags.classifiedGesturesEnabled) {
                        return EventKind.Companion.getPinchChange();
                    } else {
                        return EventKind.Companion.getMove();
                    }
                case MotionEvent.ACTION_SCROLL:
                    return EventKind.Companion.getScroll();
                case MotionEvent.ACTION_HOVER_ENTER:
                    return EventKind.Companion.getEnter();
                case MotionEvent.ACTION_HOVER_EXIT:
                    return EventKind.Companion.getExit();
                // Any action not listed above, such as ACTION_CANCEL, maps to other.
                default:
                    return EventKind.Companion.getOther();
            }
        }
        // Without a MotionEvent, the first pointer that BoundsChecks marks as a release or a press
        // decides the kind, and release is tested first for each pointer. If no pointer matches,
        // or the list is empty, the result is move.
        for (Event3 pos : this.pointers) {
            if (BoundsChecks.indicatesRelease(pos)) {
                return EventKind.Companion.getRelease();
            }
            if (BoundsChecks.indicatesPress(pos)) {
                return EventKind.Companion.getPress();
            }
        }
        return EventKind.Companion.getMove();
    }

    public final int getButtonState() {
        return this.buttonState;
    }

    public final List<Event3> getPointers() {
        return this.pointers;
    }

    public final int getClassification() {
        return this.eventClassification;
    }

    public final MotionEventSource getEventSource() {
        return this.eventSource;
    }

    /**
     * Instance field initializers run before the constructor body regardless of where they appear,
     * so the constructor already sees these values.
     */
    private int POINTER_CLASSIFICATION_DEFAULT = 0;
    private int CLASSIFICATION_SD = 3;
    private int POINTER_BUTTON_STATE_NONE = 0;
    private int CLASSIFICATION_TWO_FINGER_SWIPE = 5;

    public final int getMetaState() {
        return this.metaState;
    }

    /**
     * Null whenever no source was given, as with the one-argument constructor.
     */
    public final MotionEvent getMotionEvent() {
        MotionEventSource source = this.eventSource;
        return source != null ? source.getMotionEvent() : null;
    }

    public final int getActionType() {
        return this.actionType;
    }

    /**
     * Replaces the derived kind; nothing recomputes it afterwards.
     */
    public final void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public PointerEventInfo(List<Event3> pointers) {
        this(pointers, null);
    }
}
