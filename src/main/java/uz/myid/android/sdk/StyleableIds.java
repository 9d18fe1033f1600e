/*
 * Mutable static ints and int arrays, where each group pairs an array of attribute ids with int
 * fields that index into it. In the literal groups the indices run from 0 to one below the array's
 * length: gradientColor runs 0 to 11 against the 12 entries of gradientColorAttrs. Fields without
 * an initializer hold Java's default of 0. Since nothing is final, any code can reassign these
 * values, and readers see whatever is current.
 */
package uz.myid.android.sdk;

public abstract class StyleableIds {
    /**
     * At 9 this is the highest fontFamilyFont index, matching the last of fontFamilyFontAttrs' 10
     * entries; the rest of its group, 0 to 8, is declared further down.
     */
    public static int fontFamilyFontTtcIndex = 9;
    /**
     * No initializer, so 0; with 1 and 2 below, this covers the three entries of fontQueryAttrs.
     */
    public static int fontQueryProviderQuery;
    public static int fontQuerySystemFontFamily = 1;
    public static int fontQueryVariationSettings = 2;
    public static int gradientColorStartColor;
    public static int gradientColorEndColor = 1;
    public static int gradientColorType = 2;
    public static int gradientColorCenterX = 3;
    public static int gradientColorCenterY = 4;
    public static int gradientColorGradientRadius = 5;
    public static int gradientColorTileMode = 6;
    public static int gradientColorCenterColor = 7;
    public static int gradientColorStartX = 8;
    public static int gradientColorStartY = 9;
    public static int gradientColorEndX = 10;
    public static int gradientColorEndY = 11;
    public static int gradientColorItemColor;
    public static int gradientColorItemOffset = 1;
    /**
     * 0 by default; the colorStateListItem indices 0 to 4 cover the five entries of
     * colorStateListItemAttrs.
     */
    public static int colorStateListItemColor;
    public static int colorStateListItemAlpha = 1;
    public static int colorStateListItemLStar = 2;
    public static int colorStateListItemAppAlpha = 3;
    public static int colorStateListItemAppLStar = 4;
    /**
     * 0 by default; the eight fontFamilyProvider indices 0 to 7 match the eight entries of
     * fontFamilyAttrs.
     */
    public static int fontFamilyProviderAuthority;
    public static int fontFamilyProviderCerts = 1;
    public static int fontFamilyProviderFallbackQuery = 2;
    public static int fontFamilyProviderFetchStrategy = 3;
    public static int fontFamilyProviderFetchTimeout = 4;
    public static int fontFamilyProviderPackage = 5;
    public static int fontFamilyProviderQuery = 6;
    public static int fontFamilyProviderSystemFontFamily = 7;
    /**
     * 0 by default, starting the fontFamilyFont indices that the field declared near the top of
     * the class completes.
     */
    public static int fontFamilyFontAndroidFont;
    public static int fontFamilyFontAndroidFontWeight = 1;
    public static int fontFamilyFontAndroidFontStyle = 2;
    public static int fontFamilyFontAndroidTtcIndex = 3;
    public static int fontFamilyFontAndroidFontVariationSettings = 4;
    public static int fontFamilyFontFont = 5;
    public static int fontFamilyFontFontStyle = 6;
    public static int fontFamilyFontFontVariationSettings = 7;
    public static int fontFamilyFontFontWeight = 8;
    /**
     * Two entries, with no index fields declared for them.
     */
    public static int[] capabilityAttrs = {2130969845, 2130969970};
    public static int[] colorStateListItemAttrs = {16843173, 16843551, 16844359, 2130968637, 2130969418};
    public static int[] fontFamilyAttrs = {2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259};
    public static int[] fontFamilyFontAttrs = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969250, 2130969260, 2130969261, 2130969262, 2130970322};
    public static int[] fontQueryAttrs = {2130969258, 2130969259, 2130969261};
    public static int[] gradientColorAttrs = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    /**
     * Two entries, indexed by gradientColorItemColor at 0 and gradientColorItemOffset at 1.
     */
    public static int[] gradientColorItemAttrs = {16843173, 16844052};

    // the custom views' attributes (res/values/attrs_views.xml), from the generated R
    public static int[] circleLayout = R.styleable.CircleLayout;
    /**
     * In Android's generated R, a name like CircleLayout_circleLayoutRadius is an index into the
     * R.styleable.CircleLayout array; every scalar below pairs with the array field just above it.
     */
    public static int circleLayoutRadius = R.styleable.CircleLayout_circleLayoutRadius;
    public static int[] circleView = R.styleable.CircleView;
    public static int circleViewStartColor = R.styleable.CircleView_circleViewStartColor;
    public static int circleViewEndColor = R.styleable.CircleView_circleViewEndColor;
    /**
     * Field names here differ from the R names, for example strokeButton reads EvoStrokeButton.
     */
    public static int[] strokeButton = R.styleable.EvoStrokeButton;
    public static int strokeButtonTextSize = R.styleable.EvoStrokeButton_strokeButtonTextSize;
    public static int strokeButtonText = R.styleable.EvoStrokeButton_strokeButtonText;
    public static int strokeButtonTextColor = R.styleable.EvoStrokeButton_strokeButtonTextColor;
    public static int[] countMessages = R.styleable.CountMessagesTextView;
    public static int countMode = R.styleable.CountMessagesTextView_countMode;
    public static int[] cardView = R.styleable.EvoCardView;
    public static int cardViewAspectRatio = R.styleable.EvoCardView_cardViewAspectRatio;
    public static int cardViewMaskMode = R.styleable.EvoCardView_cardViewMaskMode;
    public static int[] evoButton = R.styleable.EvoButton;
    public static int evoTextSize = R.styleable.EvoButton_evoTextSize;
    public static int evoText = R.styleable.EvoButton_evoText;
    public static int evoStartColor = R.styleable.EvoButton_evoStartColor;
    public static int evoEndColor = R.styleable.EvoButton_evoEndColor;
    public static int evoTextColor = R.styleable.EvoButton_evoTextColor;
    public static int evoStartIcon = R.styleable.EvoButton_evoStartIcon;
    public static int[] rationalFrameAttrs = R.styleable.RationalFrameLayout;
    public static int aspectRatioAttr = R.styleable.RationalFrameLayout_aspectRatioAttr;
    public static int[] absSwitchAttrs = R.styleable.AmountABSSwitch;
    public static int firstLabelAttr = R.styleable.AmountABSSwitch_firstLabelAttr;
    public static int secondLabelAttr = R.styleable.AmountABSSwitch_secondLabelAttr;
    public static int colorFirstAttr = R.styleable.AmountABSSwitch_colorFirstAttr;
    public static int colorSecondAttr = R.styleable.AmountABSSwitch_colorSecondAttr;
    public static int tintColorAttr = R.styleable.AmountABSSwitch_tintColorAttr;
}
