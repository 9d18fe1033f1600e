/*
 * Chooses an animation spec for a flow item by its type; four types are known, and both methods
 * return null for any other item.
 */
package uz.myid.android.sdk;

public final class StyleResolver {

    public static final StyleResolver INSTANCE = new StyleResolver();

    /**
     * Every known type gets the fade spec here.
     */
    public final RequestFactory4 resolveStyle(FlowItem flowItem) {
        if (flowItem instanceof FlowEvent.AddedEvent) {
            return AnimationSpecs.getFadeSpec();
        }
        if (flowItem instanceof DragState2) {
            return AnimationSpecs.getFadeSpec();
        }
        if (flowItem instanceof PageSession) {
            return AnimationSpecs.getFadeSpec();
        }
        if (flowItem instanceof EmptyDpcModule) {
            return AnimationSpecs.getFadeSpec();
        }
        return null;
    }

    /**
     * Alternate mapping: the slide spec for three of the known types and the scale spec for
     * PageSession.
     */
    public final RequestFactory4 resolveAltStyle(FlowItem flowItem) {
        if (flowItem instanceof FlowEvent.AddedEvent) {
            return AnimationSpecs.getSlideSpec();
        }
        if (flowItem instanceof DragState2) {
            return AnimationSpecs.getSlideSpec();
        }
        if (flowItem instanceof PageSession) {
            return AnimationSpecs.getScaleSpec();
        }
        if (flowItem instanceof EmptyDpcModule) {
            return AnimationSpecs.getSlideSpec();
        }
        return null;
    }
}
