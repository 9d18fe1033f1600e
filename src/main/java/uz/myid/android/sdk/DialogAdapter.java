/*
 * Exposes a SessionManager2 as a PopupView by forwarding show and dismiss directly to it.
 */
package uz.myid.android.sdk;

public final class DialogAdapter implements PopupView {
    public final SessionManager2 delegate;

    public DialogAdapter(SessionManager2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public void dismiss() {
        delegate.dismiss();
    }

    @Override
    public void show() {
        delegate.show();
    }
}
