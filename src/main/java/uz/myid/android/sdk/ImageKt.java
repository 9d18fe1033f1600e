/*
 * Renders an image in Compose. imageFromPainter builds a vector painter and imageFromBitmap a
 * remembered bitmap painter; both resolve omitted arguments from defaultsChanged and then hand off
 * to imageCore. imageCore computes a dirty mask of per-argument change bits and skips the whole
 * group when nothing changed. Otherwise it emits one layout node whose modifier chain carries
 * optional semantics, clipping and the painter, with EmptyMeasurePolicy as its measure policy.
 * After the group ends, imageCore registers a restart lambda that calls imageWrapper, which feeds
 * the same arguments back into imageCore.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class ImageKt {
    /**
     * Restart entry: sets bit 0 on the saved changed flags before passing them through
     * ChangedFlags.changedBits, forwards the saved defaults mask unchanged and returns Unit to
     * satisfy Function2.
     */
    public static final Unit imageWrapper(Painter painter, String contentDescription, Modifier3 modifier3, Alignment2 alignment2, ContentScale contentScale, float f, ComposeColor composeColor, int changed, int defaultsChanged, Composer2 composer, int changed1) {
        imageCore(painter, contentDescription, modifier3, alignment2, contentScale, f, composeColor, composer, ChangedFlags.changedBits(changed | 1), defaultsChanged);
        return Unit.INSTANCE;
    }

    public static final void imageCore(final Painter painter, final String contentDescription, Modifier3 modifier, Alignment2 alignment, ContentScale contentScale, float alpha, ComposeColor colorFilter, Composer2 composer, final int outerChanged, final int defaultsChanged) {
        int dirty = outerChanged;
        // Every path through the method reaches the matching endRestartGroup below.
        Composer2 composer2 = composer.startRestartGroup(1142754848);
        // Each argument owns a bit pair in the flags. A pair left at 0 means the caller did not
        // know, so the composer compares the value with the last one and records 4 for changed or
        // 2 for same; bit 8 switches the painter comparison to changedInstance.
        if ((outerChanged & 6) == 0) {
            dirty = (((outerChanged & 8) == 0 ? composer2.changed(painter) : composer2.changedInstance(painter)) ? 4 : 2) | outerChanged;
        }
        if ((outerChanged & 48) == 0) {
            // Same scheme one pair up: 32 means changed and 16 means same.
            dirty |= composer2.changed(contentDescription) ? 32 : 16;
        }
        int modifierDefault = defaultsChanged & 4;
        Modifier3 modifier2 = modifier;
        // An omitted modifier sets both bits of its pair, 384 being 128 plus 256, so it counts as
        // unchanged in the skip test; the same holds for alignment, contentScale, alpha and
        // colorFilter below.
        if (modifierDefault != 0) {
            dirty |= 384;
        } else if ((outerChanged & 384) == 0) {
            dirty |= composer2.changed(modifier) ? 256 : 128;
        }
        int alignmentDefault = defaultsChanged & 8;
        if (alignmentDefault != 0) {
            dirty |= 3072;
        } else if ((outerChanged & 3072) == 0) {
            dirty |= composer2.changed(alignment) ? 2048 : 1024;
        }
        int contentScaleDefault = defaultsChanged & 16;
        ContentScale contentScale2 = contentScale;
        if (contentScaleDefault != 0) {
            dirty |= 24576;
        } else if ((outerChanged & 24576) == 0) {
            dirty |= composer2.changed(contentScale) ? 16384 : 8192;
        }
        int alphaDefault = defaultsChanged & 32;
        if (alphaDefault != 0) {
            dirty |= 196608;
        } else if ((196608 & outerChanged) == 0) {
            dirty |= composer2.changed(alpha) ? 131072 : 65536;
        }
        int colorFilterDefault = defaultsChanged & 64;
        if (colorFilterDefault != 0) {
            dirty |= 1572864;
        } else if ((1572864 & outerChanged) == 0) {
            dirty |= composer2.changed(colorFilter) ? 1048576 : 524288;
        }
        Alignment2 alignment2;
        ComposeColor colorFilter2;
        // 599187 keeps bit 0 and the lower bit of each of the seven pairs, and 599186 is the same
        // value without bit 0. The body is skipped only when every argument carries its lower bit,
        // as for same or omitted, and bit 0 is clear. Example: seven unchanged arguments give
        // exactly 599186 and the group skips; a changed painter records 4 instead of 2, the masked
        // value loses bit 2 and the body runs.
        if (composer2.shouldExecute((dirty & 599187) != 599186, dirty & 1)) {
            // Defaults are substituted only when the body runs: Modifier3.Companion, center
            // alignment, fit scale, alpha 1.0 and no color filter.
            if (modifierDefault != 0) {
                modifier2 = Modifier3.Companion;
            }
            if (alignmentDefault != 0) {
                alignment2 = Alignment2.Companion.getCenter();
            } else {
                alignment2 = alignment;
            }
            if (contentScaleDefault != 0) {
                contentScale2 = ContentScale.Companion.getFit();
            }
            if (alphaDefault != 0) {
                alpha = 1.0f;
            }
            if (colorFilterDefault != 0) {
                colorFilter2 = null;
            } else {
                colorFilter2 = colorFilter;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1142754848, dirty, -1, "androidx.compose.foundation.Image (Image.kt:247)");
            }
            Modifier3 semanticsModifier;
            // With a description, a semantics block is remembered and rebuilt only when the
            // description changed or nothing was stored yet. The two branches use different
            // replace-group keys, so their slots never mix.
            if (contentDescription != null) {
                composer2.startReplaceGroup(1899222916);
                Modifier3.Companion companion = Modifier3.Companion;
                // 112 covers the description's bits, and only the exact value 32, meaning changed,
                // counts as a change.
                boolean descriptionChanged = (dirty & 112) == 32;
                Object semanticsBlock = composer2.rememberedValue();
                if (descriptionChanged || semanticsBlock == Composer2.ComposerKey.getEmpty()) {
                    semanticsBlock = new Function1() {
                        @Override // kotlin.jvm.functions.Function1
                        public final Object invoke(Object obj) {
                            return ImageKt.applyImageSemantics(contentDescription, (ScreenState4) obj);
                        }
                    };
                    composer2.updateRememberedValue(semanticsBlock);
                }
                semanticsModifier = SemanticsModifierKt.semantics$default(companion, false, (Function1) semanticsBlock, 1, null);
                composer2.endReplaceGroup();
            } else {
                composer2.startReplaceGroup(1899381698);
                composer2.endReplaceGroup();
                semanticsModifier = Modifier3.Companion;
            }
            // Order matters: the caller's modifier comes first, then semantics, then clipping to
            // bounds, and the painter modifier is added after the clip.
            Modifier3 used = BorderKt.clipToBounds(modifier2.then(semanticsModifier));
            Modifier3 painted = ModifierExtensions5.addModifierWithDefaults(used, painter, false, alignment2, contentScale2, alpha, colorFilter2, 2, null);
            // The measure policy is stored on first composition and reused, so the node keeps the
            // same shared EmptyMeasurePolicy.
            Object remembered = composer2.rememberedValue();
            if (remembered == Composer2.ComposerKey.getEmpty()) {
                remembered = EmptyMeasurePolicy.instance;
                composer2.updateRememberedValue(remembered);
            }
            MeasurePolicy measurePolicy = (MeasurePolicy) remembered;
            // Emits a single layout node carrying the painted modifier and an empty measure policy.
            int keyHash = Long.hashCode(ComposerHelpers.currentKeyHash(composer2, 0));
            Modifier3 materialized = ModifierMaterializer.materialize(composer2, painted);
            CompositionLocalValues localValues = composer2.currentLocalValues();
            UiNode.Companion nodeFactory = UiNode.Companion;
            Function0 constructor = nodeFactory.getConstructor();
            // A missing applier is reported before any node is started.
            if (composer2.getApplier() == null) {
                ComposerHelpers.invalidApplier();
            }
            composer2.startReusableNode();
            // On first insertion a new node is built from the factory's constructor; on later
            // passes the existing node is reused and only updated below.
            if (composer2.getInserting()) {
                composer2.createNode(constructor);
            } else {
                composer2.useNode();
            }
            Composer2 updater = NodeUpdater.of(composer2);
            // Measure policy, local values, initializer, materialized modifier and key hash are
            // applied to the node before endNode closes it.
            NodeUpdater.set(updater, measurePolicy, nodeFactory.getSetMeasurePolicy());
            NodeUpdater.set(updater, localValues, nodeFactory.getSetLocalValues());
            NodeUpdater.init(updater, nodeFactory.getInitializer());
            NodeUpdater.set(updater, materialized, nodeFactory.getSetModifier());
            NodeUpdater.set(updater, keyHash, nodeFactory.getSetKeyHash());
            composer2.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            // When the group is skipped, the passed arguments are kept as they are, so the restart
            // lambda below captures the caller's values rather than defaults.
            composer2.skipToGroupEnd();
            alignment2 = alignment;
            colorFilter2 = colorFilter;
        }
        ScopeUpdateScope endRestartGroup = composer2.endRestartGroup();
        // endRestartGroup may return null. When it does not, the registered lambda re-enters
        // through imageWrapper with the resolved values plus the original flags and defaults mask,
        // so defaults are applied again on restart.
        if (endRestartGroup != null) {
            final Modifier3 modifier3 = modifier2;
            final Alignment2 alignment3 = alignment2;
            final ContentScale contentScale3 = contentScale2;
            final float alpha2 = alpha;
            final ComposeColor colorFilter3 = colorFilter2;
            endRestartGroup.updateScope(new Function2() {
                @Override // kotlin.jvm.functions.Function2
                public final Object invoke(Object obj, Object obj2) {
                    return ImageKt.imageWrapper(painter, contentDescription, modifier3, alignment3, contentScale3, alpha2, colorFilter3, outerChanged, defaultsChanged, (Composer2) obj, ((Integer) obj2).intValue());
                }
            });
        }
    }

    /**
     * Sets the content description and the Image role on the semantics receiver.
     */
    public static final Unit applyImageSemantics(String str, ScreenState4 screenState4) {
        FocusPropertiesSetter.setContentDescription(screenState4, str);
        FocusPropertiesSetter.setRole(screenState4, Role.Image.getValue());
        return Unit.INSTANCE;
    }

    /**
     * Resolves omitted arguments from defaultsChanged, using bits 4 to 64 in the same order as
     * imageCore, builds a vector painter from imageVector and hands everything to imageCore; it
     * opens no restart group of its own.
     */
    public static final void imageFromPainter(final ImageVector imageVector, final String contentDescription, final Modifier3 modifier, final Alignment2 alignment, final ContentScale contentScale, final float alpha, final ComposeColor colorFilter, Composer2 composer, final int changed, final int defaultsChanged) {
        Modifier3 modifier2;
        Alignment2 alignment2;
        ContentScale contentScale2;
        float alpha2;
        ComposeColor colorFilter2;
        if ((defaultsChanged & 4) != 0) {
            modifier2 = Modifier3.Companion;
        } else {
            modifier2 = modifier;
        }
        if ((defaultsChanged & 8) != 0) {
            alignment2 = Alignment2.Companion.getCenter();
        } else {
            alignment2 = alignment;
        }
        if ((defaultsChanged & 16) != 0) {
            contentScale2 = ContentScale.Companion.getFit();
        } else {
            contentScale2 = contentScale;
        }
        if ((defaultsChanged & 32) != 0) {
            alpha2 = 1.0f;
        } else {
            alpha2 = alpha;
        }
        if ((defaultsChanged & 64) != 0) {
            colorFilter2 = null;
        } else {
            colorFilter2 = colorFilter;
        }
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(1595907091, changed, -1, "androidx.compose.foundation.Image (Image.kt:202)");
        }
        // changed & 14 passes only the bits of the first argument, imageVector, to the painter.
        Painter painter = VectorPainterKt.rememberVectorPainter(imageVector, composer, changed & 14);
        // The painter's pair is replaced by a constant, and the other six pairs are copied with
        // their masks, 112 up to 3670016. defaultsChanged is 0 because every default has already
        // been resolved.
        imageCore(painter, contentDescription, modifier2, alignment2, contentScale2, alpha2, colorFilter2, composer, VectorImagePainter.STABILITY_BITS | (changed & 112) | (changed & 896) | (changed & 7168) | (57344 & changed) | (458752 & changed) | (3670016 & changed), 0);
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
    }

    /**
     * Handles defaults as imageFromPainter does, with bit 128 adding filterQuality, which defaults
     * to DrawScope's default filter quality.
     */
    public static final void imageFromBitmap(final ImageBitmap imageBitmap, final String contentDescription, Modifier3 modifier, Alignment2 alignment, ContentScale contentScale, float alpha, ComposeColor colorFilter, int filterQuality, Composer2 composer, final int changed, final int defaultsChanged) {
        Modifier3 modifier2;
        Alignment2 alignment2;
        ContentScale contentScale2;
        float alpha2;
        ComposeColor colorFilter2;
        int filterQuality2;
        if ((defaultsChanged & 4) != 0) {
            modifier2 = Modifier3.Companion;
        } else {
            modifier2 = modifier;
        }
        if ((defaultsChanged & 8) != 0) {
            alignment2 = Alignment2.Companion.getCenter();
        } else {
            alignment2 = alignment;
        }
        if ((defaultsChanged & 16) != 0) {
            contentScale2 = ContentScale.Companion.getFit();
        } else {
            contentScale2 = contentScale;
        }
        if ((defaultsChanged & 32) != 0) {
            alpha2 = 1.0f;
        } else {
            alpha2 = alpha;
        }
        if ((defaultsChanged & 64) != 0) {
            colorFilter2 = null;
        } else {
            colorFilter2 = colorFilter;
        }
        if ((defaultsChanged & 128) != 0) {
            filterQuality2 = DrawScope.DefaultFilterQuality.getDefault();
        } else {
            filterQuality2 = filterQuality;
        }
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(-1396260732, changed, -1, "androidx.compose.foundation.Image (Image.kt:156)");
        }
        // The bitmap painter is remembered and rebuilt, using the resolved filter quality, only
        // when imageBitmap changes or nothing was stored yet.
        boolean changed2 = composer.changed(imageBitmap);
        Object painterValue = composer.rememberedValue();
        if (changed2 || painterValue == Composer2.ComposerKey.getEmpty()) {
            painterValue = CanvasFactory.createCanvasWithDefaults$default(imageBitmap, 0L, 0L, filterQuality2, 6, null);
            composer.updateRememberedValue(painterValue);
        }
        BitmapPainter painter = (BitmapPainter) painterValue;
        // Flags are built as in imageFromPainter, with a constant in the painter's pair.
        imageCore(painter, contentDescription, modifier2, alignment2, contentScale2, alpha2, colorFilter2, composer, BitmapPainter.SIZE_BYTES | (changed & 112) | (changed & 896) | (changed & 7168) | (57344 & changed) | (458752 & changed) | (changed & 3670016), 0);
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
    }
}
