/*
 * Defines a text-field color palette with 34 colors: four states (base, focused, error, disabled)
 * for each of text, title, underline, label, container, border, leading icon and trailing icon,
 * plus a base and an error cursor color. Each getter takes the field's current enabled, error and
 * focus flags and returns one color from its group. Most getters check in a fixed order: disabled
 * first, then error, then focused, else base. The underline is the only exception to that order.
 * The label getter also looks at whether the field has a value. The equals, hashCode and toString
 * methods each spell out all 34 properties by hand, so a new color has to be added to the
 * constructor and to all three of them.
 */
package uz.myid.android.sdk

/**
 * The constructor is internal, so code outside this module can read a palette but cannot build
 * one.
 */
class AppTextFieldColors internal constructor(
    val textColor: Color2,
    val focussedTextColor: Color2,
    val errorTextColor: Color2,
    val disabledTextColor: Color2,
    val cursorColor: Color2,
    val errorCursorColor: Color2,
    val titleColor: Color2,
    val focussedTitleColor: Color2,
    val errorTitleColor: Color2,
    val disabledTitleColor: Color2,
    val underlineColor: Color2,
    val focussedUnderlineColor: Color2,
    val errorUnderlineColor: Color2,
    val disabledUnderlineColor: Color2,
    val labelColor: Color2,
    val focussedLabelColor: Color2,
    val errorLabelColor: Color2,
    val disabledLabelColor: Color2,
    val containerColor: Color2,
    val focussedContainerColor: Color2,
    val errorContainerColor: Color2,
    val disabledContainerColor: Color2,
    val borderColor: Color2,
    val focussedBorderColor: Color2,
    val errorBorderColor: Color2,
    val disabledBorderColor: Color2,
    val leadingIconColor: Color2,
    val focussedLeadingIconColor: Color2,
    val errorLeadingIconColor: Color2,
    val disabledLeadingIconColor: Color2,
    val trailingIconColor: Color2,
    val focussedTrailingIconColor: Color2,
    val errorTrailingIconColor: Color2,
    val disabledTrailingIconColor: Color2
) {
    /**
     * Disabled beats error, and error beats focus: enabled=false, isError=true, focused=true gives
     * disabledTextColor, while enabled=true, isError=true, focused=true gives errorTextColor.
     */
    internal fun getTextColor(enabled: Boolean, isError: Boolean, focused: Boolean): Color2 {
        if (!enabled) {
            return disabledTextColor
        }
        if (isError) {
            return errorTextColor
        }
        return if (focused) focussedTextColor else textColor
    }

    /**
     * Uses the same precedence as the text color, so a disabled field never shows errorTitleColor,
     * even when isError is true.
     */
    internal fun getTitleColor(enabled: Boolean, isError: Boolean, focused: Boolean): Color2 {
        if (!enabled) {
            return disabledTitleColor
        }
        if (isError) {
            return errorTitleColor
        }
        return if (focused) focussedTitleColor else titleColor
    }

    // the error state wins over the disabled state here
    internal fun getUnderlineColor(isError: Boolean, enabled: Boolean, focused: Boolean): Color2 {
        if (isError) {
            return errorUnderlineColor
        }
        if (!enabled) {
            return disabledUnderlineColor
        }
        return if (focused) focussedUnderlineColor else underlineColor
    }

    /**
     * Checks are made in order: disabled, then error, then focus, then hasValue. For example,
     * enabled=true, isError=false, focused=false returns focussedLabelColor when hasValue is true
     * and labelColor only when hasValue is false. hasValue is consulted only after the error
     * check, so an errored field with text still gets errorLabelColor.
     */
    internal fun getLabelColor(
        enabled: Boolean,
        isError: Boolean,
        focused: Boolean,
        hasValue: Boolean
    ): Color2 {
        if (!enabled) {
            return disabledLabelColor
        }
        if (isError) {
            return errorLabelColor
        }
        if (focused) {
            return focussedLabelColor
        }
        if (hasValue) {
            return focussedLabelColor // a filled field keeps the focused label color
        }
        return labelColor
    }


    /**
     * Disabled takes precedence over error here, so the border and the underline can disagree for
     * a field that is both disabled and in error.
     */
    internal fun getBorderColor(enabled: Boolean, isError: Boolean, focused: Boolean): Color2 {
        if (!enabled) {
            return disabledBorderColor
        }
        if (isError) {
            return errorBorderColor
        }
        return if (focused) focussedBorderColor else borderColor
    }

    /**
     * Follows the disabled, error, focused, base order, so the container color ignores focus
     * whenever the field is in error.
     */
    internal fun getContainerColor(enabled: Boolean, isError: Boolean, focused: Boolean): Color2 {
        if (!enabled) {
            return disabledContainerColor
        }
        if (isError) {
            return errorContainerColor
        }
        return if (focused) focussedContainerColor else containerColor
    }

    /**
     * Same precedence as the text color; for enabled=true, isError=false, the focus flag alone
     * chooses between focussedLeadingIconColor and leadingIconColor.
     */
    internal fun getLeadingIconColor(enabled: Boolean, isError: Boolean, focused: Boolean): Color2 {
        if (!enabled) {
            return disabledLeadingIconColor
        }
        if (isError) {
            return errorLeadingIconColor
        }
        return if (focused) focussedLeadingIconColor else leadingIconColor
    }

    /**
     * Mirrors the leading-icon getter exactly, using the trailing-icon group of four colors.
     */
    internal fun getTrailingIconColor(
        enabled: Boolean,
        isError: Boolean,
        focused: Boolean
    ): Color2 {
        if (!enabled) {
            return disabledTrailingIconColor
        }
        if (isError) {
            return errorTrailingIconColor
        }
        return if (focused) focussedTrailingIconColor else trailingIconColor
    }

    /**
     * Two palettes are equal only if all 34 colors are equal under Color2's own equality; a
     * reference check short-circuits the case where both sides are the same object.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppTextFieldColors) return false

        if (textColor != other.textColor) return false
        if (focussedTextColor != other.focussedTextColor) return false
        if (errorTextColor != other.errorTextColor) return false
        if (disabledTextColor != other.disabledTextColor) return false
        if (cursorColor != other.cursorColor) return false
        if (errorCursorColor != other.errorCursorColor) return false
        if (titleColor != other.titleColor) return false
        if (focussedTitleColor != other.focussedTitleColor) return false
        if (errorTitleColor != other.errorTitleColor) return false
        if (disabledTitleColor != other.disabledTitleColor) return false
        if (underlineColor != other.underlineColor) return false
        if (focussedUnderlineColor != other.focussedUnderlineColor) return false
        if (errorUnderlineColor != other.errorUnderlineColor) return false
        if (disabledUnderlineColor != other.disabledUnderlineColor) return false
        if (labelColor != other.labelColor) return false
        if (focussedLabelColor != other.focussedLabelColor) return false
        if (errorLabelColor != other.errorLabelColor) return false
        if (disabledLabelColor != other.disabledLabelColor) return false
        if (containerColor != other.containerColor) return false
        if (focussedContainerColor != other.focussedContainerColor) return false
        if (errorContainerColor != other.errorContainerColor) return false
        if (disabledContainerColor != other.disabledContainerColor) return false
        if (borderColor != other.borderColor) return false
        if (focussedBorderColor != other.focussedBorderColor) return false
        if (errorBorderColor != other.errorBorderColor) return false
        if (disabledBorderColor != other.disabledBorderColor) return false
        if (leadingIconColor != other.leadingIconColor) return false
        if (focussedLeadingIconColor != other.focussedLeadingIconColor) return false
        if (errorLeadingIconColor != other.errorLeadingIconColor) return false
        if (disabledLeadingIconColor != other.disabledLeadingIconColor) return false
        if (trailingIconColor != other.trailingIconColor) return false
        if (focussedTrailingIconColor != other.focussedTrailingIconColor) return false
        if (errorTrailingIconColor != other.errorTrailingIconColor) return false
        if (disabledTrailingIconColor != other.disabledTrailingIconColor) return false

        return true
    }

    /**
     * Folds the same 34 properties, in the same order as equals, with the usual multiply-by-31
     * step, so equal palettes always hash equally. Moving a property in one method but not the
     * other keeps that rule but changes the hash values.
     */
    override fun hashCode(): Int {
        var result = textColor.hashCode()
        result = 31 * result + focussedTextColor.hashCode()
        result = 31 * result + errorTextColor.hashCode()
        result = 31 * result + disabledTextColor.hashCode()
        result = 31 * result + cursorColor.hashCode()
        result = 31 * result + errorCursorColor.hashCode()
        result = 31 * result + titleColor.hashCode()
        result = 31 * result + focussedTitleColor.hashCode()
        result = 31 * result + errorTitleColor.hashCode()
        result = 31 * result + disabledTitleColor.hashCode()
        result = 31 * result + underlineColor.hashCode()
        result = 31 * result + focussedUnderlineColor.hashCode()
        result = 31 * result + errorUnderlineColor.hashCode()
        result = 31 * result + disabledUnderlineColor.hashCode()
        result = 31 * result + labelColor.hashCode()
        result = 31 * result + focussedLabelColor.hashCode()
        result = 31 * result + errorLabelColor.hashCode()
        result = 31 * result + disabledLabelColor.hashCode()
        result = 31 * result + containerColor.hashCode()
        result = 31 * result + focussedContainerColor.hashCode()
        result = 31 * result + errorContainerColor.hashCode()
        result = 31 * result + disabledContainerColor.hashCode()
        result = 31 * result + borderColor.hashCode()
        result = 31 * result + focussedBorderColor.hashCode()
        result = 31 * result + errorBorderColor.hashCode()
        result = 31 * result + disabledBorderColor.hashCode()
        result = 31 * result + leadingIconColor.hashCode()
        result = 31 * result + focussedLeadingIconColor.hashCode()
        result = 31 * result + errorLeadingIconColor.hashCode()
        result = 31 * result + disabledLeadingIconColor.hashCode()
        result = 31 * result + trailingIconColor.hashCode()
        result = 31 * result + focussedTrailingIconColor.hashCode()
        result = 31 * result + errorTrailingIconColor.hashCode()
        result = 31 * result + disabledTrailingIconColor.hashCode()
        return result
    }


    /**
     * Prints every property by name, in declaration order, for debugging output.
     */
    override fun toString(): String {
        return "AppTextFieldColors(" +
                "textColor=$textColor, " +
                "focussedTextColor=$focussedTextColor, " +
                "errorTextColor=$errorTextColor, " +
                "disabledTextColor=$disabledTextColor, " +
                "cursorColor=$cursorColor, " +
                "errorCursorColor=$errorCursorColor, " +
                "titleColor=$titleColor, " +
                "focussedTitleColor=$focussedTitleColor, " +
                "errorTitleColor=$errorTitleColor, " +
                "disabledTitleColor=$disabledTitleColor, " +
                "underlineColor=$underlineColor, " +
                "focussedUnderlineColor=$focussedUnderlineColor, " +
                "errorUnderlineColor=$errorUnderlineColor, " +
                "disabledUnderlineColor=$disabledUnderlineColor, " +
                "labelColor=$labelColor, " +
                "focussedLabelColor=$focussedLabelColor, " +
                "errorLabelColor=$errorLabelColor, " +
                "disabledLabelColor=$disabledLabelColor, " +
                "containerColor=$containerColor, " +
                "focussedContainerColor=$focussedContainerColor, " +
                "errorContainerColor=$errorContainerColor, " +
                "disabledContainerColor=$disabledContainerColor, " +
                "borderColor=$borderColor, " +
                "focussedBorderColor=$focussedBorderColor, " +
                "errorBorderColor=$errorBorderColor, " +
                "disabledBorderColor=$disabledBorderColor, " +
                "leadingIconColor=$leadingIconColor, " +
                "focussedLeadingIconColor=$focussedLeadingIconColor, " +
                "errorLeadingIconColor=$errorLeadingIconColor, " +
                "disabledLeadingIconColor=$disabledLeadingIconColor, " +
                "trailingIconColor=$trailingIconColor, " +
                "focussedTrailingIconColor=$focussedTrailingIconColor, " +
                "errorTrailingIconColor=$errorTrailingIconColor, " +
                "disabledTrailingIconColor=$disabledTrailingIconColor" +
                ")"
    }
}
