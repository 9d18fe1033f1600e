/*
 * Chains typeface nodes. Each node snapshots its State's value when it is built and links to an
 * optional parent node, so a change anywhere up the chain can be detected.
 */
package uz.myid.android.sdk;

import androidx.compose.runtime.State;

import android.graphics.Typeface;

public final class FontFamilyNode {
    public final FontFamilyNode parent;
    public final Object cachedTypeface;
    public final State lazyValue;

    public FontFamilyNode(State state, FontFamilyNode fontFamilyNode) {
        this.lazyValue = state;
        this.parent = fontFamilyNode;
        // The snapshot is taken once; isLoaded compares the live State value against it by
        // reference.
        this.cachedTypeface = state.getValue();
    }

    public final Typeface getTypeface() {
        Typeface typeface = (Typeface) this.cachedTypeface;
        // getClass() on null throws NullPointerException, so a null snapshot fails here rather
        // than later in the caller.
        typeface.getClass();
        return typeface;
    }

    // True when this node's value or any parent's value has changed since creation.
    public final boolean isLoaded() {
        if (this.lazyValue.getValue() == this.cachedTypeface) {
            FontFamilyNode fontFamilyNode = this.parent;
            if (fontFamilyNode == null || !fontFamilyNode.isLoaded()) {
                return false;
            }
        }
        return true;
    }
}
