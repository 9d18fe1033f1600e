/*
 * FlowItem that only carries a PageSession and returns it unchanged through getDelegate.
 */
package uz.myid.android.sdk;

public final class ContentWrapper implements FlowItem {
    public final PageSession delegate;

    public ContentWrapper(PageSession delegate) {
        this.delegate = delegate;
    }

    public final PageSession getDelegate() {
        return this.delegate;
    }
}
