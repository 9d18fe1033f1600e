/*
 * A fixed type scale of fifteen text styles: Display, Headline, Title, Body and Label, each in
 * Large, Medium and Small. Each style has five attributes: font, size, line height, letter spacing
 * and weight. Sizes, line heights and spacings are packed sp values from TextUnitKt.getSp, while
 * fonts and weights are taken from ThemeTokens.INSTANCE, one of two fonts and one of two weights
 * per style. Everything is assigned once in the static block, and the getters on INSTANCE only
 * read those statics, so the values cannot change after class initialization.
 */
package uz.myid.android.sdk;

public final class TypographyTokens {
    public static final TypefaceFamily BodyLargeFont;
    public static final long BodyLargeFontSize;
    public static final long BodyLargeLetterSpacing;
    public static final long BodyLargeLineHeight;
    public static final Constraints3 BodyLargeWeight;
    public static final TypefaceFamily BodyMediumFont;
    public static final long BodyMediumFontSize;
    public static final long BodyMediumLetterSpacing;
    public static final long BodyMediumLineHeight;
    public static final Constraints3 BodyMediumWeight;
    public static final TypefaceFamily BodySmallFont;
    public static final long BodySmallFontSize;
    public static final long BodySmallLetterSpacing;
    public static final long BodySmallLineHeight;
    public static final Constraints3 BodySmallWeight;
    public static final TypefaceFamily DisplayLargeFont;
    public static final long DisplayLargeFontSize;
    public static final long DisplayLargeLetterSpacing;
    public static final long DisplayLargeLineHeight;
    public static final Constraints3 DisplayLargeWeight;
    public static final TypefaceFamily DisplayMediumFont;
    public static final long DisplayMediumFontSize;
    public static final long DisplayMediumLetterSpacing;
    public static final long DisplayMediumLineHeight;
    public static final Constraints3 DisplayMediumWeight;
    public static final TypefaceFamily DisplaySmallFont;
    public static final long DisplaySmallFontSize;
    public static final long DisplaySmallLetterSpacing;
    public static final long DisplaySmallLineHeight;
    public static final Constraints3 DisplaySmallWeight;
    public static final TypefaceFamily HeadlineLargeFont;
    public static final long HeadlineLargeFontSize;
    public static final long HeadlineLargeLetterSpacing;
    public static final long HeadlineLargeLineHeight;
    public static final Constraints3 HeadlineLargeWeight;
    public static final TypefaceFamily HeadlineMediumFont;
    public static final long HeadlineMediumFontSize;
    public static final long HeadlineMediumLetterSpacing;
    public static final long HeadlineMediumLineHeight;
    public static final Constraints3 HeadlineMediumWeight;
    public static final TypefaceFamily HeadlineSmallFont;
    public static final long HeadlineSmallFontSize;
    public static final long HeadlineSmallLetterSpacing;
    public static final long HeadlineSmallLineHeight;
    public static final Constraints3 HeadlineSmallWeight;
    public static final TypefaceFamily LabelLargeFont;
    public static final long LabelLargeFontSize;
    public static final long LabelLargeLetterSpacing;
    public static final long LabelLargeLineHeight;
    public static final Constraints3 LabelLargeWeight;
    public static final TypefaceFamily LabelMediumFont;
    public static final long LabelMediumFontSize;
    public static final long LabelMediumLetterSpacing;
    public static final long LabelMediumLineHeight;
    public static final Constraints3 LabelMediumWeight;
    public static final TypefaceFamily LabelSmallFont;
    public static final long LabelSmallFontSize;
    public static final long LabelSmallLetterSpacing;
    public static final long LabelSmallLineHeight;
    public static final Constraints3 LabelSmallWeight;
    public static final TypefaceFamily TitleLargeFont;
    public static final long TitleLargeFontSize;
    public static final long TitleLargeLetterSpacing;
    public static final long TitleLargeLineHeight;
    public static final Constraints3 TitleLargeWeight;
    public static final TypefaceFamily TitleMediumFont;
    public static final long TitleMediumFontSize;
    public static final long TitleMediumLetterSpacing;
    public static final long TitleMediumLineHeight;
    public static final Constraints3 TitleMediumWeight;
    public static final TypefaceFamily TitleSmallFont;
    public static final long TitleSmallFontSize;
    public static final long TitleSmallLetterSpacing;
    public static final long TitleSmallLineHeight;
    public static final Constraints3 TitleSmallWeight;

    /**
     * Static initializers run in textual order, so this instance is created before the static
     * block fills the tokens. The implicit constructor reads nothing, but any constructor logic
     * touching the tokens would see zeros and nulls.
     */
    public static final TypographyTokens INSTANCE = new TypographyTokens();

    static {
        // Every font and weight comes from this one ThemeTokens instance, so it must initialize
        // first. Display, Headline and TitleLarge use getPrimaryBrush, and all other styles use
        // getSecondaryBrush.
        ThemeTokens themeTokens = ThemeTokens.INSTANCE;
        // BodyLarge: a 24 sp line height over 16 sp text leaves 8 sp of leading, a ratio of 1.5.
        BodyLargeFont = themeTokens.getSecondaryBrush();
        BodyLargeLineHeight = TextUnitKt.getSp(24.0d);
        BodyLargeFontSize = TextUnitKt.getSp(16);
        BodyLargeLetterSpacing = TextUnitKt.getSp(0.5d);
        BodyLargeWeight = themeTokens.getLargeShape();
        // BodyMedium: 20 − 14 gives 6 sp of leading. It has the same size pair as LabelLarge but
        // wider spacing and the large-shape weight.
        BodyMediumFont = themeTokens.getSecondaryBrush();
        BodyMediumLineHeight = TextUnitKt.getSp(20.0d);
        BodyMediumFontSize = TextUnitKt.getSp(14);
        BodyMediumLetterSpacing = TextUnitKt.getSp(0.2d);
        BodyMediumWeight = themeTokens.getLargeShape();
        // BodySmall: 4 sp of leading. LabelMedium shares its 12/16 sp pair but uses 0.5 sp spacing
        // instead of 0.4 sp.
        BodySmallFont = themeTokens.getSecondaryBrush();
        BodySmallLineHeight = TextUnitKt.getSp(16.0d);
        BodySmallFontSize = TextUnitKt.getSp(12);
        BodySmallLetterSpacing = TextUnitKt.getSp(0.4d);
        BodySmallWeight = themeTokens.getLargeShape();
        // DisplayLarge has the tightest relative leading in the scale: 7 sp over 57 sp text.
        DisplayLargeFont = themeTokens.getPrimaryBrush();
        DisplayLargeLineHeight = TextUnitKt.getSp(64.0d);
        DisplayLargeFontSize = TextUnitKt.getSp(57);
        // The 0.2 sp value is split into its unit bits and float, then repacked with the float
        // negated, giving −0.2 sp in the same unit. It is the only negative spacing in the scale.
        long spacing = TextUnitKt.getSp(0.2d);
        TextUnitKt.checkArithmetic(spacing);
        // Negated letter spacing
        DisplayLargeLetterSpacing = TextUnitKt.pack(TextUnitValue.getTypeBits(spacing), -TextUnitValue.getFloatValue(spacing));
        DisplayLargeWeight = themeTokens.getLargeShape();
        // DisplayMedium keeps the 7 sp of leading of DisplayLarge, with zero spacing.
        DisplayMediumFont = themeTokens.getPrimaryBrush();
        DisplayMediumLineHeight = TextUnitKt.getSp(52.0d);
        DisplayMediumFontSize = TextUnitKt.getSp(45);
        DisplayMediumLetterSpacing = TextUnitKt.getSp(0.0d);
        DisplayMediumWeight = themeTokens.getLargeShape();
        // DisplaySmall has 8 sp of leading on 36 sp text.
        DisplaySmallFont = themeTokens.getPrimaryBrush();
        DisplaySmallLineHeight = TextUnitKt.getSp(44.0d);
        DisplaySmallFontSize = TextUnitKt.getSp(36);
        DisplaySmallLetterSpacing = TextUnitKt.getSp(0.0d);
        DisplaySmallWeight = themeTokens.getLargeShape();
        // Every Headline style keeps 8 sp of leading (40−32, 36−28, 32−24) with zero spacing.
        HeadlineLargeFont = themeTokens.getPrimaryBrush();
        HeadlineLargeLineHeight = TextUnitKt.getSp(40.0d);
        HeadlineLargeFontSize = TextUnitKt.getSp(32);
        HeadlineLargeLetterSpacing = TextUnitKt.getSp(0.0d);
        HeadlineLargeWeight = themeTokens.getLargeShape();
        // HeadlineMedium steps down 4 sp in both size and line height from HeadlineLarge.
        HeadlineMediumFont = themeTokens.getPrimaryBrush();
        HeadlineMediumLineHeight = TextUnitKt.getSp(36.0d);
        HeadlineMediumFontSize = TextUnitKt.getSp(28);
        HeadlineMediumLetterSpacing = TextUnitKt.getSp(0.0d);
        HeadlineMediumWeight = themeTokens.getLargeShape();
        // HeadlineSmall repeats the 4 sp step, ending at 24 sp text on a 32 sp line.
        HeadlineSmallFont = themeTokens.getPrimaryBrush();
        HeadlineSmallLineHeight = TextUnitKt.getSp(32.0d);
        HeadlineSmallFontSize = TextUnitKt.getSp(24);
        HeadlineSmallLetterSpacing = TextUnitKt.getSp(0.0d);
        HeadlineSmallWeight = themeTokens.getLargeShape();
        // LabelLarge matches TitleSmall in all five values: secondary font, 14 sp text on 20 sp,
        // 0.1 sp spacing and the medium-shape weight.
        LabelLargeFont = themeTokens.getSecondaryBrush();
        LabelLargeLineHeight = TextUnitKt.getSp(20.0d);
        LabelLargeFontSize = TextUnitKt.getSp(14);
        LabelLargeLetterSpacing = TextUnitKt.getSp(0.1d);
        LabelLargeWeight = themeTokens.getMediumShape();
        // LabelMedium has 4 sp of leading and the medium-shape weight.
        LabelMediumFont = themeTokens.getSecondaryBrush();
        LabelMediumLineHeight = TextUnitKt.getSp(16.0d);
        LabelMediumFontSize = TextUnitKt.getSp(12);
        LabelMediumLetterSpacing = TextUnitKt.getSp(0.5d);
        LabelMediumWeight = themeTokens.getMediumShape();
        // LabelSmall keeps the 16 sp line height of LabelMedium while shrinking text to 11 sp, so
        // its leading grows to 5 sp.
        LabelSmallFont = themeTokens.getSecondaryBrush();
        LabelSmallLineHeight = TextUnitKt.getSp(16.0d);
        LabelSmallFontSize = TextUnitKt.getSp(11);
        LabelSmallLetterSpacing = TextUnitKt.getSp(0.5d);
        LabelSmallWeight = themeTokens.getMediumShape();
        // TitleLarge is the only Title style with the primary font and the large-shape weight, and
        // it has 6 sp of leading.
        TitleLargeFont = themeTokens.getPrimaryBrush();
        TitleLargeLineHeight = TextUnitKt.getSp(28.0d);
        TitleLargeFontSize = TextUnitKt.getSp(22);
        TitleLargeLetterSpacing = TextUnitKt.getSp(0.0d);
        TitleLargeWeight = themeTokens.getLargeShape();
        // TitleMedium has the same 16/24 sp pair as BodyLarge, but with 0.2 sp spacing and the
        // medium-shape weight.
        TitleMediumFont = themeTokens.getSecondaryBrush();
        TitleMediumLineHeight = TextUnitKt.getSp(24.0d);
        TitleMediumFontSize = TextUnitKt.getSp(16);
        TitleMediumLetterSpacing = TextUnitKt.getSp(0.2d);
        TitleMediumWeight = themeTokens.getMediumShape();
        // TitleSmall has 6 sp of leading. Its values mirror LabelLarge, so editing one without the
        // other makes them diverge.
        TitleSmallFont = themeTokens.getSecondaryBrush();
        TitleSmallLineHeight = TextUnitKt.getSp(20.0d);
        TitleSmallFontSize = TextUnitKt.getSp(14);
        TitleSmallLetterSpacing = TextUnitKt.getSp(0.1d);
        TitleSmallWeight = themeTokens.getMediumShape();
    }

    /**
     * The BodyLarge getters read statics fixed at class initialization. Font and weight are
     * objects from ThemeTokens, and the other three are packed sp longs meant to be passed on
     * unchanged.
     */
    public final TypefaceFamily getBodyLargeFont() {
        return BodyLargeFont;
    }

    public final long getBodyLargeFontSize() {
        return BodyLargeFontSize;
    }

    public final long getBodyLargeLetterSpacing() {
        return BodyLargeLetterSpacing;
    }

    public final long getBodyLargeLineHeight() {
        return BodyLargeLineHeight;
    }

    public final Constraints3 getBodyLargeWeight() {
        return BodyLargeWeight;
    }

    /**
     * The BodyMedium weight is the large-shape value, shared with every Body, Display and Headline
     * style and with TitleLarge.
     */
    public final TypefaceFamily getBodyMediumFont() {
        return BodyMediumFont;
    }

    public final long getBodyMediumFontSize() {
        return BodyMediumFontSize;
    }

    public final long getBodyMediumLetterSpacing() {
        return BodyMediumLetterSpacing;
    }

    public final long getBodyMediumLineHeight() {
        return BodyMediumLineHeight;
    }

    public final Constraints3 getBodyMediumWeight() {
        return BodyMediumWeight;
    }

    /**
     * The BodySmall getters return 12 sp text, a 16 sp line height and 0.4 sp spacing, the
     * smallest Body values.
     */
    public final TypefaceFamily getBodySmallFont() {
        return BodySmallFont;
    }

    public final long getBodySmallFontSize() {
        return BodySmallFontSize;
    }

    public final long getBodySmallLetterSpacing() {
        return BodySmallLetterSpacing;
    }

    public final long getBodySmallLineHeight() {
        return BodySmallLineHeight;
    }

    public final Constraints3 getBodySmallWeight() {
        return BodySmallWeight;
    }

    /**
     * getDisplayLargeLetterSpacing is the only getter here that returns a negative sp value.
     */
    public final TypefaceFamily getDisplayLargeFont() {
        return DisplayLargeFont;
    }

    public final long getDisplayLargeFontSize() {
        return DisplayLargeFontSize;
    }

    public final long getDisplayLargeLetterSpacing() {
        return DisplayLargeLetterSpacing;
    }

    public final long getDisplayLargeLineHeight() {
        return DisplayLargeLineHeight;
    }

    public final Constraints3 getDisplayLargeWeight() {
        return DisplayLargeWeight;
    }

    /**
     * The DisplayMedium getters return the primary-brush font and zero letter spacing packed as
     * sp.
     */
    public final TypefaceFamily getDisplayMediumFont() {
        return DisplayMediumFont;
    }

    public final long getDisplayMediumFontSize() {
        return DisplayMediumFontSize;
    }

    public final long getDisplayMediumLetterSpacing() {
        return DisplayMediumLetterSpacing;
    }

    public final long getDisplayMediumLineHeight() {
        return DisplayMediumLineHeight;
    }

    public final Constraints3 getDisplayMediumWeight() {
        return DisplayMediumWeight;
    }

    /**
     * At 36 sp, DisplaySmall is the smallest Display size, yet it is still above every Headline
     * size.
     */
    public final TypefaceFamily getDisplaySmallFont() {
        return DisplaySmallFont;
    }

    public final long getDisplaySmallFontSize() {
        return DisplaySmallFontSize;
    }

    public final long getDisplaySmallLetterSpacing() {
        return DisplaySmallLetterSpacing;
    }

    public final long getDisplaySmallLineHeight() {
        return DisplaySmallLineHeight;
    }

    public final Constraints3 getDisplaySmallWeight() {
        return DisplaySmallWeight;
    }

    /**
     * The HeadlineLarge getters return 32 sp text on a 40 sp line.
     */
    public final TypefaceFamily getHeadlineLargeFont() {
        return HeadlineLargeFont;
    }

    public final long getHeadlineLargeFontSize() {
        return HeadlineLargeFontSize;
    }

    public final long getHeadlineLargeLetterSpacing() {
        return HeadlineLargeLetterSpacing;
    }

    public final long getHeadlineLargeLineHeight() {
        return HeadlineLargeLineHeight;
    }

    public final Constraints3 getHeadlineLargeWeight() {
        return HeadlineLargeWeight;
    }

    /**
     * The HeadlineMedium getters return 28 sp text on a 36 sp line.
     */
    public final TypefaceFamily getHeadlineMediumFont() {
        return HeadlineMediumFont;
    }

    public final long getHeadlineMediumFontSize() {
        return HeadlineMediumFontSize;
    }

    public final long getHeadlineMediumLetterSpacing() {
        return HeadlineMediumLetterSpacing;
    }

    public final long getHeadlineMediumLineHeight() {
        return HeadlineMediumLineHeight;
    }

    public final Constraints3 getHeadlineMediumWeight() {
        return HeadlineMediumWeight;
    }

    /**
     * The HeadlineSmall getters return 24 sp text on a 32 sp line.
     */
    public final TypefaceFamily getHeadlineSmallFont() {
        return HeadlineSmallFont;
    }

    public final long getHeadlineSmallFontSize() {
        return HeadlineSmallFontSize;
    }

    public final long getHeadlineSmallLetterSpacing() {
        return HeadlineSmallLetterSpacing;
    }

    public final long getHeadlineSmallLineHeight() {
        return HeadlineSmallLineHeight;
    }

    public final Constraints3 getHeadlineSmallWeight() {
        return HeadlineSmallWeight;
    }

    /**
     * The LabelLarge weight is the medium-shape value, as it is for every Label style and for
     * TitleMedium and TitleSmall.
     */
    public final TypefaceFamily getLabelLargeFont() {
        return LabelLargeFont;
    }

    public final long getLabelLargeFontSize() {
        return LabelLargeFontSize;
    }

    public final long getLabelLargeLetterSpacing() {
        return LabelLargeLetterSpacing;
    }

    public final long getLabelLargeLineHeight() {
        return LabelLargeLineHeight;
    }

    public final Constraints3 getLabelLargeWeight() {
        return LabelLargeWeight;
    }

    /**
     * The LabelMedium getters return 12 sp text with 0.5 sp spacing.
     */
    public final TypefaceFamily getLabelMediumFont() {
        return LabelMediumFont;
    }

    public final long getLabelMediumFontSize() {
        return LabelMediumFontSize;
    }

    public final long getLabelMediumLetterSpacing() {
        return LabelMediumLetterSpacing;
    }

    public final long getLabelMediumLineHeight() {
        return LabelMediumLineHeight;
    }

    public final Constraints3 getLabelMediumWeight() {
        return LabelMediumWeight;
    }

    /**
     * The LabelSmall getters return the smallest text size in the scale, 11 sp.
     */
    public final TypefaceFamily getLabelSmallFont() {
        return LabelSmallFont;
    }

    public final long getLabelSmallFontSize() {
        return LabelSmallFontSize;
    }

    public final long getLabelSmallLetterSpacing() {
        return LabelSmallLetterSpacing;
    }

    public final long getLabelSmallLineHeight() {
        return LabelSmallLineHeight;
    }

    public final Constraints3 getLabelSmallWeight() {
        return LabelSmallWeight;
    }

    /**
     * The TitleLarge getters return 22 sp text on a 28 sp line with zero spacing.
     */
    public final TypefaceFamily getTitleLargeFont() {
        return TitleLargeFont;
    }

    public final long getTitleLargeFontSize() {
        return TitleLargeFontSize;
    }

    public final long getTitleLargeLetterSpacing() {
        return TitleLargeLetterSpacing;
    }

    public final long getTitleLargeLineHeight() {
        return TitleLargeLineHeight;
    }

    public final Constraints3 getTitleLargeWeight() {
        return TitleLargeWeight;
    }

    /**
     * The TitleMedium getters return the secondary-brush font, while TitleLarge uses the primary
     * one.
     */
    public final TypefaceFamily getTitleMediumFont() {
        return TitleMediumFont;
    }

    public final long getTitleMediumFontSize() {
        return TitleMediumFontSize;
    }

    public final long getTitleMediumLetterSpacing() {
        return TitleMediumLetterSpacing;
    }

    public final long getTitleMediumLineHeight() {
        return TitleMediumLineHeight;
    }

    public final Constraints3 getTitleMediumWeight() {
        return TitleMediumWeight;
    }

    /**
     * Each TitleSmall getter only reads a static, so calling it through INSTANCE does no
     * computation.
     */
    public final TypefaceFamily getTitleSmallFont() {
        return TitleSmallFont;
    }

    public final long getTitleSmallFontSize() {
        return TitleSmallFontSize;
    }

    public final long getTitleSmallLetterSpacing() {
        return TitleSmallLetterSpacing;
    }

    public final long getTitleSmallLineHeight() {
        return TitleSmallLineHeight;
    }

    public final Constraints3 getTitleSmallWeight() {
        return TitleSmallWeight;
    }
}
