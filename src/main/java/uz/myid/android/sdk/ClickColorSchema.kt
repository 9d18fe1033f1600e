package uz.myid.android.sdk

data class ClickColorSchema(
    val background: BgColorSchema,
    val text: TextColorSchema,
    val icon: ClickIcon,
    val stroke: ClickStroke,
    val effect: EffectColorSchema
) {

    /**
     * Labels background as Bg; other labels match the property names.
     */
    override fun toString(): String =
        "ClickColorSchema(Bg=$background, Text=$text, Icon=$icon, Stroke=$stroke, Effect=$effect)"
}

// The background schema under the name some Compose callers read (AppTheme.colors.main.surface).
val ClickColorSchema.main: BgColorSchema get() = background
