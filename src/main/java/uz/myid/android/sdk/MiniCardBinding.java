/*
 * Binds a mini card layout. inflate creates the view tree, and bind looks up the required card
 * view, returning a holder for the root and the card, or null when the card is absent.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import uz.click.evo.ui.transfer.transfermycards.view.MiniHorizontalCardView;

public final class MiniCardBinding implements RootViewProvider {
    public final MiniHorizontalCardView miniCard;
    public final FrameLayout root;

    @Override // uz.myid.android.sdk.RootViewProvider
    public FrameLayout getRoot() {
        return this.root;
    }

    public MiniCardBinding(FrameLayout root, MiniHorizontalCardView miniCard) {
        this.root = root;
        this.miniCard = miniCard;
    }

    public static MiniCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false and adding the view afterwards makes the returned
        // view the layout root, which bind then casts to FrameLayout.
        View root = inflater.inflate(ResourceIds8.miniCardLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MiniCardBinding bind(View rootView) {
        int id = ResourceIds19.miniCard;
        MiniHorizontalCardView miniCard = (MiniHorizontalCardView) ViewFinder.find(rootView, id);
        if (miniCard != null) {
            return new MiniCardBinding((FrameLayout) rootView, miniCard);
        }
        // A missing card is reported by its resource name, and null is returned in place of a
        // binding.
        ErrorReporter2.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
