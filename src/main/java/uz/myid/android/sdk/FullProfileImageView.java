package uz.myid.android.sdk;

import uz.click.evo.ui.transfer.fullimage.ShowFullProfileImageFragment;

/**
 * Injector of ShowFullProfileImageFragment, the interface its Hilt base casts the component to.
 */
public interface FullProfileImageView {
    void showFullProfileImage(ShowFullProfileImageFragment fragment);
}
