/*
 * Applies composition tree edits to ContainerActions nodes. Removal, move, clear and bottom-up
 * insertion act on the node that current() returns, while onEndChanges goes to the root.
 * insertTopDown reaches an empty method, so children are attached only in insertBottomUp. onClear
 * runs the base clear, then disposes the root's SourceB when it is non-null.
 */
package uz.myid.android.sdk;

public final class ViewNodeApplier extends AbstractApplier {
    public static final int defaultDepth = AbstractApplier.defaultDepth;

    public ViewNodeApplier(ContainerActions node) {
        super(node);
    }

    /**
     * Edits go to current(), the node the base applier is positioned on, and not to the root.
     */
    @Override
    public void remove(int index, int count) {
        ((ContainerActions) current()).removeChildren(index, count);
    }

    @Override
    public void move(int from, int to, int count) {
        ((ContainerActions) current()).moveChildren(from, to, count);
    }

    @Override
    public void insertTopDown(int index, Object instance) {
        insertTopDownChild(index, (ContainerActions) instance);
    }

    @Override
    public void onClear() {
        super.onClear();
        SourceB dispatcher = ((ContainerActions) getRoot()).getSourceB();
        if (dispatcher != null) {
            dispatcher.dispose();
        }
    }

    @Override
    public void insertBottomUp(int index, Object instance) {
        insertBottomUpChild(index, (ContainerActions) instance);
    }

    @Override
    public void clear() {
        ((ContainerActions) current()).clearChildren();
    }

    @Override
    public void onEndChanges() {
        ((ContainerActions) getRoot()).onEndChanges();
    }

    public void insertBottomUpChild(int index, ContainerActions instance) {
        ((ContainerActions) current()).insertChild(index, instance);
    }

    // Children are attached bottom-up only.
    public void insertTopDownChild(int index, ContainerActions instance) {
    }
}
