/*
 * Declares one handler method that takes a view and a gesture event and returns a boolean. It also
 * declares seven empty abstract event kinds (drag, fling, hover, long press, pinch, scroll and
 * swipe), each extending GestureEvent. Because the event kinds hold no data, a handler can tell
 * them apart only by their type.
 */
package uz.myid.android.sdk;

import android.view.View;

public interface GestureHandler {

    public static abstract class DragEvent2 extends GestureEvent {
    }

    public static abstract class FlingEvent extends GestureEvent {
    }

    public static abstract class GestureEvent {
    }

    public static abstract class HoverEvent extends GestureEvent {
    }

    public static abstract class LongPressEvent extends GestureEvent {
    }

    public static abstract class PinchEvent extends GestureEvent {
    }

    public static abstract class ScrollEvent extends GestureEvent {
    }

    public static abstract class SwipeEvent extends GestureEvent {
    }

    boolean handleGesture(View view, GestureEvent gestureEvent);
}
