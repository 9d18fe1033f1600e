/*
 * Immutable fill description (name, fill type, color, opacity and two flags) that, as a
 * NodeFactory, turns itself into a FillContentNode when content is built.
 */
package uz.myid.android.sdk;

import android.graphics.Path;

public class ShapeFill implements NodeFactory {
    public final String name;
    public final boolean fillEnabled;
    public final Path.FillType fillType;
    public final ShapeOpacityProperty color;
    public final ListItemProvider opacity;
    /**
     * Exposed through isEnabled; fillEnabled has no getter and appears only in toString.
     */
    public final boolean enabled;

    public ShapeFill(String name, boolean fillEnabled, Path.FillType fillType, ShapeOpacityProperty color, ListItemProvider opacity, boolean enabled) {
        this.name = name;
        this.fillEnabled = fillEnabled;
        this.fillType = fillType;
        this.color = color;
        this.opacity = opacity;
        this.enabled = enabled;
    }

    @Override
    public ContentNode createContent(ComposeContext composeContext, AnimationTarget animationTarget, MeasureContinuation keyframeManagers) {
        // Each call makes a new node that holds this object, the compose context and the keyframe
        // managers argument.
        return new FillContentNode(composeContext, keyframeManagers, this);
    }

    public ShapeOpacityProperty getColor() {
        return this.color;
    }

    public Path.FillType getFillType() {
        return this.fillType;
    }

    public String getName() {
        return this.name;
    }

    public ListItemProvider getOpacity() {
        return this.opacity;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public String toString() {
        // Prints only fillEnabled; the other fields do not appear in the text.
        return "ShapeFill{color=, fillEnabled=" + fillEnabled + "}";
    }
}
