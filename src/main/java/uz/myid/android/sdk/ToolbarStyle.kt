/*
 * Reads toolbar appearance once from the current theme and the launching intent through from, then
 * applies it to a Toolbar and its title TextView with apply. from fills each attribute the theme
 * leaves unset with a default resource. apply falls back to a default text appearance if the
 * themed one fails.
 */
package uz.myid.android.sdk

import uz.click.sdui.core.Colors

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import androidx.appcompat.widget.Toolbar

/** Data class representing the style of a toolbar. */
internal data class ToolbarStyle(
    val showToolbar: Boolean,
    @ColorInt val toolbarColor: Int,
    val backIcon: Drawable?,
    @StyleRes val titleTextStyle: Int,
    val titleBehavior: TitleBehavior,
    @ColorInt val downloadIconTint: Int,
) {
    /** Applies the style to a Toolbar and TextView. */
    fun apply(toolbar: Toolbar, view: TextView) {
        toolbar.setBackgroundColor(toolbarColor)
        toolbar.navigationIcon = backIcon
        toolbar.visibility = if (showToolbar) View.VISIBLE else View.GONE
        // Any exception from applying titleTextStyle makes the default title style be used
        // instead.
        try {
            TextAppearanceHelper.setTextAppearance(view, titleTextStyle)
        } catch (e: Exception) {
            TextAppearanceHelper.setTextAppearance(view, Styles.defaultTitleTextStyle)
        }
        view.apply {
            isSingleLine = titleBehavior.isSingleLine
            maxLines = titleBehavior.maxLines
            ellipsize = titleBehavior.ellipsize
            // Marquee text scrolls only while the view holds focus, so the title is made focusable
            // and asks for focus.
            if (titleBehavior.ellipsize == TextUtils.TruncateAt.MARQUEE) {
                isFocusable = true
                isFocusableInTouchMode = true
                requestFocus()
            }
        }
    }

    companion object {
        /** Creates a ToolbarStyle from the theme's attributes and the intent's title behavior extra. */
        fun from(context: Context, intent: Intent): ToolbarStyle {
            // The typed array must be recycled once every attribute has been read, which happens
            // below before returning.
            val array = context.theme.obtainStyledAttributes(Styleables.ToolbarStyle)
            val showToolbar =
                StyledAttributes.getBoolean(array, Styleables.ToolbarStyle_showToolbar, true)
            // If the theme gives no drawable, the built-in back icon is loaded.
            val backIcon = array.getDrawable(Styleables.ToolbarStyle_backIcon)
                ?: ContextColors.getDrawable(
                    context,
                    Drawables.defaultBackIcon
                )
            val toolbarColor = StyledAttributes.getColor(
                array,
                Styleables.ToolbarStyle_toolbarColor,
                ContextColors.getColor(
                    context,
                    Colors.defaultToolbarColor
                )
            )
            val titleTextStyle = StyledAttributes.getResourceId(
                array,
                Styleables.ToolbarStyle_titleTextStyle,
                Styles.defaultTitleTextStyle
            )
            // A missing intent extra, or one equal to -1, falls back to the theme's value, and the
            // theme defaults to MULTI_LINE_WRAP's ordinal. For example, an extra of 2 wins over
            // any theme value, and fromOrdinal then maps the number to a TitleBehavior.
            val titleBehavior =
                (intent.getIntExtra("title_behavior", -1).takeIf { it != -1 }
                    ?: array.getInt(Styleables.ToolbarStyle_titleBehavior, TitleBehavior.MULTI_LINE_WRAP.ordinal))
                    .let(TitleBehavior.Companion::fromOrdinal)
            val downloadIconTint = StyledAttributes.getColor(
                array,
                Styleables.ToolbarStyle_downloadIconTint,
                ContextColors.getColor(context, android.R.color.white)
            )
            array.recycle()

            return ToolbarStyle(
                showToolbar = showToolbar,
                toolbarColor = toolbarColor,
                backIcon = backIcon,
                titleTextStyle = titleTextStyle,
                titleBehavior = titleBehavior,
                downloadIconTint = downloadIconTint,
            )
        }
    }
}
