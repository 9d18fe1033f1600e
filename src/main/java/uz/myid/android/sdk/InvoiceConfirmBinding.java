/*
 * View binding for the invoice_confirm layout, whose root is a FrameLayout. inflate builds the
 * view, bind wraps it, and getRoot hands that root back.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class InvoiceConfirmBinding implements RootViewProvider {
    public final FrameLayout rootView;

    public InvoiceConfirmBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    public static InvoiceConfirmBinding bind(View rootView) {
        if (rootView != null) {
            return new InvoiceConfirmBinding((FrameLayout) rootView);
        }
        // A null root is reported through ErrorReporter2, and if that call returns, bind returns
        // null.
        ErrorReporter2.nullPointer("rootView");
        return null;
    }

    public static InvoiceConfirmBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static InvoiceConfirmBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attachToParent set to false so that the parent only supplies
        // layout parameters. The view is then added explicitly below, so parent must be non-null
        // whenever attachToParent is true.
        View view = inflater.inflate(ResourceIds8.invoice_confirm, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override // uz.myid.android.sdk.RootViewProvider
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
