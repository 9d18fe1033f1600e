/*
 * Holds one shared instance, created when the class loads, that passes a maximum text length
 * straight to an Android ViewStructure.
 */
package uz.myid.android.sdk;

import android.view.ViewStructure;

public final class ViewStructureHelper {
    public static final ViewStructureHelper INSTANCE;

    static {
        ViewStructureHelper viewStructureHelper = new ViewStructureHelper();
        INSTANCE = viewStructureHelper;
    }

    public final void setMaxTextLength(ViewStructure viewStructure, int maxLength) {
        viewStructure.setMaxTextLength(maxLength);
    }
}
