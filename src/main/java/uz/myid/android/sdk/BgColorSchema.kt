package uz.myid.android.sdk

/**
 * Every field lacks a default, so a schema can only be built with all nineteen colour roles set.
 */
data class BgColorSchema(
    val Ocean: Color2,
    val Island: Color2,
    val Peninsula: Color2,
    val Accent: Color2,
    val AlwaysBlue: Color2,
    val Disabled: Color2,
    val Natural: Color2,
    val NaturalTransp: Color2,
    val Tertiary: Color2,
    val Glass: Color2,
    val Success: Color2,
    val Neutral: Color2,
    val Attention: Color2,
    val Error: Color2,
    val Backdrop: Color2,
    val ForBannerX: Color2,
    val IslandTransp: Color2,
    val Hover: HoverColorSchema,
    val Focus: FocusColor
)
