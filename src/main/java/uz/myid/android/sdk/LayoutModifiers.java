/*
 * Item scope for a lazy list that stores the parent's maximum width and height as int state; both
 * stay Integer.MAX_VALUE until setMaxSize writes measured values, and fillParentMaxSize builds its
 * fractional element from the stored width.
 */
package uz.myid.android.sdk;

public final class LayoutModifiers implements LazyItemModifierScope {

    public IntStateValue maxWidth = IntStates.create(Integer.MAX_VALUE);

    public IntStateValue maxHeight = IntStates.create(Integer.MAX_VALUE);

    @Override
    public Modifier3 animateItem(Modifier3 modifier, AnimationSpec2 fadeInSpec, AnimationSpec2 placementSpec, AnimationSpec2 fadeOutSpec) {
        // When all three specs are null, no element is added and the modifier is returned as is.
        if (fadeInSpec != null || placementSpec != null || fadeOutSpec != null) {
            return modifier.then(new AnimateItemElement(fadeInSpec, placementSpec, fadeOutSpec));
        } else {
            return modifier;
        }
    }

    @Override
    public Modifier3 fillParentMaxSize(Modifier3 modifier, float fraction) {
        IntStateValue width = this.maxWidth;
        return modifier.then(new FractionalSizeElement(fraction, width, null, "fillParentMaxWidth", 4, null));
    }

    public final void setMaxSize(int width, int height) {
        this.maxWidth.writeInt(width);
        this.maxHeight.writeInt(height);
    }
}
