/*
 * Groups eleven text colours into one value, compared field by field, with the hash and toString
 * covering the same eleven. The extension properties at the end give lowercase aliases to six of
 * them. AlwaysWhite, OnDisabled, AlwaysBlack, Success and Attention have no alias, so callers read
 * those through the capitalised names.
 */
package uz.myid.android.sdk

import androidx.compose.ui.graphics.Color

class TextColorSchema(
    val Primary: Color,
    val Secondary: Color,
    val Accent: Color,
    val Disabled: Color,
    val Tertiary: Color,
    val AlwaysWhite: Color,
    val OnDisabled: Color,
    val AlwaysBlack: Color,
    val Success: Color,
    val Attention: Color,
    val Error: Color
) {
    /**
     * A single differing colour among the eleven makes two schemas unequal, and the order of the
     * checks does not change the result.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextColorSchema) return false
        if (Primary != other.Primary) return false
        if (Secondary != other.Secondary) return false
        if (Accent != other.Accent) return false
        if (Disabled != other.Disabled) return false
        if (Tertiary != other.Tertiary) return false
        if (AlwaysWhite != other.AlwaysWhite) return false
        if (OnDisabled != other.OnDisabled) return false
        if (AlwaysBlack != other.AlwaysBlack) return false
        if (Success != other.Success) return false
        if (Attention != other.Attention) return false
        if (Error != other.Error) return false
        return true
    }

    /**
     * Folds the colours with a multiplier of 31 in declaration order, so schemas that are equal
     * under equals always get the same hash.
     */
    override fun hashCode(): Int {
        var result = Primary.hashCode()
        result = 31 * result + Secondary.hashCode()
        result = 31 * result + Accent.hashCode()
        result = 31 * result + Disabled.hashCode()
        result = 31 * result + Tertiary.hashCode()
        result = 31 * result + AlwaysWhite.hashCode()
        result = 31 * result + OnDisabled.hashCode()
        result = 31 * result + AlwaysBlack.hashCode()
        result = 31 * result + Success.hashCode()
        result = 31 * result + Attention.hashCode()
        result = 31 * result + Error.hashCode()
        return result
    }

    /**
     * Lists all eleven fields in declaration order, the same set that equals compares.
     */
    override fun toString(): String {
        return "TextColorSchema(Primary=$Primary, Secondary=$Secondary, Accent=$Accent, Disabled=$Disabled, Tertiary=$Tertiary, " +
                "AlwaysWhite=$AlwaysWhite, OnDisabled=$OnDisabled, AlwaysBlack=$AlwaysBlack, Success=$Success, Attention=$Attention, " +
                "Error=$Error)"
    }
}

// Lowercase names for the Compose callers (AppTheme.colors.text.primary and the like).
val TextColorSchema.primary: Color get() = Primary
/**
 * Each alias returns the stored field directly, so it reads the same Color as the capitalised
 * property and adds no state.
 */
val TextColorSchema.secondary: Color get() = Secondary
val TextColorSchema.accent: Color get() = Accent
val TextColorSchema.disabled: Color get() = Disabled
val TextColorSchema.tertiary: Color get() = Tertiary
val TextColorSchema.error: Color get() = Error
