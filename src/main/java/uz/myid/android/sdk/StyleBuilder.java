/*
 * Mutable set of optional style properties, each null until set, that can start from another
 * builder's values and be filled through chainable setters. The has methods report whether a
 * property holds a value.
 */
package uz.myid.android.sdk;

public class StyleBuilder {
    public CssParser.RuleSet renderOptions = null;
    public FontStyle fontStyle = null;
    public String fontName = null;
    public Geometry.Box margins = null;
    public String text = null;
    public Geometry.Box padding = null;

    /**
     * A null other leaves every property null, like the no-argument constructor; otherwise the
     * referenced objects are shared, not copied.
     */
    public StyleBuilder(StyleBuilder other) {
        if (other != null) {
            this.renderOptions = other.renderOptions;
            this.fontStyle = other.fontStyle;
            this.margins = other.margins;
            this.text = other.text;
            this.padding = other.padding;
        }
    }

    public StyleBuilder withRenderOptions(String css) {
        // Parses css with a new render-options parser on each call, replacing any previous rule
        // set.
        this.renderOptions = (new CssParser(CssParser.Source.RenderOptions)).parse(css);
        return this;
    }

    public boolean hasRenderOptions() {
        CssParser.RuleSet ruleSet = this.renderOptions;
        // A parsed but empty rule set counts as absent.
        return ruleSet != null && ruleSet.ruleCount() > 0;
    }

    public boolean hasFontStyle() {
        return this.fontStyle != null;
    }

    public boolean hasMargins() {
        return this.fontName != null;
    }

    public boolean hasText() {
        return this.text != null;
    }

    public boolean hasPadding() {
        return this.margins != null;
    }

    public boolean hasPaddingValues() {
        return this.padding != null;
    }

    public StyleBuilder setPadding(float left, float top, float width, float height) {
        // Each call replaces padding with a new box.
        this.padding = new Geometry.Box(left, top, width, height);
        return this;
    }

    public StyleBuilder() {
    }
}
