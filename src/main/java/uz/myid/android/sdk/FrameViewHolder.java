/*
 * RecyclerView holder whose item view is a FrameLayout created in code by create and sized to
 * match its parent.
 */
package uz.myid.android.sdk;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class FrameViewHolder extends RecyclerView.ViewHolder {
    public FrameViewHolder(FrameLayout frameLayout) {
        super(frameLayout);

    }

    public static FrameViewHolder create(ViewGroup parent) {
        FrameLayout frameLayout = new FrameLayout(parent.getContext());
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Gives each frame its own generated view id rather than sharing an id from a layout
        // resource.
        frameLayout.setId(LayoutUtils.generateViewId());
        // Turns off saving and restoring of view state for this frame.
        frameLayout.setSaveEnabled(false);
        return new FrameViewHolder(frameLayout);
    }

    public FrameLayout getFrameLayout() {
        // The cast holds because the only constructor accepts a FrameLayout as the item view.
        return (FrameLayout) itemView;
    }
}
