/*
 * Holds Compose lambdas, each created once by ComposableLambdas.createComposableLambda and stored
 * in a public static field. The single Function3 lambda lays out a column that holds a row (icon
 * and title) followed by a description text, taking colors and text styles from AppTheme. The
 * Function2 lambdas either call NearbyWidgetKt.NearbyWidgetScreen with a fixed NearbyWidgetUiState
 * or show one of two dialogs with a callback that does nothing. Every lambda body runs only when a
 * bitmask test on its changed argument, passed through composer.t, returns true; otherwise it
 * calls composer.Q.
 */
package uz.myid.android.sdk;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class NearbyWidgetComposables {

    public static final NearbyWidgetComposables INSTANCE = new NearbyWidgetComposables();

    /**
     * The key passed here is also the first argument to ComposerKt.m inside the body. The field is
     * not final, so other code can replace it, and the getter returns whatever value is current.
     */
    public static Function3 nearbyLayoutLambda = ComposableLambdas.createComposableLambda(
        -862764918,
        false,
        (Function3<WeightModifier, Composer, Integer, Unit>) (weightModifier, composer, changed) -> {
            // Worked example: changed = 16 gives 16 & 0x11 = 16, so the first argument is false;
            // changed = 17 gives 17, so it is true, and the low bit passed second is 1.
            if (composer.t((changed & 0x11) != 16, changed & 0x01)) {
        // ComposerKt.m and the ComposerKt.l call at the end of the body sit behind the same
        // ComposerKt.j() check. The string names the source location and the lambda key.
        if (ComposerKt.j()) {
            ComposerKt.m(
                    -862764918,
                    changed,
                    -1,
                    "uz.click.evo.screens.main.widget.nearby.ComposableSingletons$NearbyWidgetKt.lambda$-862764918.<anonymous> (NearbyWidget.kt:441)"
            );
        }

        // The base modifier that every modifier chain in this body starts from.
        Modifier.Companion modifier = Modifier.Companion;

        // Container with background and padding
        Modifier containerModifier = PaddingKt.n(
                BackgroundKt.d(modifier, AppTheme.getAppColor(composer, 0).backgroundColors().widgetBackground(), null, 2, null),
                Dp.h(16.0f), Dp.h(8.0f));

        // Column layout
        Arrangement arrangement = Arrangement.a;
        // The column's measure policy comes from arrangement.m() and alignment.k(). The row later
        // uses arrangement.l() and alignment.l() from the same two objects.
        Arrangement.n verticalArrangement = arrangement.m();
        Alignment.Companion alignment = Alignment.Companion;
        MeasurePolicy columnMeasurePolicy = ColumnKt.a(verticalArrangement, alignment.k(), composer, 0);

        // Long.hashCode folds the 64-bit value into an int as (int)(v ^ (v >>> 32)). For example,
        // v = 0x1_0000_0002 gives 3.
        int columnCompositeKeyHash = Long.hashCode(ComposablesKt.b(composer, 0));

        // The locals map and the materialized modifier are captured before the node sequence below
        // and are written into the node afterward through Updater.e.
        CompositionLocalMap columnCompositionLocalMap = composer.w();

        Modifier columnMaterialized = ComposedModifierKt.e(composer, containerModifier);

        ComposeUiNode.a uiNode = ComposeUiNode.P;
        Function0 columnFactory = uiNode.b();

        // ComposablesKt.d() is called only when composer.o() returns null; otherwise the sequence
        // goes on directly.
        boolean hasApplier = (composer.o() != null);
        if (!hasApplier) {
            ComposablesKt.d();
        }
        // This composer.N() pairs with the composer.B() at the column's end, and the row repeats
        // the same pair inside it. Keep these pairs nested and balanced when adding children.
        composer.N();

        // The factory is passed to composer.P only on the composer.i() branch; the other branch
        // calls composer.y instead.
        if (composer.i()) {
            composer.P(columnFactory);
        } else {
            composer.y();
        }

        // All five following writes go through this wrapper, each pairing a value with a uiNode
        // accessor.
        Composer columnComposer = Updater.b(composer);

        // Writes the measure policy, locals map and key hash, then the Updater.d call with
        // uiNode.a(), then the modifier. The row block below repeats this exact order.
        Updater.e(columnComposer, columnMeasurePolicy, uiNode.d());
        Updater.e(columnComposer, columnCompositionLocalMap, uiNode.f());
        Updater.e(columnComposer, columnCompositeKeyHash, uiNode.c());
        Updater.d(columnComposer, uiNode.a());
        Updater.e(columnComposer, columnMaterialized, uiNode.e());

        // Used only for the description's modifier, through applyWeight with alignment.j().
        WeightModifier columnScope = ColumnScopeInstance.a;

        // Row with icon and title
        Modifier fillWidth = SizeModifiers.fillMaxWidth(modifier, 0.0f, 1, null);

        // The row block repeats the column's steps with its own policy, key hash, locals map and
        // modifier, all read from the same composer.
        MeasurePolicy rowMeasurePolicy = RowKt.b(arrangement.l(), alignment.l(), composer, 0);

        int rowCompositeKeyHash = Long.hashCode(ComposablesKt.b(composer, 0));

        CompositionLocalMap rowCompositionLocalMap = composer.w();

        Modifier rowMaterialized = ComposedModifierKt.e(composer, fillWidth);

        Function0 rowFactory = uiNode.b();

        boolean hasApplierRow = (composer.o() != null);
        if (!hasApplierRow) {
            ComposablesKt.d();
        }
        composer.N();

        if (composer.i()) {
            composer.P(rowFactory);
        } else {
            composer.y();
        }

        // Row writes: the same five accessors in the same order as the column's.
        Composer rowComposer = Updater.b(composer);

        Updater.e(rowComposer, rowMeasurePolicy, uiNode.d());
        Updater.e(rowComposer, rowCompositionLocalMap, uiNode.f());
        Updater.e(rowComposer, rowCompositeKeyHash, uiNode.c());
        Updater.d(rowComposer, uiNode.a());
        Updater.e(rowComposer, rowMaterialized, uiNode.e());

        // The icon is sized to 30 dp and then passed through RowScopeInstance.a.c with
        // alignment.i().
        Modifier imageModifier = RowScopeInstance.a.c(SizeModifiers.size(modifier, Dp.h(30.0f)), alignment.i());
        // The tint comes from the theme's widgetIcon color. The painter comes from
        // ResourceIds14.nearbyWidgetIcon.
        Icon.render(PainterResources.painterResource(ResourceIds14.nearbyWidgetIcon, composer, 0), "", imageModifier, AppTheme.getAppColor(composer, 0).iconColors().widgetIcon(), composer, Painter.g | 0x30, 0);

        // Title
        Modifier titleModifier = PaddingKt.p(modifier, Dp.h(16.0f), Dp.h(8.0f), Dp.h(8.0f), Dp.h(8.0f));
        // Read from the theme on each run, so a theme change reaches the title without any other
        // change here.
        TextStyle titleStyle = AppTheme.getAppTypo(composer, 0).titleStyle();

        // The arguments are purely positional: each zero or null fills one parameter in order, so
        // adding or removing one shifts every later value.
        Text.render(
                StringResources.stringResource(SdkResourceIds.nearbyWidgetTitle, composer, 0), titleModifier,

                AppTheme.getAppColor(composer, 0).textColors().widgetTitle(),

                0L, null, null, null,

                0L, null, null,

                0L,

                0, false,

                0, 0, null, titleStyle, composer, 0, 0, 65528);

        // Counterpart of the row's composer.N(). The description is emitted after it, so it
        // becomes a column child placed below the row.
        composer.B();

        // Description below the row
        Modifier textModifier = PaddingKt.q(columnScope.applyWeight(modifier, alignment.j()), 0.0f, Dp.h(8.0f), Dp.h(16.0f), 0.0f, 9, null);

        // The description uses its own style and the widgetDescription color. Its padding puts 8
        // dp and 16 dp in the middle two slots and zero in the outer two.
        TextStyle textStyle = AppTheme.getAppTypo(composer, 0).descriptionStyle();

        Text.render(
                StringResources.stringResource(SdkResourceIds.nearbyWidgetDescription, composer, 0), textModifier,

                AppTheme.getAppColor(composer, 0).textColors().widgetDescription(),

                0L, null, null, null,

                0L, null, null,

                0L,

                0, false,

                0, 0, null, textStyle, composer, 0, 0, 65528);

        // Counterpart of the column's composer.N(); it must come after every child.
        composer.B();

        if (ComposerKt.j()) {
            ComposerKt.l();
        }
    } else {
        // Reached when composer.t returns false; nothing in the body is emitted on this pass.
        composer.Q();
    }
    // Every lambda ends by returning Unit.a.
    return Unit.a;
}
    );

    public static Function2 brandedCardLambda = ComposableLambdas.createComposableLambda(
        -837160045,
        false,
        (Function2<Composer, Integer, Unit>) (composer, changed) -> {
            // For two-argument lambdas the mask is 3. Worked example: changed = 2 gives 2 & 3 = 2,
            // so the first argument is false; changed = 3 or 0 gives true, with low bit 1 or 0.
            if (composer.t((changed & 3) != 2, changed & 1)) {
        if (ComposerKt.j()) {
            ComposerKt.m(
                    -837160045,
                    changed,
                    -1,
                    "uz.click.evo.screens.main.widget.nearby.ComposableSingletons$NearbyWidgetKt.lambda$-837160045.<anonymous> (NearbyWidget.kt:480)"
            );
        }

        // The state holds a one-item list: distance "55" in METER, the name "NeuroCell and Co."
        // and false for the sixth argument, with the list flag true. This call passes 0 before
        // 0x1E.
        NearbyWidgetKt.NearbyWidgetScreen(
                new NearbyWidgetUiState(
                        PersistentCollections.persistentListOf(
                                new NearbyIndoorUiState(
                                        0L,

                                        0,

                                        new DistanceValue("55", DistanceUnit.METER),

                                        null,

                                        "NeuroCell and Co.",

                                        false,

                                        null, null, false,

                                        491, null
                                )
                        ),

                        true,

                        null, null,

                        false,

                        false,

                        false,

                        124, null
                ),

                null,

                null,

                null,

                null,

                composer, 0, 0x1E
        );

        if (ComposerKt.j()) {
            ComposerKt.l();
        }
    } else {
        composer.Q();
    }
    return Unit.a;
}
    );

    /**
     * Built like the other Function2 lambdas; only the state passed to NearbyWidgetScreen differs.
     */
    public static Function2 emptyContentLambda = ComposableLambdas.createComposableLambda(
        -966070327,
        false,
        (Function2<Composer, Integer, Unit>) (composer, changed) -> {
            if (composer.t((changed & 3) != 2, changed & 1)) {
        if (ComposerKt.j()) {
            ComposerKt.m(
                    -966070327,
                    changed,
                    -1,
                    "uz.click.evo.screens.main.widget.nearby.ComposableSingletons$NearbyWidgetKt.lambda$-966070327.<anonymous> (NearbyWidget.kt:501)"
            );
        }

        // A null list with the list flag false and a trailing 125. This call, like the next two,
        // passes 6 before 0x1E instead of 0.
        NearbyWidgetKt.NearbyWidgetScreen(
                new NearbyWidgetUiState(
                        null,

                        false,

                        null, null,

                        false,

                        false,

                        false,

                        125, null
                ),

                null,

                null,

                null,

                null,

                composer, 6, 0x1E
        );

        if (ComposerKt.j()) {
            ComposerKt.l();
        }
    } else {
        composer.Q();
    }
    return Unit.a;
}
    );

    public static Function2 plainContentLambda = ComposableLambdas.createComposableLambda(
        1240066367,
        false,
        (Function2<Composer, Integer, Unit>) (composer, changed) -> {
            if (composer.t((changed & 3) != 2, changed & 1)) {
        if (ComposerKt.j()) {
            ComposerKt.m(
                    1240066367,
                    changed,
                    -1,
                    "uz.click.evo.screens.main.widget.nearby.ComposableSingletons$NearbyWidgetKt.lambda$1240066367.<anonymous> (NearbyWidget.kt:511)"
            );
        }

        // Same as the previous state except that the sixth argument is true and the trailing int
        // is 95.
        NearbyWidgetKt.NearbyWidgetScreen(
                new NearbyWidgetUiState(
                        null,

                        false,

                        null, null,

                        false,

                        true,

                        false,

                        95, null
                ),

                null,

                null,

                null,

                null,

                composer, 6, 0x1E
        );

        if (ComposerKt.j()) {
            ComposerKt.l();
        }
    } else {
        composer.Q();
    }
    return Unit.a;
}
    );

    public static Function2 widgetWithIconLambda = ComposableLambdas.createComposableLambda(
        -6497352,
        false,
        (Function2<Composer, Integer, Unit>) (composer, changed) -> {
            if (composer.t((changed & 3) != 2, changed & 1)) {
        if (ComposerKt.j()) {
            ComposerKt.m(
                    -6497352,
                    changed,
                    -1,
                    "uz.click.evo.screens.main.widget.nearby.ComposableSingletons$NearbyWidgetKt.lambda$-6497352.<anonymous> (NearbyWidget.kt:521)"
            );
        }

        // Passes an empty persistent list rather than null, with the list flag true and a trailing
        // 124, the same as the one-item states.
        NearbyWidgetKt.NearbyWidgetScreen(
                new NearbyWidgetUiState(
                        PersistentCollections.emptyPersistentList(),

                        true,

                        null, null,

                        false,

                        false,

                        false,

                        124, null
                ),

                null,

                null,

                null,

                null,

                composer, 6, 0x1E
        );

        if (ComposerKt.j()) {
            ComposerKt.l();
        }
    } else {
        composer.Q();
    }
    return Unit.a;
}
    );

    public static Function2 meterCardLambda = ComposableLambdas.createComposableLambda(
        -2035383869,
        false,
        (Function2<Composer, Integer, Unit>) (composer, changed) -> {
            if (composer.t((changed & 3) != 2, changed & 1)) {
        if (ComposerKt.j()) {
            ComposerKt.m(
                    -2035383869,
                    changed,
                    -1,
                    "uz.click.evo.screens.main.widget.nearby.ComposableSingletons$NearbyWidgetKt.lambda$-2035383869.<anonymous> (NearbyWidget.kt:531)"
            );
        }

        // Identical to the first one-item state except that the sixth NearbyIndoorUiState argument
        // is true and its trailing int is 459 instead of 491.
        NearbyWidgetKt.NearbyWidgetScreen(
                new NearbyWidgetUiState(
                        PersistentCollections.persistentListOf(
                                new NearbyIndoorUiState(
                                        0L, 0,

                                        new DistanceValue("55", DistanceUnit.METER),

                                        null,

                                        "NeuroCell and Co.",

                                        true,

                                        null, null, false,

                                        459, null
                                )
                        ),

                        true,

                        null, null,

                        false,

                        false,

                        false,

                        124, null
                ),

                null,

                null,

                null,

                null,

                composer, 0, 0x1E
        );

        if (ComposerKt.j()) {
            ComposerKt.l();
        }
    } else {
        composer.Q();
    }
    return Unit.a;
}
    );

    public static Function2 actionButtonLambda = ComposableLambdas.createComposableLambda(
        1318786550,
        false,
        (Function2<Composer, Integer, Unit>) (composer, changed) -> {
            if (composer.t((changed & 3) != 2, changed & 1)) {
        if (ComposerKt.j()) {
            ComposerKt.m(
                    1318786550,
                    changed,
                    -1,
                    "uz.click.evo.screens.main.widget.nearby.ComposableSingletons$NearbyWidgetKt.lambda$1318786550.<anonymous> (NearbyWidget.kt:553)"
            );
        }

        // Remembered no-op callback
        Object callback = composer.I();
        // A new lambda is made and handed to composer.z only when composer.I() returns
        // Composer.Companion.a(); otherwise the value already returned is used as is.
        if (callback == Composer.Companion.a()) {
            callback = (Function0) () -> emptyActionTwo();
            composer.z(callback);
        }

        // The first argument is null, and the callback goes second; the trailing ints are 48 and
        // 0x01.
        NearbyWidgetKt.PermissionRationaleDialog(
                null,

                (Function0) callback,
                composer, 48, 0x01
        );

        if (ComposerKt.j()) {
            ComposerKt.l();
        }
    } else {
        composer.Q();
    }
    return Unit.a;
}
    );

    public static Function2 secondaryButtonLambda = ComposableLambdas.createComposableLambda(
        100256397,
        false,
        (Function2<Composer, Integer, Unit>) (composer, changed) -> {
            if (composer.t((changed & 3) != 2, changed & 1)) {
        if (ComposerKt.j()) {
            ComposerKt.m(
                    100256397,
                    changed,
                    -1,
                    "uz.click.evo.screens.main.widget.nearby.ComposableSingletons$NearbyWidgetKt.lambda$100256397.<anonymous> (NearbyWidget.kt:561)"
            );
        }

        // Remembered no-op callback
        Object callback = composer.I();
        if (callback == Composer.Companion.a()) {
            // Calls emptyActionOne, while the other dialog lambda calls emptyActionTwo; both only
            // return Unit.a.
            callback = (Function0) () -> emptyActionOne();
            composer.z(callback);
        }

        // Receives only the callback, plus composer and 6.
        NearbyWidgetKt.MaintenanceErrorDialog(
                (Function0) callback,
                composer, 6
        );

        if (ComposerKt.j()) {
            ComposerKt.l();
        }
    } else {
        composer.Q();
    }
    return Unit.a;
}
    );

    /**
     * Static, so the lambdas that call it capture no state.
     */
    public static final Unit emptyActionOne() {
        return Unit.a;
    }

    public static final Unit emptyActionTwo() {
        return Unit.a;
    }

    /**
     * The only getter here; the other lambda fields are read directly from the static fields.
     */
    public final Function3 getNearbyLayoutLambda() {
        return nearbyLayoutLambda;
    }
}
