/*
 * Converts Android KeyEvents into key ids, action types and modifier flags, mostly by delegating
 * to KeyEvent getters.
 */
package uz.myid.android.sdk;

import android.view.KeyEvent;

public abstract class KeyEventUtils {
    /**
     * The raw key code goes through KeyCodeMapper, so the returned id depends on that mapping, not
     * on the code value itself.
     */
    public static final long toKeyId(KeyEvent keyEvent) {
        return KeyCodeMapper.mapKeyCode(keyEvent.getKeyCode());
    }

    /**
     * Android's ACTION_DOWN is 0 and ACTION_UP is 1; any other action value maps to the other
     * type.
     */
    public static final int getActionType(KeyEvent keyEvent) {
        int action = keyEvent.getAction();
        if (action == 0) {
            return KeyActionType.Companion.down();
        }
        if (action != 1) {
            return KeyActionType.Companion.other();
        }
        return KeyActionType.Companion.up();
    }

    public static final boolean isAltDown(KeyEvent keyEvent) {
        return keyEvent.isAltPressed();
    }

    public static final boolean isCtrlDown(KeyEvent keyEvent) {
        return keyEvent.isCtrlPressed();
    }

    public static final boolean isMetaDown(KeyEvent keyEvent) {
        return keyEvent.isMetaPressed();
    }

    public static final boolean isShiftDown(KeyEvent keyEvent) {
        return keyEvent.isShiftPressed();
    }

    public static final int getUnicodeChar(KeyEvent keyEvent) {
        return keyEvent.getUnicodeChar();
    }
}
