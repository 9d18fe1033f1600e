/*
 * Keeps a shared default input config and checks a pointer event's pointers against the source of
 * the underlying Android input event.
 */
package uz.myid.android.sdk;

import android.view.InputDevice;
import android.view.InputEvent;

import java.util.List;

public abstract class PointerEventUtils {
  /**
   * Read once when the class loads and returned as-is by getDefaultConfig.
   */
  public static final InputConfig defaultConfig = InputConfig.Companion.getDefault();

  public static final InputConfig getDefaultConfig() {
    return defaultConfig;
  }

  // True when all pointers are mouse pointers, or the first other pointer's event comes from a mouse or touchpad.
  public static final boolean onlyFromTouchSources(PointerEventInfo info) {
    List pointerList = info.getPointers();
    int size = pointerList.size();
    int i = 0;
    // Mouse pointers are skipped. The first non-mouse pointer decides the result and ends the
    // loop, so later pointers are never read. An empty list gives true.
    while (i < size) {
      Event3 e = (Event3) pointerList.get(i);
      if (PointerType.matches(e.getType(), PointerType.Companion.mouse())) {
        i++;
        continue;
      }
      InputEvent motionEvent = info.getMotionEvent();
      // A null motion event counts as coming from neither a mouse nor a touchpad, so the check
      // returns false.
      if (motionEvent == null || !motionEvent.isFromSource(InputDevice.SOURCE_MOUSE)) {
        InputEvent motionEvent2 = info.getMotionEvent();
        if (motionEvent2 == null || !motionEvent2.isFromSource(InputDevice.SOURCE_TOUCHPAD)) {
          return false;
        }
      }
      break;
    }
    return true;
  }
}
