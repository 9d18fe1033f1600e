package uz.myid.android.sdk;

import uz.click.evo.ui.transfer.history.dialog.InviteFriendActivity;

/**
 * Injector of InviteFriendActivity, the interface its Hilt base casts the component to.
 */
public interface InviteFriendActivityInjector {
    void injectInviteFriendActivity(InviteFriendActivity activity);
}
