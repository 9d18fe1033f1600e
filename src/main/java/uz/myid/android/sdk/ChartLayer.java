/*
 * Draws chart content through one reusable ChartDrawer. Each draw call binds the current line
 * scope and the style to the drawer, then hands the drawer to the base-class drawing.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function0;

public final class ChartLayer extends LayerBase {
    public final ImageMeasurer owner;
    public final ItemCollector2 style;
    public final Function0 drawBlock;
    public final ChartDrawer drawer;

    public ChartLayer(ImageMeasurer owner, ItemCollector2 style, Function0 drawBlock) {
        super(owner, false);
        this.owner = owner;
        this.style = style;
        this.drawBlock = drawBlock;
        this.drawer = new ChartDrawer(drawBlock);
    }

    public final void drawContent(LineLayout contentDrawScope) {
        drawer.bindLine(contentDrawScope);
        drawer.bindStyle(style);
        draw(drawer);
    }

    /**
     * Both bindings are repeated here because the drawer is shared with drawContent. The negated f
     * is passed to drawOffset.
     */
    public final void drawShadow(float f, LineLayout contentDrawScope) {
        drawer.bindLine(contentDrawScope);
        drawer.bindStyle(style);
        drawOffset(drawer, -f);
    }
}
