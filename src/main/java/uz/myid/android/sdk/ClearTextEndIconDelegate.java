/*
 * Specialises EndIconDelegate so that clearText passes null to endLayout.W; the constructor only
 * hands its layout to the superclass.
 */
package uz.myid.android.sdk;

public class ClearTextEndIconDelegate extends EndIconDelegate {
    public ClearTextEndIconDelegate(com.google.android.material.textfield.a layout) {
        super(layout);
    }

    @Override
    public void clearText() {
        this.endLayout.W(null);
    }
}
