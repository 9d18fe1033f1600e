/*
 * Immutable bundle of settings for one screen: enabled, expanded and divider flags, a click
 * callback, content, header and footer builder functions, a modifier, a style and a theme. The
 * constructor stores each argument as given, without null or consistency checks, and every getter
 * just returns its field.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenConfig {

    public final boolean enabled;

    public final Function0 onClick;

    /**
     * The Function2 builders take two arguments; this class only holds them and never invokes
     * them.
     */
    public final Function2 contentBuilder;

    public final Modifier3 modifier;
    public final boolean expanded;
    public final Function2 headerBuilder;
    public final boolean showDivider;
    public final Function2 footerBuilder;
    public final ScreenStyle style;
    public final ScreenTheme theme;

    /**
     * Flags and builders are interleaved, so two booleans or two Function2 values swapped in a
     * call would still compile and silently change behavior.
     */
    public ScreenConfig(boolean enabled, Function0 onClick, Function2 contentBuilder, Modifier3 modifier, boolean expanded, Function2 headerBuilder, boolean showDivider, Function2 footerBuilder, ScreenStyle style, ScreenTheme theme) {
        this.enabled = enabled;
        this.onClick = onClick;
        this.contentBuilder = contentBuilder;
        this.modifier = modifier;
        this.expanded = expanded;
        this.headerBuilder = headerBuilder;
        this.showDivider = showDivider;
        this.footerBuilder = footerBuilder;
        this.style = style;
        this.theme = theme;
    }

    public final Function2 getContentBuilder() {
        return this.contentBuilder;
    }

    public final Function0 getOnClick() {
        return this.onClick;
    }

    public final Function2 getHeaderBuilder() {
        return this.headerBuilder;
    }

    public final Function2 getFooterBuilder() {
        return this.footerBuilder;
    }

    public final ScreenTheme getTheme() {
        return this.theme;
    }

    public final Modifier3 getModifier() {
        return this.modifier;
    }

    public final ScreenStyle getStyle() {
        return this.style;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean isExpanded() {
        return this.expanded;
    }

    public final boolean isShowDivider() {
        return this.showDivider;
    }
}
