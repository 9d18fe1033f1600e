/*
 * Compose modifier that draws two radial-gradient circles whose palettes are chosen by a boolean.
 * backgroundWithMarkers puts the incoming modifier in an offscreen graphics layer. It then
 * attaches a draw lambda that is cached in the composer and rebuilt only when the flag changes.
 * drawMarkers derives the circle centres and radius from the packed draw size, draws both circles
 * and then calls onSheetDismissed on the scope.
 */
package uz.myid.android.sdk;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class SmpMainScreenBackgroundKt {
    public static final Modifier3 backgroundWithMarkers(Modifier3 modifier3, boolean z, Composer2 composer2, int i) {
        Modifier3 result;
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(-1489674593, i, -1, "uz.click.evo.screens.smp.main.screen.backgroundWithMarkers (SmpMainScreenBackground.kt:17)");
        }
        // An offscreen compositing strategy makes the layer render into its own buffer before it
        // is drawn.
        Modifier3 layered = GraphicsLayerKt.graphicsLayer(modifier3, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0L, null, false, null, 0L, 0L, CompositingStrategy.Companion.getOffscreen(), 0, null, 458751, null);
        // Bits 0x30 of i carry what the caller knows about z: i=0 asks the composer, i=0x20 counts
        // as changed without asking, and i=0x10 counts as unchanged.
        boolean changed = ((i & 0x70) ^ 0x30) > 32 && composer2.changed(z) || (i & 0x30) == 32;
        Object cached = composer2.rememberedValue();
        // This also creates the lambda on first composition, when nothing has been remembered yet.
        if (changed || cached == Composer2.INSTANCE.getEmpty()) {
            cached = (Function1<SheetCallback, Unit>) scope -> {
                return drawMarkers(z, scope);
            };
            composer2.updateRememberedValue(cached);
        }
        result = ModifierExtensions3.onScrollModifier(layered, (Function1) cached);
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        return result;
    }

    public static final Unit drawMarkers(boolean z, SheetCallback sheetCallback) {
        List<Color2> firstColors;
        List<Color2> secondColors;
        // The size packs width float bits in the high 32 bits and height in the low 32, so this
        // mask reads the height; a height of 800 gives a radius of 200.
        float radius = 0.25f * Float.intBitsToFloat((int) (sheetCallback.getSize() & 4294967295L));
        float firstY = Float.intBitsToFloat((int) (sheetCallback.getSize() & 4294967295L)) * 0.3f;
        // First centre: x is -0.3 × radius and y is 0.3 × height; with height 800 this gives (-60,
        // 240), partly outside the left edge.
        long firstXBits = Float.floatToRawIntBits((-radius) * 0.3f);
        long firstCenter = DragEventData.pack((Float.floatToRawIntBits(firstY) & 4294967295L) | (firstXBits << 32));
        // Second centre: x is width + 0.3 × radius and y is 0.4 × height; width 400 and height 800
        // give (460, 320).
        float secondX = Float.intBitsToFloat((int) (sheetCallback.getSize() >> 32)) + (0.3f * radius);
        float secondY = Float.intBitsToFloat((int) (sheetCallback.getSize() & 4294967295L)) * 0.4f;
        long secondCenter = DragEventData.pack(((long) Float.floatToRawIntBits(secondX) << 32) | (4294967295L & Float.floatToRawIntBits(secondY)));
        // The flag picks one of two palette pairs; each gradient runs from a copy at alpha 0.2 or
        // 0.25 to one at alpha 0.
        if (z) {
            firstColors = CollectionsKt2.listOf(new Color2[]{Color2.box(Color2.copy(ColorKt.fromArgb(4291589888L), 0.2f, 0.0f, 0.0f, 0.0f, 14, null)), Color2.box(Color2.copy(ColorKt.fromArgb(4294928896L), 0.0f, 0.0f, 0.0f, 0.0f, 14, null))});
            secondColors = CollectionsKt2.listOf(new Color2[]{Color2.box(Color2.copy(ColorKt.fromArgb(4294926848L), 0.25f, 0.0f, 0.0f, 0.0f, 14, null)), Color2.box(Color2.copy(ColorKt.fromArgb(4294901760L), 0.0f, 0.0f, 0.0f, 0.0f, 14, null))});
        } else {
            firstColors = CollectionsKt2.listOf(new Color2[]{Color2.box(Color2.copy(ColorKt.fromArgb(4278220799L), 0.25f, 0.0f, 0.0f, 0.0f, 14, null)), Color2.box(Color2.copy(ColorKt.fromArgb(4278220799L), 0.0f, 0.0f, 0.0f, 0.0f, 14, null))});
            secondColors = CollectionsKt2.listOf(new Color2[]{Color2.box(Color2.copy(ColorKt.fromArgb(4278242386L), 0.2f, 0.0f, 0.0f, 0.0f, 14, null)), Color2.box(Color2.copy(ColorKt.fromArgb(4278242386L), 0.0f, 0.0f, 0.0f, 0.0f, 14, null))});
        }
        Brush.Companion companion = Brush.Companion;
        // Each gradient shares its circle's centre and radius, so it fades out exactly at the
        // circle's edge.
        DrawScope.drawCircle(sheetCallback, Brush.Companion.radialGradient(companion, firstColors, firstCenter, radius, 0, 8, null), radius, firstCenter, 0.0f, null, null, 0, 120, null);
        DrawScope.drawCircle(sheetCallback, Brush.Companion.radialGradient(companion, secondColors, secondCenter, radius, 0, 8, null), radius, secondCenter, 0.0f, null, null, 0, 120, null);
        // Called only after both circles have been drawn.
        sheetCallback.onSheetDismissed();
        return Unit.INSTANCE;
    }
}
