/*
 * Process-wide singleton that plugs theme-based tinting rules into DrawableResourceManager.
 * initialize builds the single instance, takes the DrawableResourceManager singleton and installs
 * a Hooks object on it. The hooks map drawable resource ids to tint lists, tint modes and color
 * filters, and build layered progress drawables, reading colors from the current theme. The
 * instance methods are synchronized pass-throughs to the shared resource manager, so they should
 * be reached via getInstance, which makes sure the hooks are installed first.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

public final class DrawableTintManager {
    /**
     * Default mode for filters; SRC_IN keeps the drawable's alpha shape and replaces its colors
     * with the tint color.
     */
    public static final PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
    /**
     * Created lazily by initialize; getInstance and initialize both check it under the class lock.
     */
    public static DrawableTintManager instance;
    /**
     * Set once in initialize, right after the instance is assigned; every instance method forwards
     * through it.
     */
    public DrawableResourceManager resourceManager;

    public static PorterDuff.Mode getDefaultTintMode() {
        return tintMode;
    }

    /**
     * Synchronized on the instance, so drawable, color list and cache calls through one manager
     * run one at a time.
     */
    public synchronized Drawable getDrawable(Context context, int resId) {
        return this.resourceManager.getDrawable(context, resId);
    }

    /**
     * The flag is passed through unchanged; its effect is decided by DrawableResourceManager.
     */
    public synchronized Drawable getDrawableWithFlag(Context context, int resId, boolean flag) {
        return this.resourceManager.getDrawableWithFlag(context, resId, flag);
    }

    /**
     * Creates the instance on first call; initialize uses the same class lock, so calling it from
     * here re-enters without blocking.
     */
    public static synchronized DrawableTintManager getInstance() {
        if (instance == null) {
            initialize();
        }
        return instance;
    }

    public synchronized ColorStateList getColorStateList(Context context, int resId) {
        return this.resourceManager.getColorStateList(context, resId);
    }

    public synchronized void clearCache(Context context) {
        this.resourceManager.clearCache(context);
    }

    /**
     * Static and synchronized on the class, so building filters shares a lock with getInstance and
     * initialize.
     */
    public static synchronized PorterDuffColorFilter createColorFilter(int color, PorterDuff.Mode mode) {
        return DrawableResourceManager.getPorterDuffFilter(color, mode);
    }

    /**
     * Idempotent: a later call finds instance set and does nothing, so the hooks are installed
     * only once.
     */
    public static synchronized void initialize() {
        if (instance == null) {
            DrawableTintManager drawableTintManager = new DrawableTintManager();
            // The instance is assigned before its resourceManager and hooks are set; another
            // thread calling getInstance meanwhile blocks on the class lock until this method
            // returns.
            instance = drawableTintManager;
            drawableTintManager.resourceManager = DrawableResourceManager.getInstance();
            // Callbacks from the resource manager; each returns null or false for ids it does not
            // handle.
            instance.resourceManager.setHooks(new DrawableResourceManager.Hooks() {
                // Id groups tested with containsId: tintIds, disabledTintIds and multiplyIds
                // choose the filter in applyColorFilter, and themeIds, activeIds and controlIds
                // choose tint lists in getTintList.
                public final int[] tintIds = {DrawableIds.tintFirst, DrawableIds.tintSecond, DrawableIds.tintThird};
                public final int[] themeIds = {DrawableIds.themeFirst, DrawableIds.themeSecond, DrawableIds.themeThird, DrawableIds.themeFourth, DrawableIds.themeFifth, DrawableIds.themeSixth, DrawableIds.themeSeventh};
                public final int[] disabledTintIds = {DrawableIds.disabledTintFirst, DrawableIds.disabledTintSecond, DrawableIds.disabledTintThird, DrawableIds.disabledTintFourth, DrawableIds.disabledTintFifth, DrawableIds.disabledTintSixth, DrawableIds.disabledTintSeventh};
                public final int[] multiplyIds = {DrawableIds.multiplyFirst, DrawableIds.multiplySecond, DrawableIds.multiplyThird};
                public final int[] activeIds = {DrawableIds.activeFirst, DrawableIds.activeSecond};
                public final int[] controlIds = {DrawableIds.controlFirst, DrawableIds.controlSecond, DrawableIds.controlThird, DrawableIds.controlFourth};

                // Linear scan; the arrays hold at most seven ids each.
                public final boolean containsId(int[] ids, int id) {
                    for (int candidate : ids) {
                        if (candidate == id) {
                            return true;
                        }
                    }
                    return false;
                }

                // A base color of 0 makes the default state transparent, while the disabled,
                // pressed and focused states still get theme colors.
                public final ColorStateList getNormalTint(Context context) {
                    return createTint(context, 0);
                }

                // Builds a four-state list: disabled uses the disabled variant of the primary
                // color, pressed and focused use ColorMixer.composite of the highlight color with
                // colorAllowed, and the last entry uses colorAllowed itself.
                public final ColorStateList createTint(Context context, int colorAllowed) {
                    int disableColorAllowed = ThemeUtils2.getThemeColor(context, AttrIds.highlightColor);
                    int disableColor = ThemeUtils2.getDisabledColor(context, AttrIds.primaryColor);
                    // Order matters: ColorStateList returns the color of the first state spec that
                    // matches, so a view that is both disabled and pressed gets the disabled
                    // color, and the final EMPTY_STATE entry is reached only if no earlier spec
                    // matched.
                    return new ColorStateList(new int[][]{ThemeUtils2.STATE_DISABLED, ThemeUtils2.STATE_PRESSED, ThemeUtils2.STATE_FOCUSED, ThemeUtils2.EMPTY_STATE}, new int[]{disableColor, ColorMixer.composite(disableColorAllowed, colorAllowed), ColorMixer.composite(disableColorAllowed, colorAllowed), colorAllowed});
                }

                // Tests ids in a fixed order and returns the list for the first match; ids outside
                // every group get null.
                @Override
                public ColorStateList getTintList(Context context, int resId) {
                    if (resId == DrawableIds.listTintedFirst) {
                        return ColorResources.getColorStateList(context, ColorIds.tintListFirst);
                    }
                    if (resId == DrawableIds.listTintedSecond) {
                        return ColorResources.getColorStateList(context, ColorIds.tintListSecond);
                    }
                    if (resId == DrawableIds.checkableTinted) {
                        return createSecondaryTint2(context);
                    }
                    if (resId == DrawableIds.primaryTinted) {
                        return createPrimaryTint(context);
                    }
                    if (resId == DrawableIds.normalTinted) {
                        return getNormalTint(context);
                    }
                    if (resId == DrawableIds.secondaryTinted) {
                        return createSecondaryTint(context);
                    }
                    // These two ids share one tint list resource.
                    if (resId == DrawableIds.listTintedThird || resId == DrawableIds.listTintedFourth) {
                        return ColorResources.getColorStateList(context, ColorIds.tintListThird);
                    }
                    // For this group the list comes from the tintColor theme attribute rather than
                    // a color resource.
                    if (containsId(this.themeIds, resId)) {
                        return ThemeUtils2.getColorStateList(context, AttrIds.tintColor);
                    }
                    if (containsId(this.activeIds, resId)) {
                        return ColorResources.getColorStateList(context, ColorIds.activeTintList);
                    }
                    if (containsId(this.controlIds, resId)) {
                        return ColorResources.getColorStateList(context, ColorIds.controlTintList);
                    }
                    if (resId == DrawableIds.listTintedFifth) {
                        return ColorResources.getColorStateList(context, ColorIds.tintListFourth);
                    }
                    return null;
                }

                public final ColorStateList createSecondaryTint(Context context) {
                    return createTint(context, ThemeUtils2.getThemeColor(context, AttrIds.secondaryColor));
                }

                public final ColorStateList createPrimaryTint(Context context) {
                    return createTint(context, ThemeUtils2.getThemeColor(context, AttrIds.primaryColor));
                }

                // Prefers the theme's checkable color list when it is stateful, keeping its
                // disabled and default colors but forcing the checked state to the accent color;
                // getColorForState returns 0 if the list has no disabled color.
                public final ColorStateList createSecondaryTint2(Context context) {
                    ColorStateList colorStateList = ThemeUtils2.getColorStateList(context, AttrIds.checkableColor);
                    if (colorStateList != null && colorStateList.isStateful()) {
                        return new ColorStateList(new int[][]{ThemeUtils2.STATE_DISABLED, ThemeUtils2.STATE_CHECKED, ThemeUtils2.EMPTY_STATE}, new int[]{colorStateList.getColorForState(ThemeUtils2.STATE_DISABLED, 0), ThemeUtils2.getThemeColor(context, AttrIds.accentColor), colorStateList.getDefaultColor()});
                    }
                    // Used when the attribute is missing or not stateful: the three states are
                    // rebuilt from plain theme colors.
                    return new ColorStateList(new int[][]{ThemeUtils2.STATE_DISABLED, ThemeUtils2.STATE_CHECKED, ThemeUtils2.EMPTY_STATE}, new int[]{ThemeUtils2.getDisabledColor(context, AttrIds.checkableColor), ThemeUtils2.getThemeColor(context, AttrIds.accentColor), ThemeUtils2.getThemeColor(context, AttrIds.checkableColor)});
                }

                // Builds drawables for ids that need construction; null means this hook does not
                // handle the id.
                @Override
                public Drawable createDrawable(DrawableResourceManager manager, Context context, int resId) {
                    if (resId == DrawableIds.combinedLayers) {
                        // Both layers are fetched through the manager itself; the second is drawn
                        // over the first.
                        return new LayerDrawable(new Drawable[]{manager.getDrawable(context, DrawableIds.multiplySecond), manager.getDrawable(context, DrawableIds.disabledTintThird)});
                    }
                    if (resId == DrawableIds.progressFirst) {
                        // The three progress ids differ only in the dimension resource that sets
                        // the tile size.
                        return createProgressDrawable(manager, context, DimenIds.progressSizeFirst);
                    }
                    if (resId == DrawableIds.progressSecond) {
                        return createProgressDrawable(manager, context, DimenIds.progressSizeSecond);
                    }
                    if (resId == DrawableIds.progressThird) {
                        return createProgressDrawable(manager, context, DimenIds.progressSizeThird);
                    }
                    return null;
                }

                // Returns a three-layer progress drawable built from square tiles of the given
                // dimension; for example, a 16 px dimension gives 16 x 16 ARGB_8888 bitmaps
                // whenever a source is not already a bitmap of that size.
                public final LayerDrawable createProgressDrawable(DrawableResourceManager manager, Context context, int sizeRes) {
                    int dimensionPixelSize = context.getResources().getDimensionPixelSize(sizeRes);
                    Drawable tileSource = manager.getDrawable(context, DrawableIds.progressBitmapSource);
                    Drawable secondarySource = manager.getDrawable(context, DrawableIds.secondaryProgressBitmapSource);
                    BitmapDrawable backgroundLayer;
                    BitmapDrawable progressLayer;
                    // Sources that are not bitmaps of the requested size are rendered into one first
                    if ((tileSource instanceof BitmapDrawable) && tileSource.getIntrinsicWidth() == dimensionPixelSize && tileSource.getIntrinsicHeight() == dimensionPixelSize) {
                        backgroundLayer = (BitmapDrawable) tileSource;
                        // The progress layer gets its own BitmapDrawable over the same bitmap, so
                        // its tile mode can be set apart from the background layer's.
                        progressLayer = new BitmapDrawable(backgroundLayer.getBitmap());
                    } else {
                        Bitmap bitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        tileSource.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
                        tileSource.draw(canvas);
                        backgroundLayer = new BitmapDrawable(bitmap);
                        // Both layers wrap the one rendered bitmap; they share pixels but keep
                        // separate drawable settings.
                        progressLayer = new BitmapDrawable(bitmap);
                    }
                    // Only the progress layer repeats horizontally, so it tiles across a wider bar
                    // while the other layers keep the default tile mode.
                    progressLayer.setTileModeX(Shader.TileMode.REPEAT);
                    BitmapDrawable secondaryLayer;
                    if ((secondarySource instanceof BitmapDrawable) && secondarySource.getIntrinsicWidth() == dimensionPixelSize && secondarySource.getIntrinsicHeight() == dimensionPixelSize) {
                        secondaryLayer = (BitmapDrawable) secondarySource;
                    } else {
                        Bitmap bitmap2 = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
                        Canvas canvas2 = new Canvas(bitmap2);
                        secondarySource.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
                        secondarySource.draw(canvas2);
                        secondaryLayer = new BitmapDrawable(bitmap2);
                    }
                    // Layers are ordered background, secondary progress, progress; the ids let
                    // tintLayerDrawable find each layer by id rather than by index.
                    LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{backgroundLayer, secondaryLayer, progressLayer});
                    layerDrawable.setId(0, android.R.id.background);
                    layerDrawable.setId(1, android.R.id.secondaryProgress);
                    layerDrawable.setId(2, android.R.id.progress);
                    return layerDrawable;
                }

                // Only checkableTinted asks for MULTIPLY; every other id gets null.
                @Override
                public PorterDuff.Mode getTintMode(int resId) {
                    if (resId == DrawableIds.checkableTinted) {
                        return PorterDuff.Mode.MULTIPLY;
                    }
                    return null;
                }

                // For ids in the filter groups, applies a theme-colored filter and returns true;
                // any other id leaves the drawable untouched and returns false.
                @Override
                public boolean applyColorFilter(Context context, int resId, Drawable drawable) {
                    PorterDuff.Mode defaultTintMode = DrawableTintManager.getDefaultTintMode();
                    boolean tinted = true;
                    int colorAttr;
                    // -1 means the drawable's alpha is left alone; only the foreground case sets
                    // it.
                    int alpha = -1;
                    if (containsId(this.tintIds, resId)) {
                        colorAttr = AttrIds.tintColor;
                    } else if (containsId(this.disabledTintIds, resId)) {
                        colorAttr = AttrIds.accentColor;
                    } else if (containsId(this.multiplyIds, resId)) {
                        defaultTintMode = PorterDuff.Mode.MULTIPLY;
                        colorAttr = android.R.attr.colorBackground;
                    } else if (resId == DrawableIds.foregroundTinted) {
                        // Math.round(40.8f) gives 41, which setAlpha reads on its 0 to 255 scale,
                        // about 16 percent opacity.
                        alpha = Math.round(40.8f);
                        colorAttr = android.R.attr.colorForeground;
                    } else if (resId == DrawableIds.backgroundTinted) {
                        colorAttr = android.R.attr.colorBackground;
                    } else {
                        // colorAttr is assigned only so the variable is definitely assigned; with
                        // tinted false it is never read.
                        tinted = false;
                        colorAttr = 0;
                    }
                    if (tinted) {
                        // mutate gives the drawable its own state, so the filter does not spread
                        // to other drawables that share state from the same resource.
                        Drawable mutated = drawable.mutate();
                        mutated.setColorFilter(DrawableTintManager.createColorFilter(ThemeUtils2.getThemeColor(context, colorAttr), defaultTintMode));
                        if (alpha != -1) {
                            mutated.setAlpha(alpha);
                        }
                        return true;
                    }
                    return false;
                }

                // Tints the three layers of the progress drawables by layer id and returns true;
                // any other id returns false without touching the drawable. For these ids the
                // drawable is cast to LayerDrawable.
                @Override
                public boolean tintLayerDrawable(Context context, int resId, Drawable drawable) {
                    if (resId == DrawableIds.layeredProgress) {
                        LayerDrawable layerDrawable = (LayerDrawable) drawable;
                        applyTint(layerDrawable.findDrawableByLayerId(android.R.id.background), ThemeUtils2.getThemeColor(context, AttrIds.tintColor), DrawableTintManager.getDefaultTintMode());
                        applyTint(layerDrawable.findDrawableByLayerId(android.R.id.secondaryProgress), ThemeUtils2.getThemeColor(context, AttrIds.tintColor), DrawableTintManager.getDefaultTintMode());
                        applyTint(layerDrawable.findDrawableByLayerId(android.R.id.progress), ThemeUtils2.getThemeColor(context, AttrIds.accentColor), DrawableTintManager.getDefaultTintMode());
                        return true;
                    }
                    // The three progress ids built by createDrawable share one scheme: the
                    // disabled variant of tintColor behind, and accent for both progress layers.
                    if (resId != DrawableIds.progressFirst && resId != DrawableIds.progressSecond && resId != DrawableIds.progressThird) {
                        return false;
                    }
                    LayerDrawable layerDrawable2 = (LayerDrawable) drawable;
                    applyTint(layerDrawable2.findDrawableByLayerId(android.R.id.background), ThemeUtils2.getDisabledColor(context, AttrIds.tintColor), DrawableTintManager.getDefaultTintMode());
                    applyTint(layerDrawable2.findDrawableByLayerId(android.R.id.secondaryProgress), ThemeUtils2.getThemeColor(context, AttrIds.accentColor), DrawableTintManager.getDefaultTintMode());
                    applyTint(layerDrawable2.findDrawableByLayerId(android.R.id.progress), ThemeUtils2.getThemeColor(context, AttrIds.accentColor), DrawableTintManager.getDefaultTintMode());
                    return true;
                }

                // Filter helper for one layer; a null mode falls back to SRC_IN, and mutate keeps
                // the filter off other users of the layer's state.
                public final void applyTint(Drawable drawable, int color, PorterDuff.Mode mode) {
                    Drawable mutated = drawable.mutate();
                    if (mode == null) {
                        mode = DrawableTintManager.getDefaultTintMode();
                    }
                    mutated.setColorFilter(DrawableTintManager.createColorFilter(color, mode));
                }
            });
        }
    }

    /**
     * Static pass-through to DrawableResourceManager that needs no instance and takes no lock.
     */
    public static void tintDrawable(Drawable drawable, TintInfo tintInfo, int[] state) {
        DrawableResourceManager.tintDrawable(drawable, tintInfo, state);
    }
}
