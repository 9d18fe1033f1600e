/*
 * Compose UI for a card-scan failure dialog. It shows an image decoded from a byte array, a
 * digits-only text field, a message, and cancel and confirm buttons. CardScanFailureDialog opens a
 * dialog host with function0 as the dismiss callback and hands it CardScanFailureContent as its
 * content. The content builds a box holding a row, with a button column inside that row. The typed
 * text lives in one saveable state holder: filterDigits writes to it on each edit, and
 * onConfirmClick sends its value to function1. Cancel and dismissal both call function0.
 */
package uz.myid.android.sdk;

import android.graphics.BitmapFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class CardScanFailureDialogKt {
    /**
     * Dialog body, keyed -974582161 to match the lambda in CardScanFailureDialog.
     * composerK.shouldExecute decides from bits of the flags i whether the body runs. When it
     * returns false, the whole group is skipped and nothing is emitted.
     */
    public static final Unit CardScanFailureContent(final byte[] bArr, final Function0 function0, final Function1 function1, Composer2 composerK, int i) {
        if (composerK.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-974582161, i, -1, "uz.click.evo.screens.transfer.history.components.cardscan.CardScanFailureDialog.<anonymous> (CardScanFailureDialog.kt:58)");
            }
            // The bitmap is decoded again only when the byte array changed or nothing is
            // remembered yet. Later recompositions with the same array reuse the cached image
            // instead of decoding from offset 0 across the whole array.
            boolean zChanged = composerK.changed(bArr);
            Object objRememberedValue = composerK.rememberedValue();
            if (zChanged || objRememberedValue == Composer2.ComposerKey.getEmpty()) {
                objRememberedValue = BitmapConversionKt.asImageBitmap(BitmapFactory.decodeByteArray(bArr, 0, bArr.length));
                composerK.updateRememberedValue(objRememberedValue);
            }
            ComposeImageBitmap imageBitmap = (ComposeImageBitmap) objRememberedValue;
            // There are no keys, so the holder is created once by rememberEmptyTextState with an
            // empty string and then kept by RememberSaveableHelper across recompositions.
            Object[] objArr = new Object[0];
            Object objRememberedValue2 = composerK.rememberedValue();
            // The initializer is stored the first time only, so the same Function0 instance is
            // passed on every recomposition.
            if (objRememberedValue2 == Composer2.ComposerKey.getEmpty()) {
                objRememberedValue2 = new Function0() {
                    @Override
                    public final Object invoke() {
                        return CardScanFailureDialogKt.rememberEmptyTextState();
                    }
                };
                composerK.updateRememberedValue(objRememberedValue2);
            }
            final MutableValueHolder2 mutableValueHolder2 = (MutableValueHolder2) RememberSaveableHelper.rememberSaveable(objArr, (Function0) objRememberedValue2, composerK, 48);
            // The outer box fills the width and draws the theme background color, clipped to the
            // shape that ShapeProvider gives for this composer.
            Modifier3 modifier3M = SizeModifiers.fillMaxWidthBy(Modifier3.Companion, 0.0f, 1, null);
            long background = ThemeAliasKt.getAppColor(composerK, 0).getColors().getBackground();
            Modifier3 modifier3B = BackgroundModifiers.background(modifier3M, background, null, 2, null);
            Constraints2.Companion companion = Constraints2.Companion;
            Modifier3 modifier3D = ShapeModifiers.applyShape(modifier3B, ShapeProvider.shapeFor(companion, composerK, 6));
            Object objRememberedValue3 = composerK.rememberedValue();
            // The no-op click handler is remembered once, so the clickable modifier keeps the same
            // lambda between recompositions.
            if (objRememberedValue3 == Composer2.ComposerKey.getEmpty()) {
                objRememberedValue3 = new Function0() {
                    @Override
                    public final Object invoke() {
                        return CardScanFailureDialogKt.noOp();
                    }
                };
                composerK.updateRememberedValue(objRememberedValue3);
            }
            Modifier3 modifier3N = ClickableKt2.clickable(Padding.paddingSymmetric(modifier3D, DpUnits.dp(16.0f), 0.0f, 2, null), false, null, null, null, (Function0) objRememberedValue3, 14, null);
            Alignment2 topStart = Alignment2.Companion.getTopStart();
            // The box is laid out from the top-start corner. The next steps gather its measure
            // policy, composite key hash, local values and materialized modifier before the node
            // is emitted.
            LayoutMeasurePolicy measurePolicyH = BoxLayout.boxMeasurePolicy(topStart, false);
            int currentCompositeKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composerK, 0));
            LocalValuesMap compositionLocalMapCurrentCompositionLocalMap = composerK.getCurrentCompositionLocalMap();
            Modifier3 modifier = ModifierMaterializer.materialize(composerK, modifier3N);
            NodeApplier.Companion companion2 = NodeApplier.Companion;
            Function0 nodeProvider = companion2.getNodeProvider();
            // A null applier is reported through CompositionKeys.invalidApplier before any node is
            // started.
            if (composerK.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            // Each startNode must be matched by an endNode later on. A new node is created only
            // while inserting; otherwise the existing node is reused.
            composerK.startNode();
            if (composerK.inserting()) {
                composerK.createNode(nodeProvider);
            } else {
                composerK.useNode();
            }
            Composer2 composer2A = StateUtils.identity(composerK);
            // Each setter writes to the node only when its value changed since the last pass, so
            // reused nodes are not updated needlessly.
            StateUtils.setIfChanged(composer2A, measurePolicyH, companion2.getMeasurePolicySetter());
            StateUtils.setIfChanged(composer2A, compositionLocalMapCurrentCompositionLocalMap, companion2.getLocalMapSetter());
            StateUtils.setIfChanged(composer2A, currentCompositeKeyHash, companion2.getCompositeKeyHashSetter());
            StateUtils.runNodeCheck(composer2A, companion2.getNodeChecker());
            StateUtils.setIfChanged(composer2A, modifier, companion2.getModifierSetter());
            ContentBoxScope contentBoxScope = ContentBoxScope.INSTANCE;
            Modifier3 modifier3F = SizeModifiers.fillMaxWidthBy(Modifier3.Companion, 0.0f, 1, null);
            Alignment2.Vertical centerVertically = Alignment2.Companion.getCenterVertically();
            ArrangementSpec arrangement = ArrangementSpec.INSTANCE;
            // The row places its children from the start edge and centers them vertically. It goes
            // through the same start, create-or-reuse and set sequence as the box.
            LayoutMeasurePolicy measurePolicyA = RowLayout.rowMeasurePolicy(arrangement.getStart(), centerVertically, composerK, 48);
            int currentCompositeKeyHash2 = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composerK, 0));
            LocalValuesMap compositionLocalMapCurrentCompositionLocalMap2 = composerK.getCurrentCompositionLocalMap();
            Modifier3 modifier2 = ModifierMaterializer.materialize(composerK, modifier3F);
            Function0 nodeProvider2 = companion2.getNodeProvider();
            if (composerK.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            composerK.startNode();
            if (composerK.inserting()) {
                composerK.createNode(nodeProvider2);
            } else {
                composerK.useNode();
            }
            Composer2 composer2A2 = StateUtils.identity(composerK);
            StateUtils.setIfChanged(composer2A2, measurePolicyA, companion2.getMeasurePolicySetter());
            StateUtils.setIfChanged(composer2A2, compositionLocalMapCurrentCompositionLocalMap2, companion2.getLocalMapSetter());
            StateUtils.setIfChanged(composer2A2, currentCompositeKeyHash2, companion2.getCompositeKeyHashSetter());
            StateUtils.runNodeCheck(composer2A2, companion2.getNodeChecker());
            StateUtils.setIfChanged(composer2A2, modifier2, companion2.getModifierSetter());
            WeightInfinityValidatedHeightRowScopeInstance weightInfinityValidatedHeightRowScopeInstance = WeightInfinityValidatedHeightRowScopeInstance.INSTANCE;
            // This row holds a 32 dp spacer, the image sized to 40% of the available height, and
            // then a 16 dp spacer before the text field.
            Spacers.spacer(SizeModifiers.sizeSquare(Modifier3.Companion, DpUnits.dp(32.0f)), composerK, 6);
            ImageViews.imageFromBitmap(imageBitmap, null, SizeModifiers.fillMaxHeightBy(Modifier3.Companion, 0.4f), null, null, 0.0f, null, 0, composerK, 432, 248);
            Spacers.spacer(SizeModifiers.sizeSquare(Modifier3.Companion, DpUnits.dp(16.0f)), composerK, 6);
            String textValue = getTextValue(mutableValueHolder2);
            KeyboardConfig keyboardOptions = new KeyboardConfig(0, null, KeyboardInputType.Companion.getText(), 0, null, null, null, 123, null);
            TextFieldTransformation transformation = new TextFieldTransformation();
            // The change handler is rebuilt only when the state holder changes, so it always
            // writes into the holder in use.
            boolean zChanged2 = composerK.changed(mutableValueHolder2);
            Object objRememberedValue4 = composerK.rememberedValue();
            if (zChanged2 || objRememberedValue4 == Composer2.ComposerKey.getEmpty()) {
                objRememberedValue4 = new Function1() {
                    @Override
                    public final Object invoke(Object obj2) {
                        return CardScanFailureDialogKt.filterDigits(mutableValueHolder2, (String) obj2);
                    }
                };
                composerK.updateRememberedValue(objRememberedValue4);
            }
            Function1 function12 = (Function1) objRememberedValue4;
            Function2 functionB = TextStyleDefaults.INSTANCE.getPlaceholder();
            MutableValueHolder2 mutableValueHolder22 = mutableValueHolder2;
            // The field shows the current state text and sends each edit to filterDigits, with a
            // text keyboard and the placeholder from TextStyleDefaults.
            AppTextFieldKt.appTextField(textValue, function12, null, null, null, null, functionB, null, false, null, null, false, false, keyboardOptions, null, true, false, 0, 0, null, transformation, null, null, null, null, null, composerK, 1572864, 199680, 0, 66019260);
            Spacers.spacer(SizeModifiers.sizeSquare(Modifier3.Companion, DpUnits.dp(16.0f)), composerK, 6);
            Modifier3.Companion modifier3 = Modifier3.Companion;
            // The failure message comes from the scanFailureText resource, drawn in the primary
            // text color and body style, start-aligned, with 8 dp horizontal padding.
            String strB = StringResources2.stringResource(SdkResourceIds.scanFailureText, composerK, 0);
            long primary = ThemeAliasKt.getAppColor(composerK, 0).getText().getPrimary();
            AppTextStyle body = ThemeAliasKt.getAppTypo(composerK, 0).getBody();
            int textAlignStart = TextAlignment.Companion.getStart();
            Text.text(strB, Padding.paddingSymmetric(modifier3, DpUnits.dp(8.0f), 0.0f, 2, null), primary, 0L, null, null, null, 0L, null, TextAlignment.box(textAlignStart), 0L, 0, false, 0, 0, null, body, composerK, 48, 0, 65016);
            // This weighted spacer takes the row's remaining space.
            Spacers.spacer(WeightModifier.weight(weightInfinityValidatedHeightRowScopeInstance, modifier3, 1.0f, false, 2, null), composerK, 0);
            // The button column fills its available size, with 24 dp padding on one edge. It
            // centers its children horizontally and spaces them 8 dp apart.
            Modifier3 modifier3Q = Padding.paddingEach(SizeModifiers.fillMaxWidthHeight(modifier3, 0.0f, 1, null), 0.0f, 0.0f, 0.0f, DpUnits.dp(24.0f), 7, null);
            LayoutMeasurePolicy measurePolicyB = ColumnLayout.columnMeasurePolicy(arrangement.spacedBy(DpUnits.dp(8.0f)), Alignment2.Companion.getCenterHorizontally(), composerK, 54);
            int currentCompositeKeyHash3 = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composerK, 0));
            LocalValuesMap compositionLocalMapCurrentCompositionLocalMap3 = composerK.getCurrentCompositionLocalMap();
            Modifier3 modifier4 = ModifierMaterializer.materialize(composerK, modifier3Q);
            Function0 nodeProvider3 = companion2.getNodeProvider();
            if (composerK.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            composerK.startNode();
            if (composerK.inserting()) {
                composerK.createNode(nodeProvider3);
            } else {
                composerK.useNode();
            }
            Composer2 composer2A3 = StateUtils.identity(composerK);
            StateUtils.setIfChanged(composer2A3, measurePolicyB, companion2.getMeasurePolicySetter());
            StateUtils.setIfChanged(composer2A3, compositionLocalMapCurrentCompositionLocalMap3, companion2.getLocalMapSetter());
            StateUtils.setIfChanged(composer2A3, currentCompositeKeyHash3, companion2.getCompositeKeyHashSetter());
            StateUtils.runNodeCheck(composer2A3, companion2.getNodeChecker());
            StateUtils.setIfChanged(composer2A3, modifier4, companion2.getModifierSetter());
            ColumnScope2 columnScope2 = ColumnScope2.INSTANCE;
            String strB2 = StringResources2.stringResource(SdkResourceIds.cancelText, composerK, 0);
            // Cancel calls function0 directly, the same callback the dialog host uses for
            // dismissal.
            AppButtonKt.button(RowScope2.weight(columnScope2, modifier3, 1.0f, false, 2, null), strB2, 0L, null, function0, 0.0f, null, null, null, false, false, 0.0f, composerK, 0, 0, 4076);
            String strB3 = StringResources2.stringResource(SdkResourceIds.confirmText, composerK, 0);
            // A bitwise | makes both changed calls run every time, so each records its value. The
            // confirm handler is rebuilt when either the result callback or the state holder
            // changes.
            boolean zChanged3 = composerK.changed(function1) | composerK.changed(mutableValueHolder22);
            Object objRememberedValue5 = composerK.rememberedValue();
            if (zChanged3 || objRememberedValue5 == Composer2.ComposerKey.getEmpty()) {
                objRememberedValue5 = new Function0() {
                    @Override
                    public final Object invoke() {
                        return CardScanFailureDialogKt.onConfirmClick(function1, mutableValueHolder22);
                    }
                };
                composerK.updateRememberedValue(objRememberedValue5);
            }
            OutlinedButtonKt.outlinedButton(strB3, (Function0) objRememberedValue5, RowScope2.weight(columnScope2, modifier3, 1.0f, false, 2, null), null, null, false, false, null, 0.0f, null, 0, composerK, 0, 0, 2040);
            // These three calls close the column, the row and the box, in reverse order of their
            // startNode calls.
            composerK.endNode();
            composerK.endNode();
            composerK.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composerK.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Restart entry that calls CardScanFailureDialog again with the same arguments. It sets bit 0
     * of the original flags i and passes them through ChangedFlags.updateChangedFlags; the i2
     * parameter is not read.
     */
    public static final Unit CardScanFailureDialog$lambda$0(byte[] bArr, Function1 function1, Function0 function0, int i, Composer2 composer2, int i2) {
        CardScanFailureDialog(bArr, function1, function0, composer2, ChangedFlags.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }

    /**
     * For each parameter whose two bits in i are zero, i2 gains a changed or unchanged bit: 4/2
     * for the bytes, 32/16 for function1 and 256/128 for function0.
     */
    public static final void CardScanFailureDialog(byte[] bArr, Function1 function1, Function0 function0, Composer2 composer, int i) {
        int i2 = i;
        Composer2 composerK = composer.startRestartGroup(-1583412378);
        if ((i & 6) == 0) {
            i2 = (composerK.changedInstance(bArr) ? 4 : 2) | i;
        }
        if ((i & 0x30) == 0) {
            i2 |= composerK.changedInstance(function1) ? 32 : 16;
        }
        if ((i & 0x180) == 0) {
            i2 |= composerK.changedInstance(function0) ? 256 : 128;
        }
        // Example: with i = 0 and no changes, i2 = 2|16|128 = 146, and 146 & 0x93 = 146, so
        // skipping is allowed. If only the bytes changed, i2 = 148, and 148 & 0x93 = 144, so the
        // body runs.
        if (composerK.shouldExecute((i2 & 0x93) != 146, i2 & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1583412378, i2, -1, "uz.click.evo.screens.transfer.history.components.cardscan.CardScanFailureDialog (CardScanFailureDialog.kt:48)");
            }
            // i2 >> 6 & 0xe moves function0's changed bits into the dialog's first parameter slot,
            // which is the dismiss callback. The content lambda's key matches the trace key in
            // CardScanFailureContent.
            DialogHost.dialog(function0, new DialogOptions(true, true, null, false, false, null, 0, null, 228, null),
                    ComposableLambdas.rememberLambda(-974582161, true, (Function2) (content, flags) -> CardScanFailureContent(bArr, function0, function1, (Composer2) content, ((Integer) flags).intValue()),
                    composerK, 54), composerK, i2 >> 6 & 0xe | 0x1b0, 0);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composerK.skipToGroupEnd();
        }
        RestartScope restartScope = composerK.endRestartGroup();
        // A scope exists only when the group read state. It reruns the dialog with the original i
        // and the same arguments.
        if (restartScope != null) {
            restartScope.updateScope((restarted, flags) -> CardScanFailureDialog$lambda$0(bArr, function1, function0, i, (Composer2) restarted, ((Integer) flags).intValue()));
        }
    }

    /**
     * Creates the initial text state, holding an empty string.
     */
    public static final MutableValueHolder2 rememberEmptyTextState() {
        return MutableStateFactory.mutableStateOf("", null, 2, null);
    }

    public static final String getTextValue(MutableValueHolder2 mutableValueHolder2) {
        // The holder must contain a String, or this cast throws.
        return (String) mutableValueHolder2.getValue();
    }

    public static final void setTextValue(MutableValueHolder2 mutableValueHolder2, String str) {
        mutableValueHolder2.setValue(str);
    }

    public static final Unit noOp() {
        return Unit.INSTANCE;
    }

    /**
     * Input longer than 16 characters, non-digits included, is dropped and the state keeps its old
     * value. Shorter input is stored with only its Character.isDigit characters. Example: "1234
     * 56-78" has length 10, so "12345678" is saved.
     */
    public static final Unit filterDigits(MutableValueHolder2 mutableValueHolder2, String it) {
        if (it.length() <= 16) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < it.length(); i++) {
                char cCharAt = it.charAt(i);
                if (Character.isDigit(cCharAt)) {
                    sb.append(cCharAt);
                }
            }
            setTextValue(mutableValueHolder2, sb.toString());
        }
        return Unit.INSTANCE;
    }

    public static final Unit onConfirmClick(Function1 function1, MutableValueHolder2 mutableValueHolder2) {
        // Passes the current text unchanged, which may be an empty string if nothing was typed.
        function1.invoke(getTextValue(mutableValueHolder2));
        return Unit.INSTANCE;
    }
}
