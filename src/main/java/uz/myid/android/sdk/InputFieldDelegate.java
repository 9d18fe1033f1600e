/*
 * Parcelable contract for an input delegate that builds its view, exposes its items and selection,
 * saves and restores state, and supplies display text. Two static helpers go with it: one checks
 * touch exploration and one wires a group of EditTexts to a shared focus listener.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.EditText;

import java.util.Collection;

public interface InputFieldDelegate extends Parcelable {

    /**
     * Returns false when the accessibility service is unavailable, so callers see touch
     * exploration as off and get no null failure.
     */
    static boolean isTouchExplorationActive(Context context) {
        AccessibilityManager am = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        return am != null && am.isTouchExplorationEnabled();
    }

    static void attachFocusHideListener(EditText... fields) {
        // Returning early also keeps fields[0] below from failing on an empty array.
        if (fields.length == 0) {
            return;
        }

        // Hides the keyboard once none of the fields holds focus
        View.OnFocusChangeListener listener = (view, hasFocus) -> {
            // When focus moves between two fields of the group, the loop returns here, so izq.g
            // runs only once focus has left every field.
            for (EditText field : fields) {
                if (field.hasFocus()) return;
            }
            izq.g(view, false);
        };

        // One listener instance is shared, so every field checks the same whole group.
        for (EditText et : fields) {
            et.setOnFocusChangeListener(listener);
        }

        final View firstField = fields[0];
        // izq.k runs with false on the first field 100 ms later, from its message queue and not
        // during this call.
        firstField.postDelayed(() -> izq.k(firstField, false), 100);
    }

    int getDefaultSpacing(Context context);

    View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState,
                    com.google.android.material.datepicker.a stringData, grh selectionListener);

    boolean isAttached();

    Collection getItems();

    Object getState();

    String getDisplayName(Context context);

    Collection getSelectedItems();

    void setSelectedId(long id);

    void applyState(Object state);

    int getCount();

    String getSummary(Context context);
}
