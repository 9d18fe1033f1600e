/*
 * A box node in an emittable tree that holds a modifier, a content alignment and a list of child
 * nodes inherited from NodeBase. A new box starts with ComposeModifier.DEFAULT and centered
 * alignment. copy builds a deep copy of the subtree, and toString renders the children through
 * renderChildren.
 */
package uz.myid.android.sdk;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Box composable
 */
public final class EmittableBox extends NodeBase {
    public ComposeModifier modifier;

    public Alignment3 contentAlignment;

    @Override
    public ComposeModifier getModifier() {
        return this.modifier;
    }

    @Override
    public void setModifier(ComposeModifier m) {
        this.modifier = m;
    }

    public EmittableBox() {
        super(0, false, 3, null);
        this.modifier = ComposeModifier.DEFAULT;
        this.contentAlignment = Alignment3.Companion.getCENTER();
    }

    /**
     * Each child is copied through its own copy method, so the new box owns a separate subtree.
     * The modifier and alignment objects are shared by reference with the original.
     */
    @Override
    public EmittableNode copy() {
        EmittableBox box = new EmittableBox();
        box.setModifier(this.getModifier());
        box.contentAlignment = this.contentAlignment;
        List children = box.getChildren();
        Iterable<EmittableNode> source = (Iterable) this.getChildren();
        Collection<EmittableNode> copies = new ArrayList(CollectionUtils2.sizeOrDefault(source, 10));
        for (EmittableNode child : source) {
            copies.add(child.copy());
        }
        children.addAll(copies);
        return box;
    }

    public final Alignment3 getContentAlignment() {
        return this.contentAlignment;
    }

    public final void setContentAlignment(Alignment3 a) {
        this.contentAlignment = a;
    }

    @Override
    public String toString() {
        return "EmittableBox(modifier=" + this.getModifier() + ", contentAlignment=" + this.contentAlignment + "children=[\n" + this.renderChildren() + "\n])";
    }
}
