/*
 * Draws the operations part of a card-info screen with Jetpack Compose. MyCardInfoOperations lays
 * out a column of sections: the top operations row, identification, expiry and fraud notices, the
 * confirm-card prompt, the fast-operation list, the reports row, the banner image and the delete
 * row. Each section appears only when uiState provides it. Notices share FrameContainer, list
 * sections share OperationContainer, and every list row goes through OperationRow, with
 * fast-operation types mapped to icon, title and chevron by resolveOperationInfo. Each composable
 * records changed arguments in a $dirty bit set, skips its body when nothing relevant changed, and
 * registers a *Scope method that calls it again on recomposition.
 */
package uz.myid.android.sdk;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import unnamed.UnsupportedThrower;

/**
 * Operations list sections for MyCardInfo screen.
 */
public abstract class MyCardInfoOperationsKt {
    /**
     * Wraps content in a full-width card and stacks the children in a column centred horizontally.
     * The card has an outer 12dp spacing from paddingSides, a 10dp rounded clip, the theme card
     * colour and 14dp inner padding. The identification, fraud and confirm-card notices pass their
     * bodies to it as content.
     */
    public static final void FrameContainer(Modifier modifier, Function2 content, Composer composer, int $changed,
            int $default) {
        // $dirty starts from the caller's flags. Each parameter slot the caller left empty gains 4
        // when the composer reports a change and 2 when it does not.
        int $dirty = $changed;
        Composer tmpCompositionRestartGroup = composer.startRestartGroup(1924060583);
        // Bit 1 of $default means the caller omitted modifier. Its slot is then marked with 6, so
        // no changed() call is made, and Modifier.Companion is substituted just before drawing.
        int modifierDefault = $default & 1;
        Modifier modifier2;
        if (modifierDefault != 0) {
            $dirty = $changed | 6;
            modifier2 = modifier;
        } else if (($changed & 6) == 0) {
            modifier2 = modifier;
            $dirty = (tmpCompositionRestartGroup.changed(modifier) ? 4 : 2) | $changed;
        } else {
            modifier2 = modifier;
        }
        // Slot bits 0x30 belong to content. changedInstance compares the lambda by identity,
        // giving 32 for a new instance and 16 for the same one.
        if (($changed & 0x30) == 0) {
            $dirty |= tmpCompositionRestartGroup.changedInstance(content) ? 32 : 16;
        }
        // Mask 0x13 reads bit 0 plus the low bit of both slots, and the body is skipped only when
        // that equals 18: modifier 2, content 16, bit 0 clear. Example: a new content lambda gives
        // 32, the masked value is 0x02 rather than 18, and the column is rebuilt.
        if (tmpCompositionRestartGroup.shouldExecute(($dirty & 0x13) != 18, $dirty & 1)) {
            if (modifierDefault != 0) {
                modifier2 = Modifier.Companion;
            }
            // Trace start and end calls run only while tracing is in progress and do not change
            // what is drawn.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1924060583, $dirty, -1,
                        "uz.click.evo.screens.mycards.info.components.FrameContainer (MyCardInfoOperations.kt:250)");
            }
            // Modifier order matters here. The 12dp spacing is applied before clip and background,
            // so it stays outside the rounded card. The 14dp padding comes last, so it insets the
            // children inside the card colour.
            Modifier modifier3 = PaddingKt.padding(BackgroundKt.background$default(ClipKt.clip(
                    PaddingKt.paddingSides$default(SizeKt.fillMaxWidth$default(modifier2, 0.0F, 1, null), 0.0F,
                            Dp.constructorImpl(12.0F), 0.0F, 0.0F, 13, null),
                    RoundedCornerShapeKt.RoundedCornerShape(Dp.constructorImpl(10.0F))),
                    AppTheme.getColors(tmpCompositionRestartGroup, 0).getBackground().getCard(), null, 2, null),
                    Dp.constructorImpl(14.0F));
            Alignment.Horizontal horizontalAlignment = Alignment.Companion.getCenterHorizontally();
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(),
                    horizontalAlignment, tmpCompositionRestartGroup, 48);
            // The current composite key hash is a long and is folded to an int with Long.hashCode
            // before it is stored on the node.
            int compoundKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(tmpCompositionRestartGroup, 0));
            CompositionLocalMap currentCompositionLocalMap = tmpCompositionRestartGroup.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(tmpCompositionRestartGroup, modifier3);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 factory = nodeCompanion.getConstructor();
            // A layout node can only be emitted with an applier, and invalidApplier is called when
            // the composer has none.
            if (tmpCompositionRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // On first composition (inserting) a new node is built from the factory; on later
            // passes the existing node is reused. startReusableNode must be matched by the endNode
            // that follows the children.
            tmpCompositionRestartGroup.startReusableNode();
            if (tmpCompositionRestartGroup.getInserting()) {
                tmpCompositionRestartGroup.createNode(factory);
            } else {
                tmpCompositionRestartGroup.useNode();
            }
            Composer updater = Updater.constructorImpl(tmpCompositionRestartGroup);
            // The measure policy, composition locals, key hash and materialized modifier are
            // written into the node before any child is emitted, so the children are measured with
            // this column's policy.
            Updater.setImpl(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            Updater.setImpl(updater, currentCompositionLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
            Updater.setImpl(updater, compoundKeyHash, nodeCompanion.getSetCompositeKeyHash());
            Updater.reconcileImpl(updater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            Updater.setImpl(updater, materialized, nodeCompanion.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // content receives its own slot shifted from 0x30 down into the 0xe range: 16 becomes
            // 2 and 32 becomes 4. An unchanged lambda can therefore skip its body too.
            content.invoke(tmpCompositionRestartGroup, $dirty >> 3 & 0xe);
            tmpCompositionRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Nothing relevant changed, so the composer keeps the output this group produced last
            // time.
            tmpCompositionRestartGroup.skipToGroupEnd();
        }
        // When a scope is returned, the registered lambda reruns FrameContainer through
        // FrameContainerScope on recomposition. modifier2 is copied into a final local because a
        // Java lambda may only capture effectively final variables.
        ScopeUpdateScope scopeUpdateScope = tmpCompositionRestartGroup.endRestartGroup();
        if (scopeUpdateScope != null) {
            Modifier finalModifier = modifier2;
            scopeUpdateScope.updateScope((scopeComposer, force) -> FrameContainerScope(finalModifier, content, $changed,
                    $default, (Composer) scopeComposer, (Integer) force));
        }
    }

    /**
     * Identification notice: a FrameContainer whose body, IdentificationFrameContent, renders a
     * centred message and a primary button wired to onClick.
     */
    public static final void IdentificationFrame(Function0 onClick, Modifier modifier, Composer composer, int $changed,
            int $default) {
        Composer tmpCompositionRestartGroup = composer.startRestartGroup(-467469631);
        int $dirty;
        // onClick occupies the first slot (0x6) and modifier the second (0x30), which is why the
        // defaults bit for modifier is $default & 2.
        if (($changed & 6) == 0) {
            $dirty = (tmpCompositionRestartGroup.changedInstance(onClick) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        int modifierDefault = $default & 2;
        if (modifierDefault != 0) {
            $dirty |= 0x30;
        } else if (($changed & 0x30) == 0) {
            $dirty |= tmpCompositionRestartGroup.changed(modifier) ? 32 : 16;
        }
        // Skipped only when onClick reads 2, modifier reads 16 (or the preset 0x30) and bit 0 is
        // clear.
        if (tmpCompositionRestartGroup.shouldExecute(($dirty & 0x13) != 18, $dirty & 1)) {
            if (modifierDefault != 0) {
                modifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-467469631, $dirty, -1,
                        "uz.click.evo.screens.mycards.info.components.IdentificationFrame (MyCardInfoOperations.kt:268)");
            }
            // The body lambda is remembered under a fixed key. The flags move modifier's slot from
            // 0x30 into FrameContainer's first slot and preset 0x30 for content, so FrameContainer
            // makes no changedInstance call on the lambda. $default 0 is passed because modifier
            // was already resolved to Modifier.Companion above when omitted.
            FrameContainer(modifier, ComposableLambdaKt.rememberComposableLambda(6698211, true,
                    (Function2) (innerComposer, innerChanged) -> IdentificationFrameContent(onClick,
                            (Composer) innerComposer, (Integer) innerChanged),
                    tmpCompositionRestartGroup, 54), tmpCompositionRestartGroup, $dirty >> 3 & 0xe | 0x30, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            tmpCompositionRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScope = tmpCompositionRestartGroup.endRestartGroup();
        if (scopeUpdateScope != null) {
            Modifier finalModifier = modifier;
            // The restart lambda captures the resolved modifier with the original $changed and
            // $default, so the rerun repeats the change checks.
            scopeUpdateScope.updateScope((scopeComposer, force) -> IdentificationFrameScope(onClick, finalModifier,
                    $changed, $default, (Composer) scopeComposer, (Integer) force));
        }
    }

    /**
     * Entry point: a full-width column with 20dp horizontal padding whose sections are drawn in a
     * fixed order, each guarded by uiState. The confirm-card prompt additionally requires the
     * fraud notice to be hidden, so the two never appear together.
     */
    public static final void MyCardInfoOperations(MyCardInfoUiState uiState, MyCardInfoTexts texts,
            CardInfoCallbacks callbacks, Modifier modifier, Composer composer, int $changed, int $default) {
        int $dirty = $changed;
        Composer tmpCompositionRestartGroup = composer.startRestartGroup(-688954014);
        // Four slots are tracked: uiState (0x6), texts (0x30), callbacks (0x180) and modifier
        // (0xc00). uiState, texts and callbacks go through changed(), which compares by equality
        // rather than identity.
        if (($changed & 6) == 0) {
            $dirty = (tmpCompositionRestartGroup.changed(uiState) ? 4 : 2) | $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= tmpCompositionRestartGroup.changed(texts) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= tmpCompositionRestartGroup.changed(callbacks) ? 256 : 128;
        }
        // modifier is the fourth parameter, so bit 8 of $default marks it omitted and its slot is
        // preset to 0xc00.
        int modifierDefault = $default & 8;
        Modifier modifier2;
        if (modifierDefault != 0) {
            $dirty |= 0xc00;
            modifier2 = modifier;
        } else if (($changed & 0xc00) == 0) {
            modifier2 = modifier;
            $dirty |= tmpCompositionRestartGroup.changed(modifier) ? 2048 : 1024;
        } else {
            modifier2 = modifier;
        }
        // Mask 0x493 covers bit 0 and the low bit of each of the four slots. Only 1170 (2, 16, 128
        // and 1024, all unchanged, with bit 0 clear) lets the whole column skip.
        if (tmpCompositionRestartGroup.shouldExecute(($dirty & 0x493) != 1170, $dirty & 1)) {
            if (modifierDefault != 0) {
                modifier2 = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-688954014, $dirty, -1,
                        "uz.click.evo.screens.mycards.info.components.MyCardInfoOperations (MyCardInfoOperations.kt:52)");
            }
            // The caller's modifier is extended with full width and 20dp from paddingSymmetric's
            // first value. Every section inside inherits that inset.
            Modifier modifier3 = PaddingKt.paddingSymmetric$default(SizeKt.fillMaxWidth$default(modifier2, 0.0F, 1, null),
                    Dp.constructorImpl(20.0F), 0.0F, 2, null);
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(),
                    Alignment.Companion.getStart(), tmpCompositionRestartGroup, 0);
            int compoundKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(tmpCompositionRestartGroup, 0));
            CompositionLocalMap currentCompositionLocalMap = tmpCompositionRestartGroup.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(tmpCompositionRestartGroup, modifier3);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 factory = nodeCompanion.getConstructor();
            if (tmpCompositionRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            tmpCompositionRestartGroup.startReusableNode();
            if (tmpCompositionRestartGroup.getInserting()) {
                tmpCompositionRestartGroup.createNode(factory);
            } else {
                tmpCompositionRestartGroup.useNode();
            }
            Composer updater = Updater.constructorImpl(tmpCompositionRestartGroup);
            Updater.setImpl(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            Updater.setImpl(updater, currentCompositionLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
            Updater.setImpl(updater, compoundKeyHash, nodeCompanion.getSetCompositeKeyHash());
            Updater.reconcileImpl(updater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            Updater.setImpl(updater, materialized, nodeCompanion.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // Each optional section sits in its own replace group with a distinct key. Showing or
            // hiding one section therefore does not shift the stored state of the sections after
            // it.
            MyCardInfoTopOperationsUiState topOperations = uiState.getTopOperations();
            if (topOperations == null) {
                tmpCompositionRestartGroup.startReplaceGroup(-1325717517);
                tmpCompositionRestartGroup.endReplaceGroup();
            } else {
                tmpCompositionRestartGroup.startReplaceGroup(-1325717516);
                // callbacks' slot moves from 0x180 to 0x30 (>> 3, & 0x70) because it is
                // TopOperationsRow's second parameter. topOperations gets no flags and is compared
                // inside the row, and $default 4 drops the modifier.
                TopOperationsRow(topOperations, callbacks, null, tmpCompositionRestartGroup, $dirty >> 3 & 0x70, 4);
                tmpCompositionRestartGroup.endReplaceGroup();
            }
            if (uiState.isIdentificationVisible()) {
                tmpCompositionRestartGroup.startReplaceGroup(-1325509134);
                // IdentificationFrame and ExpiryWarningFrame get $default 2, and the fraud and
                // confirm frames get 4. In each case this marks their own modifier as omitted, so
                // it falls back to Modifier.Companion.
                IdentificationFrame(callbacks.getOnIdentificationClick(), null, tmpCompositionRestartGroup, 0, 2);
            } else {
                tmpCompositionRestartGroup.startReplaceGroup(-1328284874);
            }
            tmpCompositionRestartGroup.endReplaceGroup();
            if (uiState.isExpiryWarningVisible()) {
                tmpCompositionRestartGroup.startReplaceGroup(-1325359838);
                ExpiryWarningFrame(callbacks.getOnExpiryWarningClick(), null, tmpCompositionRestartGroup, 0, 2);
            } else {
                tmpCompositionRestartGroup.startReplaceGroup(-1328284874);
            }
            tmpCompositionRestartGroup.endReplaceGroup();
            if (uiState.isFraudVisible()) {
                tmpCompositionRestartGroup.startReplaceGroup(-1325229607);
                // texts.getFraudTitle() fills UserFraudFrame's first argument, which is formatted
                // into the fraud message string.
                UserFraudFrame(texts.getFraudTitle(), callbacks.getOnFraudClick(), null, tmpCompositionRestartGroup, 0, 4);
            } else {
                tmpCompositionRestartGroup.startReplaceGroup(-1328284874);
            }
            tmpCompositionRestartGroup.endReplaceGroup();
            // When both the confirm-card flag and the fraud flag are true, only the fraud frame is
            // drawn.
            if (uiState.isConfirmCardVisible() && !uiState.isFraudVisible()) {
                tmpCompositionRestartGroup.startReplaceGroup(-1324992798);
                ConfirmCardFrame(texts.isConfirmCardLoading(), callbacks.getOnConfirmCardClick(), null,
                        tmpCompositionRestartGroup, 0, 4);
            } else {
                tmpCompositionRestartGroup.startReplaceGroup(-1328284874);
            }
            tmpCompositionRestartGroup.endReplaceGroup();
            // An empty fast-operation list draws nothing, not even the rounded container. The
            // flags forward uiState's slot as is (& 0xe) and move callbacks' slot from 0x180 to
            // 0x30.
            if (!uiState.getFastOperations().isEmpty()) {
                tmpCompositionRestartGroup.startReplaceGroup(-1324762003);
                FastOperationsList(uiState, callbacks, null, tmpCompositionRestartGroup, $dirty & 0xe | $dirty >> 3 & 0x70,
                        4);
            } else {
                tmpCompositionRestartGroup.startReplaceGroup(-1328284874);
            }
            tmpCompositionRestartGroup.endReplaceGroup();
            // The reports row and the delete row each get their own OperationContainer, with 20dp
            // as paddingSides' second value. Flags 54 preset both the modifier (6) and content
            // (48) slots, so the container makes no change checks on them.
            CardInfoReportsUiState reports = uiState.getReports();
            if (reports == null) {
                tmpCompositionRestartGroup.startReplaceGroup(-1324579724);
            } else {
                tmpCompositionRestartGroup.startReplaceGroup(-1324579723);
                OperationContainer(PaddingKt.paddingSides$default(Modifier.Companion, 0.0F, Dp.constructorImpl(20.0F), 0.0F,
                        0.0F, 13, null),
                        ComposableLambdaKt.rememberComposableLambda(-427763068, true,
                                (Function2) (innerComposer, innerChanged) -> StatusRowContent(reports, callbacks,
                                        (Composer) innerComposer, (int) innerChanged),
                                tmpCompositionRestartGroup, 54),
                        tmpCompositionRestartGroup, 54, 0);
            }
            tmpCompositionRestartGroup.endReplaceGroup();
            // The banner is a RemoteImage built from banner.getText(), full width with 16dp from
            // paddingSides' second value. It is clipped to 10dp corners and made clickable through
            // onBannerClick.
            MyCardInfoBannerUiState banner = uiState.getBanner();
            if (banner == null) {
                tmpCompositionRestartGroup.startReplaceGroup(-1323892485);
                tmpCompositionRestartGroup.endReplaceGroup();
            } else {
                tmpCompositionRestartGroup.startReplaceGroup(-1323892484);
                RemoteImageKt.RemoteImage(banner.getText(), null,
                        ClickableKt.clickable$default(ClipKt.clip(PaddingKt.paddingSides$default(
                                SizeKt.fillMaxWidth$default(Modifier.Companion, 0.0F, 1, null), 0.0F,
                                Dp.constructorImpl(16.0F), 0.0F, 0.0F, 13, null),
                                RoundedCornerShapeKt.RoundedCornerShape(Dp.constructorImpl(10.0F))), false, null, null,
                                null, callbacks.getOnBannerClick(), 15, null),
                        null, null, null, null, 0.0F, null, 0, false, tmpCompositionRestartGroup, 48, 0, 2040);
                tmpCompositionRestartGroup.endReplaceGroup();
            }
            // getWallet() supplies the state for the delete row. Its isWallet flag picks the
            // wallet or card wording and icon inside ToggleRowContent.
            OperationInfoState deleteState = uiState.getWallet();
            if (deleteState == null) {
                tmpCompositionRestartGroup.startReplaceGroup(-1323470265);
            } else {
                tmpCompositionRestartGroup.startReplaceGroup(-1323470264);
                OperationContainer(PaddingKt.paddingSides$default(Modifier.Companion, 0.0F, Dp.constructorImpl(20.0F), 0.0F,
                        0.0F, 13, null),
                        ComposableLambdaKt.rememberComposableLambda(-569922744, true,
                                (Function2) (innerComposer, innerChanged) -> ToggleRowContent(deleteState, callbacks,
                                        (Composer) innerComposer, (int) innerChanged),
                                tmpCompositionRestartGroup, 54),
                        tmpCompositionRestartGroup, 54, 0);
            }
            tmpCompositionRestartGroup.endReplaceGroup();
            // endNode closes the column node opened above. Every replace group started for the
            // sections has been ended before this point.
            tmpCompositionRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            tmpCompositionRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScope = tmpCompositionRestartGroup.endRestartGroup();
        if (scopeUpdateScope != null) {
            Modifier finalModifier = modifier2;
            // The restart lambda passes the original $changed and $default, not $dirty, so the
            // change checks run again on the next pass.
            scopeUpdateScope.updateScope((scopeComposer, force) -> MyCardInfoOperationsScope(uiState, texts, callbacks,
                    finalModifier, $changed, $default, (Composer) scopeComposer, (Integer) force));
        }
    }

    /**
     * Body of the reports container: a single OperationRow with the reports icon and a chevron,
     * forwarding clicks to onReportsClick. Its title is chosen by reports.isWallet(). It returns
     * Unit so it can serve as the Function2 body lambda.
     */
    public static final Unit StatusRowContent(CardInfoReportsUiState reports, CardInfoCallbacks callbacks,
            Composer composer, int $changed) {
        // A value of 2 in bits 0x3 means the parent marked this lambda unchanged and bit 0 is
        // clear, so the row is left as it was.
        if (composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-427763068, $changed, -1,
                        "uz.click.evo.screens.mycards.info.components.MyCardInfoOperations.<anonymous>.<anonymous>.<anonymous> (MyCardInfoOperations.kt:96)");
            }
            // $default 184 (8, 16, 32 and 128) leaves modifier, both colours and trailing content
            // at their defaults, so the row uses the theme primaries. showChevron is passed as
            // true, and its slot is preset with 0x180000 so no change check is made on it.
            OperationRow(PainterResources.painterResource(DrawableIds.ic_reports, composer, 0),
                    StringResources.stringResource(
                            reports.isWallet() ? SdkResourceIds.wallet_reports : SdkResourceIds.card_reports, composer, 0),
                    callbacks.getOnReportsClick(), null, 0L, 0L, true, null, composer, Painter.$stable | 0x180000, 184);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Body of the delete container. The icon and title switch between wallet and card forms by
     * deleteState.isWallet(), and both are tinted with the theme's negative colours.
     */
    public static final Unit ToggleRowContent(OperationInfoState deleteState, CardInfoCallbacks callbacks,
            Composer composer, int $changed) {
        if (composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-569922744, $changed, -1,
                        "uz.click.evo.screens.mycards.info.components.MyCardInfoOperations.<anonymous>.<anonymous>.<anonymous> (MyCardInfoOperations.kt:125)");
            }
            Painter painter = PainterResources.painterResource(
                    deleteState.isWallet() ? DrawableIds.ic_delete_wallet : DrawableIds.ic_delete_card, composer, 0);
            String title = StringResources.stringResource(
                    deleteState.isWallet() ? SdkResourceIds.delete_wallet : SdkResourceIds.delete_card, composer, 0);
            long iconColor = AppTheme.getColors(composer, 0).getIcon().getNegative();
            long textColor = AppTheme.getColors(composer, 0).getText().getNegative();
            // $default 200 (8, 64 and 128) defaults modifier, chevron (false) and trailing
            // content, while the explicit negative colours are kept.
            OperationRow(painter, title, callbacks.getOnDeleteClick(), null, iconColor, textColor, false, null, composer,
                    Painter.$stable, 200);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Full-width rounded card (10dp corners, theme card colour) that lays out its content in a
     * start-aligned column with no inner padding; the rows supply their own. Its flag handling is
     * the same as FrameContainer's.
     */
    public static final void OperationContainer(Modifier modifier, Function2 content, Composer composer, int $changed,
            int $default) {
        int $dirty = $changed;
        Composer tmpCompositionRestartGroup = composer.startRestartGroup(-762337299);
        int modifierDefault = $default & 1;
        Modifier modifier2;
        if (modifierDefault != 0) {
            $dirty = $changed | 6;
            modifier2 = modifier;
        } else if (($changed & 6) == 0) {
            modifier2 = modifier;
            $dirty = (tmpCompositionRestartGroup.changed(modifier) ? 4 : 2) | $changed;
        } else {
            modifier2 = modifier;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= tmpCompositionRestartGroup.changedInstance(content) ? 32 : 16;
        }
        if (tmpCompositionRestartGroup.shouldExecute(($dirty & 0x13) != 18, $dirty & 1)) {
            if (modifierDefault != 0) {
                modifier2 = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-762337299, $dirty, -1,
                        "uz.click.evo.screens.mycards.info.components.OperationContainer (MyCardInfoOperations.kt:494)");
            }
            // Unlike FrameContainer, there is no outer spacing here, so callers add it to the
            // modifier they pass in.
            Modifier modifier3 = BackgroundKt.background$default(ClipKt.clip(
                    SizeKt.fillMaxWidth$default(modifier2, 0.0F, 1, null),
                    RoundedCornerShapeKt.RoundedCornerShape(Dp.constructorImpl(10.0F))),
                    AppTheme.getColors(tmpCompositionRestartGroup, 0).getBackground().getCard(), null, 2, null);
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(),
                    Alignment.Companion.getStart(), tmpCompositionRestartGroup, 0);
            int compoundKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(tmpCompositionRestartGroup, 0));
            CompositionLocalMap currentCompositionLocalMap = tmpCompositionRestartGroup.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(tmpCompositionRestartGroup, modifier3);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 factory = nodeCompanion.getConstructor();
            if (tmpCompositionRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            tmpCompositionRestartGroup.startReusableNode();
            if (tmpCompositionRestartGroup.getInserting()) {
                tmpCompositionRestartGroup.createNode(factory);
            } else {
                tmpCompositionRestartGroup.useNode();
            }
            Composer updater = Updater.constructorImpl(tmpCompositionRestartGroup);
            Updater.setImpl(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            Updater.setImpl(updater, currentCompositionLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
            Updater.setImpl(updater, compoundKeyHash, nodeCompanion.getSetCompositeKeyHash());
            Updater.reconcileImpl(updater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            Updater.setImpl(updater, materialized, nodeCompanion.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // Content receives its slot shifted down from 0x30, so an unchanged body lambda can
            // skip.
            content.invoke(tmpCompositionRestartGroup, $dirty >> 3 & 0xe);
            tmpCompositionRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            tmpCompositionRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScope = tmpCompositionRestartGroup.endRestartGroup();
        if (scopeUpdateScope != null) {
            Modifier finalModifier = modifier2;
            // The captured modifier is the resolved one, and $default is passed back unchanged
            // alongside it.
            scopeUpdateScope.updateScope((scopeComposer, force) -> OperationContainerScope(finalModifier, content,
                    $changed, $default, (Composer) scopeComposer, (Integer) force));
        }
    }

    /**
     * Draws one clickable list row: a 24dp icon, a title that fills the remaining width, and at
     * the end either trailingContent or, when there is none and showChevron is set, a 20dp
     * chevron. iconColor and textColor fall back to the theme primaries when their $default bits
     * (16 and 32) are set, which is why callers may pass 0L.
     */
    public static final void OperationRow(Painter painter, String title, Function0 onClick, Modifier modifier,
            long iconColor, long textColor, boolean showChevron, Function2 trailingContent, Composer composer,
            int $changed, int $default) {
        int $dirty = $changed;
        Composer tmpCompositionRestartGroup = composer.startRestartGroup(-1104513252);
        // For painter, bit 8 of $changed selects changedInstance (identity) instead of changed
        // (equality).
        if (($changed & 6) == 0) {
            $dirty = ((($changed & 8) == 0 ? tmpCompositionRestartGroup.changed(painter)
                    : tmpCompositionRestartGroup.changedInstance(painter)) ? 4 : 2) | $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= tmpCompositionRestartGroup.changed(title) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= tmpCompositionRestartGroup.changedInstance(onClick) ? 256 : 128;
        }
        int modifierDefault = $default & 8;
        Modifier modifier2;
        if (modifierDefault != 0) {
            $dirty |= 0xc00;
            modifier2 = modifier;
        } else if (($changed & 0xc00) == 0) {
            modifier2 = modifier;
            $dirty |= tmpCompositionRestartGroup.changed(modifier) ? 2048 : 1024;
        } else {
            modifier2 = modifier;
        }
        // A defaulted colour is never checked with changed(). It gets 8192 or 65536 here, and its
        // slot is cleared below once the default value is known.
        if (($changed & 0x6000) == 0) {
            int iconColorFlag;
            if (($default & 0x10) == 0 && tmpCompositionRestartGroup.changed(iconColor)) {
                iconColorFlag = 16384;
            } else {
                iconColorFlag = 8192;
            }
            $dirty |= iconColorFlag;
        }
        if ((0x30000 & $changed) == 0) {
            $dirty |= ($default & 0x20) == 0 && tmpCompositionRestartGroup.changed(textColor) ? 131072 : 65536;
        }
        // showChevron is the seventh parameter (bit 64) and trailingContent the eighth (bit 128).
        // An omitted one gets its slot preset so no check is made.
        int chevronDefault = $default & 0x40;
        if (chevronDefault != 0) {
            $dirty |= 0x180000;
        } else if (($changed & 0x180000) == 0) {
            $dirty |= tmpCompositionRestartGroup.changed(showChevron) ? 1048576 : 524288;
        }
        int trailingDefault = $default & 0x80;
        if (trailingDefault != 0) {
            $dirty |= 0xc00000;
        } else if (($changed & 0xc00000) == 0) {
            $dirty |= tmpCompositionRestartGroup.changedInstance(trailingContent) ? 8388608 : 4194304;
        }
        Function2 trailingContent2;
        // Skip test across all eight slots: 0x492493 picks bit 0 and each slot's low bit, and
        // 4793490 (0x492492) means every slot reads as unchanged.
        if (tmpCompositionRestartGroup.shouldExecute(($dirty & 0x492493) != 4793490, $dirty & 1)) {
            // startDefaults and endDefaults bracket the computation of default values. When bit 0
            // of $changed is set and the stored defaults are still valid, that group is skipped
            // and the arguments received are used as they are.
            tmpCompositionRestartGroup.startDefaults();
            if (($changed & 1) != 0 && !tmpCompositionRestartGroup.getDefaultsInvalid()) {
                tmpCompositionRestartGroup.skipToGroupEnd();
                // Colour slots that were defaulted are cleared in $dirty. As a result, no change
                // information about them is forwarded in the flags given to Icon and Text below.
                if (($default & 0x10) != 0) {
                    $dirty &= ~0xe000;
                }
                if (($default & 0x20) != 0) {
                    $dirty &= ~0x70000;
                }
                trailingContent2 = trailingContent;
            } else {
                if (modifierDefault != 0) {
                    modifier2 = Modifier.Companion;
                }
                if (($default & 0x10) != 0) {
                    // Example: FastOperationRow passes 0L for both colours with $default 48, so
                    // this branch replaces them with the theme's primary icon and text colours.
                    iconColor = AppTheme.getColors(tmpCompositionRestartGroup, 0).getIcon().getPrimary();
                    $dirty &= ~0xe000;
                }
                if (($default & 0x20) != 0) {
                    textColor = AppTheme.getColors(tmpCompositionRestartGroup, 0).getText().getPrimary();
                    $dirty &= ~0x70000;
                }
                if (chevronDefault != 0) {
                    // An omitted showChevron becomes false, so rows draw a chevron only when a
                    // caller asks for one.
                    showChevron = false;
                }
                if (trailingDefault != 0) {
                    trailingContent2 = null;
                } else {
                    trailingContent2 = trailingContent;
                }
            }
            tmpCompositionRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1104513252, $dirty, -1,
                        "uz.click.evo.screens.mycards.info.components.OperationRow (MyCardInfoOperations.kt:515)");
            }
            // rows with trailing content get no vertical padding
            Modifier modifier3 = PaddingKt.paddingSymmetric(ClickableKt.clickable$default(
                    SizeKt.fillMaxWidth$default(modifier2, 0.0F, 1, null), false, null, null, null, onClick, 15, null),
                    Dp.constructorImpl(16.0F),
                    trailingContent2 != null ? Dp.constructorImpl(0.0F) : Dp.constructorImpl(14.0F));
            // Items are centred vertically, so the icon, the title and a trailing checkbox share
            // one centre line.
            Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment,
                    tmpCompositionRestartGroup, 48);
            int compoundKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(tmpCompositionRestartGroup, 0));
            CompositionLocalMap currentCompositionLocalMap = tmpCompositionRestartGroup.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(tmpCompositionRestartGroup, modifier3);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 factory = nodeCompanion.getConstructor();
            if (tmpCompositionRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            tmpCompositionRestartGroup.startReusableNode();
            if (tmpCompositionRestartGroup.getInserting()) {
                tmpCompositionRestartGroup.createNode(factory);
            } else {
                tmpCompositionRestartGroup.useNode();
            }
            Composer updater = Updater.constructorImpl(tmpCompositionRestartGroup);
            Updater.setImpl(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            Updater.setImpl(updater, currentCompositionLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
            Updater.setImpl(updater, compoundKeyHash, nodeCompanion.getSetCompositeKeyHash());
            Updater.reconcileImpl(updater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            Updater.setImpl(updater, materialized, nodeCompanion.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            Modifier.Companion companion = Modifier.Companion;
            // The icon's flags take painter's slot directly ($dirty & 0xe) and move iconColor's
            // slot from 0xe000 to 0x1c00 by the shift of 3.
            Modifier iconModifier = SizeKt.size(companion, Dp.constructorImpl(24.0F));
            int painterStable = Painter.$stable;
            int shiftedDirty = $dirty >> 3;
            IconKt.Icon(painter, null, iconModifier, iconColor, tmpCompositionRestartGroup,
                    shiftedDirty & 0x1c00 | (painterStable | 0x1b0 | $dirty & 0xe), 0);
            // weight 1 lets the title take all width left after the icon and the trailing part,
            // with 12dp on each horizontal side. Its flags bring title and textColor from their
            // own slots.
            TextKt.Text(title, PaddingKt.paddingSymmetric$default(
                    RowScope.weight$default(rowScope, companion, 1.0F, false, 2, null), Dp.constructorImpl(12.0F), 0.0F, 2,
                    null), textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    AppTheme.getTypography(tmpCompositionRestartGroup, 0).getBody(), tmpCompositionRestartGroup,
                    shiftedDirty & 0xe | $dirty >> 9 & 0x380, 0, 65528);
            // Trailing content takes priority over the chevron: when both are supplied, only
            // trailingContent is drawn. Its slot moves from 0xc00000 down into the 0xe range for
            // the call.
            if (trailingContent2 != null) {
                tmpCompositionRestartGroup.startReplaceGroup(-1836048687);
                trailingContent2.invoke(tmpCompositionRestartGroup, $dirty >> 21 & 0xe);
                tmpCompositionRestartGroup.endReplaceGroup();
            } else {
                if (showChevron) {
                    tmpCompositionRestartGroup.startReplaceGroup(-1836047027);
                    IconKt.Icon(PainterResources.painterResource(DrawableIds.ic_chevron_right, tmpCompositionRestartGroup, 0),
                            null, SizeKt.size(companion, Dp.constructorImpl(20.0F)),
                            AppTheme.getColors(tmpCompositionRestartGroup, 0).getIcon().getSecondary(),
                            tmpCompositionRestartGroup, painterStable | 0x1b0, 0);
                } else {
                    // No chevron and no trailing content: an empty group under its own key keeps
                    // the group structure the same on every pass.
                    tmpCompositionRestartGroup.startReplaceGroup(-1101322686);
                }
                tmpCompositionRestartGroup.endReplaceGroup();
            }
            tmpCompositionRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            tmpCompositionRestartGroup.skipToGroupEnd();
            // On a skipped pass, the trailing content captured for the restart lambda is the
            // caller's value, since no default was resolved.
            trailingContent2 = trailingContent;
        }
        ScopeUpdateScope scopeUpdateScope = tmpCompositionRestartGroup.endRestartGroup();
        if (scopeUpdateScope != null) {
            // The resolved values are captured, including theme colours filled in for defaults. A
            // rerun that keeps the stored defaults then still has real colours instead of 0L.
            Modifier finalModifier = modifier2;
            long finalIconColor = iconColor;
            long finalTextColor = textColor;
            boolean finalShowChevron = showChevron;
            Function2 finalTrailingContent = trailingContent2;
            scopeUpdateScope.updateScope((scopeComposer, force) -> OperationRowScope(painter, title, onClick,
                    finalModifier, finalIconColor, finalTextColor, finalShowChevron, finalTrailingContent, $changed,
                    $default, (Composer) scopeComposer, (Integer) force));
        }
    }

    /**
     * One cell of the top row: a 24dp icon above a centred title, clickable only when enabled. A
     * disabled cell uses the theme's disabled icon and text colours instead of the primaries.
     */
    public static final void TopOperationItem(Painter painter, String title, boolean enabled, Function0 onClick,
            Modifier modifier, Composer composer, int $changed, int $default) {
        int $dirty = $changed;
        Composer tmpCompositionRestartGroup = composer.startRestartGroup(-642725425);
        if (($changed & 6) == 0) {
            $dirty = ((($changed & 8) == 0 ? tmpCompositionRestartGroup.changed(painter)
                    : tmpCompositionRestartGroup.changedInstance(painter)) ? 4 : 2) | $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= tmpCompositionRestartGroup.changed(title) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            // enabled is compared by value, so flipping it rebuilds the cell, its colours and its
            // click state.
            $dirty |= tmpCompositionRestartGroup.changed(enabled) ? 256 : 128;
        }
        if (($changed & 0xc00) == 0) {
            $dirty |= tmpCompositionRestartGroup.changedInstance(onClick) ? 2048 : 1024;
        }
        int modifierDefault = $default & 0x10;
        Modifier modifier2;
        if (modifierDefault != 0) {
            $dirty |= 0x6000;
            modifier2 = modifier;
        } else if (($changed & 0x6000) == 0) {
            modifier2 = modifier;
            $dirty |= tmpCompositionRestartGroup.changed(modifier) ? 16384 : 8192;
        } else {
            modifier2 = modifier;
        }
        // Skipped only when bit 0 is clear and all five slots read unchanged: 0x2493 masked must
        // equal 9362.
        if (tmpCompositionRestartGroup.shouldExecute(($dirty & 0x2493) != 9362, $dirty & 1)) {
            if (modifierDefault != 0) {
                modifier2 = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-642725425, $dirty, -1,
                        "uz.click.evo.screens.mycards.info.components.TopOperationItem (MyCardInfoOperations.kt:220)");
            }
            // clickable's mask 14 keeps the enabled argument in effect. OperationRow and
            // ExpiryWarningFrame pass 15 and take the default instead. The 8dp vertical padding
            // comes after clickable, so it lies inside the touch area and the 10dp clip.
            Modifier modifier3 = PaddingKt.paddingSymmetric$default(ClickableKt.clickable$default(
                    ClipKt.clip(modifier2, RoundedCornerShapeKt.RoundedCornerShape(Dp.constructorImpl(10.0F))), enabled,
                    null, null, null, onClick, 14, null), 0.0F, Dp.constructorImpl(8.0F), 1, null);
            Alignment.Horizontal horizontalAlignment = Alignment.Companion.getCenterHorizontally();
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(),
                    horizontalAlignment, tmpCompositionRestartGroup, 48);
            int compoundKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(tmpCompositionRestartGroup, 0));
            CompositionLocalMap currentCompositionLocalMap = tmpCompositionRestartGroup.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(tmpCompositionRestartGroup, modifier3);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 factory = nodeCompanion.getConstructor();
            if (tmpCompositionRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            tmpCompositionRestartGroup.startReusableNode();
            if (tmpCompositionRestartGroup.getInserting()) {
                tmpCompositionRestartGroup.createNode(factory);
            } else {
                tmpCompositionRestartGroup.useNode();
            }
            Composer updater = Updater.constructorImpl(tmpCompositionRestartGroup);
            Updater.setImpl(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            Updater.setImpl(updater, currentCompositionLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
            Updater.setImpl(updater, compoundKeyHash, nodeCompanion.getSetCompositeKeyHash());
            Updater.reconcileImpl(updater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            Updater.setImpl(updater, materialized, nodeCompanion.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            Modifier.Companion companion = Modifier.Companion;
            Modifier iconModifier = SizeKt.size(companion, Dp.constructorImpl(24.0F));
            long iconColor;
            // Each colour branch reads the theme inside its own keyed replace group, so toggling
            // enabled swaps groups rather than reusing the other branch's slots.
            if (enabled) {
                tmpCompositionRestartGroup.startReplaceGroup(-2085465429);
                iconColor = AppTheme.getColors(tmpCompositionRestartGroup, 0).getIcon().getPrimary();
            } else {
                tmpCompositionRestartGroup.startReplaceGroup(-2085464595);
                iconColor = AppTheme.getColors(tmpCompositionRestartGroup, 0).getIcon().getDisabled();
            }
            tmpCompositionRestartGroup.endReplaceGroup();
            IconKt.Icon(painter, null, iconModifier, iconColor, tmpCompositionRestartGroup,
                    Painter.$stable | 0x1b0 | $dirty & 0xe, 0);
            Modifier textModifier = PaddingKt.paddingSides$default(companion, 0.0F, Dp.constructorImpl(4.0F), 0.0F, 0.0F,
                    13, null);
            long textColor;
            if (enabled) {
                tmpCompositionRestartGroup.startReplaceGroup(-2085459476);
                textColor = AppTheme.getColors(tmpCompositionRestartGroup, 0).getText().getPrimary();
            } else {
                tmpCompositionRestartGroup.startReplaceGroup(-2085458611);
                textColor = AppTheme.getColors(tmpCompositionRestartGroup, 0).getText().getDisabled();
            }
            tmpCompositionRestartGroup.endReplaceGroup();
            // The title is centred with the body style. Its flags take title's slot from 0x30 down
            // into 0xe.
            int center = TextAlign.Companion.getCenter();
            TextStyle bodyStyle = AppTheme.getTypography(tmpCompositionRestartGroup, 0).getBody();
            TextKt.Text(title, textModifier, textColor, 0L, null, null, null, 0L, null, TextAlign.box(center), 0L, 0,
                    false, 2, 2, null, bodyStyle, tmpCompositionRestartGroup, $dirty >> 3 & 0xe | 0x30, 27648, 40440);
            tmpCompositionRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            tmpCompositionRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScope = tmpCompositionRestartGroup.endRestartGroup();
        if (scopeUpdateScope != null) {
            Modifier finalModifier = modifier2;
            scopeUpdateScope.updateScope((scopeComposer, force) -> TopOperationItemScope(painter, title, enabled,
                    onClick, finalModifier, $changed, $default, (Composer) scopeComposer, (Integer) force));
        }
    }

    /**
     * Draws a 2dp-wide separator that fills the row's height, inset by 12dp at top and bottom. The
     * background is applied after the padding, so only the inset part is coloured. With no
     * parameters, the body may be skipped only when $changed is 0.
     */
    public static final void TopOperationsDivider(Composer composer, int $changed) {
        Composer tmpCompositionRestartGroup = composer.startRestartGroup(265278849);
        if (tmpCompositionRestartGroup.shouldExecute($changed != 0, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(265278849, $changed, -1,
                        "uz.click.evo.screens.mycards.info.components.TopOperationsDivider (MyCardInfoOperations.kt:203)");
            }
            BoxKt.Box(BackgroundKt.background$default(PaddingKt.paddingSymmetric$default(
                    SizeKt.fillMaxHeight$default(SizeKt.width(Modifier.Companion, Dp.constructorImpl(2.0F)), 0.0F, 1,
                            null),
                    0.0F, Dp.constructorImpl(12.0F), 1, null),
                    AppTheme.getColors(tmpCompositionRestartGroup, 0).getBackground().getSeparator(), null, 2, null),
                    tmpCompositionRestartGroup, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            tmpCompositionRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScope = tmpCompositionRestartGroup.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope((scopeComposer, force) -> TopOperationsDividerScope($changed,
                    (Composer) scopeComposer, (Integer) force));
        }
    }

    /**
     * Lays out two or three equal-width TopOperationItem cells separated by dividers: top-up
     * first, pay only when isPayVisible, then transfer. The top-up label depends on
     * getTransferSourceState() and the transfer label on getTransferSource().
     */
    public static final void TopOperationsRow(MyCardInfoTopOperationsUiState topOperations, CardInfoCallbacks callbacks,
            Modifier modifier, Composer composer, int $changed, int $default) {
        int $dirty = $changed;
        Composer tmpCompositionRestartGroup = composer.startRestartGroup(1057271359);
        if (($changed & 6) == 0) {
            $dirty = (tmpCompositionRestartGroup.changed(topOperations) ? 4 : 2) | $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= tmpCompositionRestartGroup.changed(callbacks) ? 32 : 16;
        }
        int modifierDefault = $default & 4;
        Modifier modifier2;
        if (modifierDefault != 0) {
            $dirty |= 0x180;
            modifier2 = modifier;
        } else if (($changed & 0x180) == 0) {
            modifier2 = modifier;
            $dirty |= tmpCompositionRestartGroup.changed(modifier) ? 256 : 128;
        } else {
            modifier2 = modifier;
        }
        // Mask 0x93 covers bit 0 and the three slots, and 146 means topOperations, callbacks and
        // modifier all read unchanged.
        if (tmpCompositionRestartGroup.shouldExecute(($dirty & 0x93) != 146, $dirty & 1)) {
            if (modifierDefault != 0) {
                modifier2 = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1057271359, $dirty, -1,
                        "uz.click.evo.screens.mycards.info.components.TopOperationsRow (MyCardInfoOperations.kt:154)");
            }
            // IntrinsicSize.Min gives the row the height of its tallest cell, which is the height
            // the dividers' fillMaxHeight takes up.
            Modifier modifier3 = IntrinsicKt.height(SizeKt.fillMaxWidth$default(modifier2, 0.0F, 1, null),
                    IntrinsicSize.Min);
            Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment,
                    tmpCompositionRestartGroup, 48);
            int compoundKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(tmpCompositionRestartGroup, 0));
            CompositionLocalMap currentCompositionLocalMap = tmpCompositionRestartGroup.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(tmpCompositionRestartGroup, modifier3);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 factory = nodeCompanion.getConstructor();
            if (tmpCompositionRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            tmpCompositionRestartGroup.startReusableNode();
            if (tmpCompositionRestartGroup.getInserting()) {
                tmpCompositionRestartGroup.createNode(factory);
            } else {
                tmpCompositionRestartGroup.useNode();
            }
            Composer updater = Updater.constructorImpl(tmpCompositionRestartGroup);
            Updater.setImpl(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            Updater.setImpl(updater, currentCompositionLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
            Updater.setImpl(updater, compoundKeyHash, nodeCompanion.getSetCompositeKeyHash());
            Updater.reconcileImpl(updater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            Updater.setImpl(updater, materialized, nodeCompanion.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            Painter topUpPainter = PainterResources.painterResource(DrawableIds.ic_top_up, tmpCompositionRestartGroup, 0);
            LoadingState topUpSource = topOperations.getTransferSourceState();
            int topUpTitleRes;
            // CARD and WALLET are the only values with a top-up label. Any other value calls
            // noWhenBranchMatched and returns without drawing the remaining cells.
            switch (topUpSource) {
                case CARD:
                    topUpTitleRes = SdkResourceIds.top_up_card;
                    break;
                case WALLET:
                    topUpTitleRes = SdkResourceIds.top_up_wallet;
                    break;
                default:
                    UnsupportedThrower.noWhenBranchMatched();
                    return;
            }
            String topUpTitle = StringResources.stringResource(topUpTitleRes, tmpCompositionRestartGroup, 0);
            boolean isTopUpEnabled = topOperations.isTopUpEnabled();
            Function0 onTopUpClick = callbacks.getOnTopUpClick();
            Modifier.Companion companion = Modifier.Companion;
            Modifier topUpModifier = RowScope.weight$default(rowScope, companion, 1.0F, false, 2, null);
            // Every cell receives only Painter.$stable as flags, so title, enabled and onClick are
            // compared inside TopOperationItem on each pass.
            int painterStable = Painter.$stable;
            TopOperationItem(topUpPainter, topUpTitle, isTopUpEnabled, onTopUpClick, topUpModifier,
                    tmpCompositionRestartGroup, painterStable, 0);
            // Example: with isPayVisible false the row is top-up, divider, transfer, each weight
            // 1, so each cell takes half the width. With it true, a divider and the pay cell are
            // added and each cell takes a third.
            if (topOperations.isPayVisible()) {
                tmpCompositionRestartGroup.startReplaceGroup(-474906334);
                TopOperationsDivider(tmpCompositionRestartGroup, 0);
                TopOperationItem(PainterResources.painterResource(DrawableIds.ic_pay, tmpCompositionRestartGroup, 0),
                        StringResources.stringResource(SdkResourceIds.pay, tmpCompositionRestartGroup, 0),
                        topOperations.isPayEnabled(), callbacks.getOnPayClick(),
                        RowScope.weight$default(rowScope, companion, 1.0F, false, 2, null), tmpCompositionRestartGroup,
                        painterStable, 0);
            } else {
                tmpCompositionRestartGroup.startReplaceGroup(-481618113);
            }
            tmpCompositionRestartGroup.endReplaceGroup();
            TopOperationsDivider(tmpCompositionRestartGroup, 0);
            Painter transferPainter = PainterResources.painterResource(DrawableIds.ic_transfer, tmpCompositionRestartGroup,
                    0);
            TransferSource transferSource = topOperations.getTransferSource();
            int transferTitleRes;
            // Three transfer sources have labels: from card, from wallet and to card. Other values
            // end the row the same way as in the top-up switch.
            switch (transferSource) {
                case FROM_CARD:
                    transferTitleRes = SdkResourceIds.transfer_from_card;
                    break;
                case FROM_WALLET:
                    transferTitleRes = SdkResourceIds.transfer_from_wallet;
                    break;
                case TO_CARD:
                    transferTitleRes = SdkResourceIds.transfer_to_card;
                    break;
                default:
                    UnsupportedThrower.noWhenBranchMatched();
                    return;
            }
            TopOperationItem(transferPainter, StringResources.stringResource(transferTitleRes, tmpCompositionRestartGroup, 0),
                    topOperations.isTransferEnabled(), callbacks.getOnTransferClick(),
                    RowScope.weight$default(rowScope, companion, 1.0F, false, 2, null), tmpCompositionRestartGroup,
                    painterStable, 0);
            tmpCompositionRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            tmpCompositionRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScope = tmpCompositionRestartGroup.endRestartGroup();
        if (scopeUpdateScope != null) {
            Modifier finalModifier = modifier2;
            scopeUpdateScope.updateScope((scopeComposer, force) -> TopOperationsRowScope(topOperations, callbacks,
                    finalModifier, $changed, $default, (Composer) scopeComposer, (Integer) force));
        }
    }

    /**
     * Fraud notice: blockReason is formatted into the fraud message and the button calls onClick.
     * It is built on FrameContainer like the other notices.
     */
    public static final void UserFraudFrame(String blockReason, Function0 onClick, Modifier modifier, Composer composer,
            int $changed, int $default) {
        Composer tmpCompositionRestartGroup = composer.startRestartGroup(2064667875);
        int $dirty;
        if (($changed & 6) == 0) {
            $dirty = (tmpCompositionRestartGroup.changed(blockReason) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= tmpCompositionRestartGroup.changedInstance(onClick) ? 32 : 16;
        }
        int modifierDefault = $default & 4;
        if (modifierDefault != 0) {
            $dirty |= 0x180;
        } else if (($changed & 0x180) == 0) {
            $dirty |= tmpCompositionRestartGroup.changed(modifier) ? 256 : 128;
        }
        if (tmpCompositionRestartGroup.shouldExecute(($dirty & 0x93) != 146, $dirty & 1)) {
            if (modifierDefault != 0) {
                modifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2064667875, $dirty, -1,
                        "uz.click.evo.screens.mycards.info.components.UserFraudFrame (MyCardInfoOperations.kt:337)");
            }
            // modifier is the third parameter here, so its slot moves from 0x180 into
            // FrameContainer's first slot by shifting 6.
            FrameContainer(modifier, ComposableLambdaKt.rememberComposableLambda(-1821536635, true,
                    (Function2) (innerComposer, innerChanged) -> UserFraudFrameContent(blockReason, onClick,
                            (Composer) innerComposer, (Integer) innerChanged),
                    tmpCompositionRestartGroup, 54), tmpCompositionRestartGroup, $dirty >> 6 & 0xe | 0x30, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            tmpCompositionRestartGroup.skipToGroupEnd();
        }
        // The resolved modifier is captured before endRestartGroup so the restart lambda reuses
        // it.
        Modifier finalModifier = modifier;
        ScopeUpdateScope scopeUpdateScope = tmpCompositionRestartGroup.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope((scopeComposer, force) -> UserFraudFrameScope(blockReason, onClick,
                    finalModifier, $changed, $default, (Composer) scopeComposer, (Integer) force));
        }
    }

    /**
     * Maps each fast-operation type to an icon, a title and whether its row shows a chevron.
     * MAIN_CARD, OVERALL_BALANCE and CHANGE_NAME get no chevron; the five types using lock, unlock
     * or info icons get one. Both unlock types share ic_unlock, and both info types share ic_info.
     */
    public static final OperationInfo resolveOperationInfo(CardOperationType operationType) {
        switch (operationType) {
            case MAIN_CARD:
                return new OperationInfo(DrawableIds.ic_main_card, SdkResourceIds.main_card, false);
            case OVERALL_BALANCE:
                return new OperationInfo(DrawableIds.ic_overall_balance, SdkResourceIds.overall_balance, false);
            case CHANGE_NAME:
                return new OperationInfo(DrawableIds.ic_change_name, SdkResourceIds.change_name, false);
            case UNLOCK_VISA:
                return new OperationInfo(DrawableIds.ic_unlock, SdkResourceIds.unlock_visa, true);
            case ACTIVATE_WALLET:
                return new OperationInfo(DrawableIds.ic_unlock, SdkResourceIds.activate_wallet, true);
            case LOCK_VISA:
                return new OperationInfo(DrawableIds.ic_lock, SdkResourceIds.lock_visa, true);
            case VISA_INFO:
                return new OperationInfo(DrawableIds.ic_info, SdkResourceIds.visa_info, true);
            case WALLET_TARIFFS:
                return new OperationInfo(DrawableIds.ic_info, SdkResourceIds.wallet_tariffs, true);
            // Any other type calls noWhenBranchMatched and returns null.
            default:
                UnsupportedThrower.noWhenBranchMatched();
                return null;
        }
    }

    /**
     * Body given to FrameContainer by UserFraudFrame. The message resource is formatted with
     * blockReason as its single argument and shown centred in the subtitle style, above a
     * full-width primary button.
     */
    public static Unit UserFraudFrameContent(String blockReason, Function0 onClick, Composer composer, int $changed) {
        if (composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1821536635, $changed, -1,
                        "uz.click.evo.screens.mycards.info.components.UserFraudFrame.<anonymous> (MyCardInfoOperations.kt:339)");
            }
            String message = StringResources.stringResource(SdkResourceIds.user_fraud_message, new Object[]{blockReason},
                    composer, 0);
            Modifier.Companion companion = Modifier.Companion;
            TextKt.Text(message, SizeKt.fillMaxWidth$default(companion, 0.0F, 1, null),
                    AppTheme.getColors(composer, 0).getText().getPrimary(), 0L, null, null, null, 0L, null,
                    TextAlign.box(TextAlign.Companion.getCenter()), 0L, 0, false, 0, 0, null,
                    AppTheme.getTypography(composer, 0).getSubtitle(), composer, 48, 0, 65016);
            // The button's $default mask 2040 leaves its later optional arguments at their
            // defaults, including the seventh, so the false passed there has no effect.
            ButtonsKt.PrimaryButton(StringResources.stringResource(SdkResourceIds.user_fraud_action, composer, 0), onClick,
                    PaddingKt.paddingSides$default(SizeKt.fillMaxWidth$default(companion, 0.0F, 1, null), 0.0F,
                            Dp.constructorImpl(16.0F), 0.0F, 0.0F, 13, null),
                    null, null, false, false, null, 0.0F, null, 0, composer, 384, 0, 2040);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for the divider. It sets bit 0 in $changed, making the skip test's first
     * argument true so the divider redraws; force is not used.
     */
    public static Unit TopOperationsDividerScope(int $changed, Composer composer, int force) {
        TopOperationsDivider(composer, ChangedFlags.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for IdentificationFrame. It reruns it with the original arguments and bit 0 of
     * $changed set, which makes the masked skip test differ from 18.
     */
    public static Unit IdentificationFrameScope(Function0 onClick, Modifier modifier, int $changed, int $default,
            Composer composer, int force) {
        IdentificationFrame(onClick, modifier, composer, ChangedFlags.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for ExpiryWarningFrame, using the same bit 0 scheme so the warning card is
     * redrawn.
     */
    public static Unit ExpiryWarningFrameScope(Function0 onClick, Modifier modifier, int $changed, int $default,
            Composer composer, int force) {
        ExpiryWarningFrame(onClick, modifier, composer, ChangedFlags.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }

    /**
     * Trailing content for the overall-balance row: a checkbox showing fastOperation.isChecked().
     * Changes go to onOverallBalanceChanged, which is separate from the row's own click.
     */
    public static Unit FastOperationLabel(MyCardInfoFastOperation fastOperation, CardInfoCallbacks callbacks,
            Composer composer, int $changed) {
        if (composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1274527765, $changed, -1,
                        "uz.click.evo.screens.mycards.info.components.FastOperationRow.<anonymous> (MyCardInfoOperations.kt:421)");
            }
            CheckboxComposables.checkbox(fastOperation.isChecked(), null, callbacks.getOnOverallBalanceChanged(), false,
                    composer, 0, 10);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Body of the fast-operation container. It walks uiState's fast operations in order and emits
     * a FastOperationRow for each, with a 1dp divider line between consecutive rows. Example:
     * three operations give row, divider, row, divider, row.
     */
    public static Unit FastOperationsListContent(MyCardInfoUiState uiState, CardInfoCallbacks callbacks,
            Composer composer, int $changed) {
        if (composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1306572125, $changed, -1,
                        "uz.click.evo.screens.mycards.info.components.FastOperationsList.<anonymous> (MyCardInfoOperations.kt:388)");
            }
            Iterator iterator = uiState.getFastOperations().iterator();
            int index = 0;
            while (iterator.hasNext()) {
                Object item = iterator.next();
                int nextIndex = index + 1;
                // index is an int counter. This guard calls throwIndexOverflow if the counter has
                // wrapped negative.
                if (index < 0) {
                    CollectionChecks.throwIndexOverflow();
                }
                MyCardInfoFastOperation fastOperation = (MyCardInfoFastOperation) item;
                // divider between consecutive rows
                if (index > 0) {
                    composer.startReplaceGroup(-553474245);
                    BoxKt.Box(BackgroundKt.background$default(SizeKt.height(
                            SizeKt.fillMaxWidth$default(Modifier.Companion, 0.0F, 1, null), Dp.constructorImpl(1.0F)),
                            AppTheme.getColors(composer, 0).getBorder().getDivider(), null, 2, null), composer, 0);
                } else {
                    composer.startReplaceGroup(-567099675);
                }
                composer.endReplaceGroup();
                // Rows get no flags and $default 4, so each compares its operation and callbacks
                // itself and uses Modifier.Companion.
                FastOperationRow(fastOperation, callbacks, null, composer, 0, 4);
                index = nextIndex;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for OperationRow. It forwards all captured values, including the resolved
     * colours, with bit 0 set in $changed.
     */
    public static Unit OperationRowScope(Painter painter, String title, Function0 onClick, Modifier modifier,
            long iconColor, long textColor, boolean showChevron, Function2 trailingContent, int $changed, int $default,
            Composer composer, int force) {
        OperationRow(painter, title, onClick, modifier, iconColor, textColor, showChevron, trailingContent, composer,
                ChangedFlags.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for FrameContainer, forwarding the captured modifier and content lambda.
     */
    public static Unit FrameContainerScope(Modifier modifier, Function2 content, int $changed, int $default,
            Composer composer, int force) {
        FrameContainer(modifier, content, composer, ChangedFlags.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for FastOperationsList, forwarding uiState, callbacks and the resolved
     * modifier.
     */
    public static Unit FastOperationsListScope(MyCardInfoUiState uiState, CardInfoCallbacks callbacks, Modifier modifier,
            int $changed, int $default, Composer composer, int force) {
        FastOperationsList(uiState, callbacks, modifier, composer, ChangedFlags.updateChangedFlags($changed | 1),
                $default);
        return Unit.INSTANCE;
    }

    /**
     * Body of the confirm-card notice: a centred message in the subtitle style above a full-width
     * primary button that calls onClick.
     */
    public static Unit ConfirmCardFrameContent(Function0 onClick, boolean loading, Composer composer, int $changed) {
        if (composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-516283755, $changed, -1,
                        "uz.click.evo.screens.mycards.info.components.ConfirmCardFrame.<anonymous> (MyCardInfoOperations.kt:363)");
            }
            String message = StringResources.stringResource(SdkResourceIds.confirm_card_message, composer, 0);
            Modifier.Companion companion = Modifier.Companion;
            TextKt.Text(message, SizeKt.fillMaxWidth$default(companion, 0.0F, 1, null),
                    AppTheme.getColors(composer, 0).getText().getPrimary(), 0L, null, null, null, 0L, null,
                    TextAlign.box(TextAlign.Companion.getCenter()), 0L, 0, false, 0, 0, null,
                    AppTheme.getTypography(composer, 0).getSubtitle(), composer, 48, 0, 65016);
            // Unlike the other notice buttons, this call's $default mask is 1976 instead of 2040,
            // which keeps the seventh argument in effect, so the loading flag reaches
            // PrimaryButton.
            ButtonsKt.PrimaryButton(StringResources.stringResource(SdkResourceIds.confirm_card_action, composer, 0),
                    onClick,
                    PaddingKt.paddingSides$default(SizeKt.fillMaxWidth$default(companion, 0.0F, 1, null), 0.0F,
                            Dp.constructorImpl(16.0F), 0.0F, 0.0F, 13, null),
                    null, null, false, loading, null, 0.0F, null, 0, composer, 384, 0, 1976);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for UserFraudFrame, with blockReason and onClick passed back as captured.
     */
    public static Unit UserFraudFrameScope(String blockReason, Function0 onClick, Modifier modifier, int $changed,
            int $default, Composer composer, int force) {
        UserFraudFrame(blockReason, onClick, modifier, composer, ChangedFlags.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for OperationContainer, forwarding the captured modifier and content.
     */
    public static Unit OperationContainerScope(Modifier modifier, Function2 content, int $changed, int $default,
            Composer composer, int force) {
        OperationContainer(modifier, content, composer, ChangedFlags.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for FastOperationRow, forwarding the operation, callbacks and resolved
     * modifier.
     */
    public static Unit FastOperationRowScope(MyCardInfoFastOperation fastOperation, CardInfoCallbacks callbacks,
            Modifier modifier, int $changed, int $default, Composer composer, int force) {
        FastOperationRow(fastOperation, callbacks, modifier, composer, ChangedFlags.updateChangedFlags($changed | 1),
                $default);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for TopOperationsRow, with bit 0 set so the row and its cells rebuild.
     */
    public static Unit TopOperationsRowScope(MyCardInfoTopOperationsUiState topOperations, CardInfoCallbacks callbacks,
            Modifier modifier, int $changed, int $default, Composer composer, int force) {
        TopOperationsRow(topOperations, callbacks, modifier, composer, ChangedFlags.updateChangedFlags($changed | 1),
                $default);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for TopOperationItem, forwarding painter, title, enabled and onClick as
     * captured.
     */
    public static Unit TopOperationItemScope(Painter painter, String title, boolean enabled, Function0 onClick,
            Modifier modifier, int $changed, int $default, Composer composer, int force) {
        TopOperationItem(painter, title, enabled, onClick, modifier, composer,
                ChangedFlags.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for ConfirmCardFrame. loading stays first, matching ConfirmCardFrame's
     * parameter order.
     */
    public static Unit ConfirmCardFrameScope(boolean loading, Function0 onClick, Modifier modifier, int $changed,
            int $default, Composer composer, int force) {
        ConfirmCardFrame(loading, onClick, modifier, composer, ChangedFlags.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }

    /**
     * Body of the identification notice: a centred subtitle-style message and a full-width primary
     * button that calls onClick, with 16dp from paddingSides' second value.
     */
    public static Unit IdentificationFrameContent(Function0 onClick, Composer composer, int $changed) {
        if (composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(6698211, $changed, -1,
                        "uz.click.evo.screens.mycards.info.components.IdentificationFrame.<anonymous> (MyCardInfoOperations.kt:270)");
            }
            String message = StringResources.stringResource(SdkResourceIds.identification_message, composer, 0);
            Modifier.Companion companion = Modifier.Companion;
            TextKt.Text(message, SizeKt.fillMaxWidth$default(companion, 0.0F, 1, null),
                    AppTheme.getColors(composer, 0).getText().getPrimary(), 0L, null, null, null, 0L, null,
                    TextAlign.box(TextAlign.Companion.getCenter()), 0L, 0, false, 0, 0, null,
                    AppTheme.getTypography(composer, 0).getSubtitle(), composer, 48, 0, 65016);
            ButtonsKt.PrimaryButton(StringResources.stringResource(SdkResourceIds.identification_action, composer, 0),
                    onClick,
                    PaddingKt.paddingSides$default(SizeKt.fillMaxWidth$default(companion, 0.0F, 1, null), 0.0F,
                            Dp.constructorImpl(16.0F), 0.0F, 0.0F, 13, null),
                    null, null, false, false, null, 0.0F, null, 0, composer, 384, 0, 2040);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for the whole operations column, forwarding uiState, texts, callbacks and the
     * resolved modifier.
     */
    public static Unit MyCardInfoOperationsScope(MyCardInfoUiState uiState, MyCardInfoTexts texts,
            CardInfoCallbacks callbacks, Modifier modifier, int $changed, int $default, Composer composer, int force) {
        MyCardInfoOperations(uiState, texts, callbacks, modifier, composer,
                ChangedFlags.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }

    /**
     * Confirm-card notice: a FrameContainer holding ConfirmCardFrameContent. loading is the first
     * parameter and compared by value, so a change in it rebuilds the notice and its button.
     */
    public static final void ConfirmCardFrame(boolean loading, Function0 onClick, Modifier modifier, Composer composer,
            int $changed, int $default) {
        Composer tmpCompositionRestartGroup = composer.startRestartGroup(-1736157321);
        int $dirty;
        if (($changed & 6) == 0) {
            $dirty = (tmpCompositionRestartGroup.changed(loading) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= tmpCompositionRestartGroup.changedInstance(onClick) ? 32 : 16;
        }
        int modifierDefault = $default & 4;
        if (modifierDefault != 0) {
            $dirty |= 0x180;
        } else if (($changed & 0x180) == 0) {
            $dirty |= tmpCompositionRestartGroup.changed(modifier) ? 256 : 128;
        }
        // Skipped only when loading, onClick and modifier all read unchanged (146) and bit 0 is
        // clear.
        if (tmpCompositionRestartGroup.shouldExecute(($dirty & 0x93) != 146, $dirty & 1)) {
            if (modifierDefault != 0) {
                modifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1736157321, $dirty, -1,
                        "uz.click.evo.screens.mycards.info.components.ConfirmCardFrame (MyCardInfoOperations.kt:361)");
            }
            FrameContainer(modifier, ComposableLambdaKt.rememberComposableLambda(-516283755, true,
                    (Function2) (innerComposer, innerChanged) -> ConfirmCardFrameContent(onClick, loading,
                            (Composer) innerComposer, (Integer) innerChanged),
                    tmpCompositionRestartGroup, 54), tmpCompositionRestartGroup, $dirty >> 6 & 0xe | 0x30, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            tmpCompositionRestartGroup.skipToGroupEnd();
        }
        Modifier finalModifier = modifier;
        ScopeUpdateScope scopeUpdateScope = tmpCompositionRestartGroup.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope((scopeComposer, force) -> ConfirmCardFrameScope(loading, onClick,
                    finalModifier, $changed, $default, (Composer) scopeComposer, (Integer) force));
        }
    }

    /**
     * Clickable expiry warning card: a warning-tinted 24dp icon followed by the message, in which
     * the highlight text is underlined. Unlike FrameContainer, the whole card is clickable and
     * laid out as a top-aligned row.
     */
    public static final void ExpiryWarningFrame(Function0 onClick, Modifier modifier, Composer composer, int $changed,
            int $default) {
        int $dirty = $changed;
        Composer tmpCompositionRestartGroup = composer.startRestartGroup(-1114394878);
        // onClick is the only tracked lambda, compared by identity.
        if (($changed & 6) == 0) {
            $dirty = (tmpCompositionRestartGroup.changedInstance(onClick) ? 4 : 2) | $changed;
        }
        int modifierDefault = $default & 2;
        Modifier modifier2;
        if (modifierDefault != 0) {
            $dirty |= 0x30;
            modifier2 = modifier;
        } else if (($changed & 0x30) == 0) {
            modifier2 = modifier;
            $dirty |= tmpCompositionRestartGroup.changed(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        if (tmpCompositionRestartGroup.shouldExecute(($dirty & 0x13) != 18, $dirty & 1)) {
            if (modifierDefault != 0) {
                modifier2 = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1114394878, $dirty, -1,
                        "uz.click.evo.screens.mycards.info.components.ExpiryWarningFrame (MyCardInfoOperations.kt:291)");
            }
            String message = StringResources.stringResource(SdkResourceIds.expiry_warning_message,
                    tmpCompositionRestartGroup, 0);
            String highlight = StringResources.stringResource(SdkResourceIds.expiry_warning_highlight,
                    tmpCompositionRestartGroup, 0);
            // Same card styling as FrameContainer, but clickable sits between background and
            // padding. The touch area therefore covers the card including its 14dp inner padding,
            // but not the outer 12dp spacing.
            Modifier modifier3 = PaddingKt.padding(ClickableKt.clickable$default(BackgroundKt.background$default(
                    ClipKt.clip(PaddingKt.paddingSides$default(SizeKt.fillMaxWidth$default(modifier2, 0.0F, 1, null),
                            0.0F, Dp.constructorImpl(12.0F), 0.0F, 0.0F, 13, null),
                            RoundedCornerShapeKt.RoundedCornerShape(Dp.constructorImpl(10.0F))),
                    AppTheme.getColors(tmpCompositionRestartGroup, 0).getBackground().getCard(), null, 2, null), false,
                    null, null, null, onClick, 15, null), Dp.constructorImpl(14.0F));
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(),
                    Alignment.Companion.getTop(), tmpCompositionRestartGroup, 0);
            int compoundKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(tmpCompositionRestartGroup, 0));
            CompositionLocalMap currentCompositionLocalMap = tmpCompositionRestartGroup.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(tmpCompositionRestartGroup, modifier3);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 factory = nodeCompanion.getConstructor();
            if (tmpCompositionRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            tmpCompositionRestartGroup.startReusableNode();
            if (tmpCompositionRestartGroup.getInserting()) {
                tmpCompositionRestartGroup.createNode(factory);
            } else {
                tmpCompositionRestartGroup.useNode();
            }
            Composer updater = Updater.constructorImpl(tmpCompositionRestartGroup);
            Updater.setImpl(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            Updater.setImpl(updater, currentCompositionLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
            Updater.setImpl(updater, compoundKeyHash, nodeCompanion.getSetCompositeKeyHash());
            Updater.reconcileImpl(updater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            Updater.setImpl(updater, materialized, nodeCompanion.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // The icon's preset flags (0x1b0) mark its content-description and modifier slots, so
            // only the painter is compared.
            Painter warningPainter = PainterResources.painterResource(DrawableIds.ic_warning, tmpCompositionRestartGroup, 0);
            Modifier.Companion companion = Modifier.Companion;
            IconKt.Icon(warningPainter, null, SizeKt.size(companion, Dp.constructorImpl(24.0F)),
                    AppTheme.getColors(tmpCompositionRestartGroup, 0).getIcon().getWarning(), tmpCompositionRestartGroup,
                    Painter.$stable | 0x1b0, 0);
            // the highlighted part of the message gets its own span style
            AnnotatedString.Builder builder = new AnnotatedString.Builder(0, 1, null);
            // highlightStart is the value StringsKt.r0 returns for highlight within message.
            // Example: if it yields 19 for a 28-character message with a 9-character highlight,
            // characters 0 to 18 stay plain, 19 to 27 are underlined, and substring(28) adds
            // nothing. A negative value appends the message unstyled.
            int highlightStart = StringsKt.r0(message, highlight, 0, false, 6, null);
            if (highlightStart >= 0) {
                builder.append(message.substring(0, highlightStart));
                int styleIndex = builder.pushStyle(new SpanStyle(0L, 0L, null, null, null, null, null, 0L, null, null, null,
                        0L, TextDecoration.Companion.getUnderline(), null, null, null, 61439, null));
                // pop is in finally so the underline style is closed even if append throws,
                // keeping the text after the highlight unstyled.
                try {
                    builder.append(highlight);
                    Unit result = Unit.INSTANCE;
                } finally {
                    builder.pop(styleIndex);
                }
                builder.append(message.substring(highlightStart + highlight.length()));
            } else {
                builder.append(message);
            }
            // weight 1 with 6dp as paddingSides' first value lets the text wrap within the space
            // right of the icon.
            TextKt.Text(builder.toAnnotatedString(), PaddingKt.paddingSides$default(
                    RowScope.weight$default(rowScope, companion, 1.0F, false, 2, null), Dp.constructorImpl(6.0F), 0.0F,
                    0.0F, 0.0F, 14, null), AppTheme.getColors(tmpCompositionRestartGroup, 0).getText().getPrimary(), 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    AppTheme.getTypography(tmpCompositionRestartGroup, 0).getSubtitle(), tmpCompositionRestartGroup, 0, 0,
                    131064);
            tmpCompositionRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            tmpCompositionRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScope = tmpCompositionRestartGroup.endRestartGroup();
        if (scopeUpdateScope != null) {
            Modifier finalModifier = modifier2;
            scopeUpdateScope.updateScope((scopeComposer, force) -> ExpiryWarningFrameScope(onClick, finalModifier,
                    $changed, $default, (Composer) scopeComposer, (Integer) force));
        }
    }

    /**
     * Turns one fast operation into an OperationRow. resolveOperationInfo supplies the icon, title
     * and chevron. Only the OVERALL_BALANCE type gets the FastOperationLabel checkbox as trailing
     * content, and a tap reports the operation's type through FastOperationRowClick.
     */
    public static final void FastOperationRow(MyCardInfoFastOperation fastOperation, CardInfoCallbacks callbacks,
            Modifier modifier, Composer composer, int $changed, int $default) {
        int $dirty = $changed;
        Composer tmpCompositionRestartGroup = composer.startRestartGroup(-607162770);
        if (($changed & 6) == 0) {
            $dirty = (tmpCompositionRestartGroup.changed(fastOperation) ? 4 : 2) | $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= tmpCompositionRestartGroup.changed(callbacks) ? 32 : 16;
        }
        int modifierDefault = $default & 4;
        Modifier modifier2;
        if (modifierDefault != 0) {
            $dirty |= 0x180;
            modifier2 = modifier;
        } else if (($changed & 0x180) == 0) {
            modifier2 = modifier;
            $dirty |= tmpCompositionRestartGroup.changed(modifier) ? 256 : 128;
        } else {
            modifier2 = modifier;
        }
        // noChange is the 0 used when fastOperation's slot does not read as changed.
        int noChange = 0;
        if (tmpCompositionRestartGroup.shouldExecute(($dirty & 0x93) != 146, $dirty & 1)) {
            if (modifierDefault != 0) {
                modifier2 = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-607162770, $dirty, -1,
                        "uz.click.evo.screens.mycards.info.components.FastOperationRow (MyCardInfoOperations.kt:410)");
            }
            OperationInfo operationInfo = resolveOperationInfo(fastOperation.getType());
            Painter painter = PainterResources.painterResource(operationInfo.getIconRes(), tmpCompositionRestartGroup, 0);
            String title = StringResources.stringResource(operationInfo.getTitleRes(), tmpCompositionRestartGroup, 0);
            boolean showChevron = operationInfo.getShowChevron();
            ComposableLambda trailingContent;
            // Because the checkbox is trailing content, the overall-balance row gets no vertical
            // padding and no chevron, whatever showChevron says.
            if (fastOperation.getType() == CardOperationType.OVERALL_BALANCE) {
                tmpCompositionRestartGroup.startReplaceGroup(-1878270364);
                trailingContent = ComposableLambdaKt.rememberComposableLambda(1274527765, true,
                        (Function2) (innerComposer, innerChanged) -> FastOperationLabel(fastOperation, callbacks,
                                (Composer) innerComposer, (Integer) innerChanged),
                        tmpCompositionRestartGroup, 54);
                tmpCompositionRestartGroup.endReplaceGroup();
            } else {
                tmpCompositionRestartGroup.startReplaceGroup(-1878063656);
                tmpCompositionRestartGroup.endReplaceGroup();
                trailingContent = null;
            }
            // the click handler is remembered until the operation or the callbacks change
            int invalid = (($dirty & 0x70) == 32 ? 1 : 0) | (($dirty & 0xe) == 4 ? 1 : noChange);
            // The click lambda is rebuilt when callbacks' slot reads 32 or fastOperation's reads
            // 4, that is, when changed() reported a difference. Otherwise the lambda stored on the
            // previous pass is reused. Example: same operation but an unequal callbacks object
            // gives 32, and a new lambda is stored.
            Object onClick = tmpCompositionRestartGroup.rememberedValue();
            if (invalid != 0 || onClick == Composer.Companion.getEmpty()) {
                onClick = (Function0) () -> FastOperationRowClick(callbacks, fastOperation);
                tmpCompositionRestartGroup.updateRememberedValue(onClick);
            }
            // The flags move modifier's slot from 0x180 to OperationRow's 0x1c00 by shifting 3.
            // $default 48 makes both colours the theme primaries, so the 0L values are replaced.
            OperationRow(painter, title, (Function0) onClick, modifier2, 0L, 0L, showChevron, trailingContent,
                    tmpCompositionRestartGroup, Painter.$stable | $dirty << 3 & 0x1c00, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            tmpCompositionRestartGroup.skipToGroupEnd();
        }
        Modifier finalModifier = modifier2;
        ScopeUpdateScope scopeUpdateScope = tmpCompositionRestartGroup.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope((scopeComposer, force) -> FastOperationRowScope(fastOperation, callbacks,
                    finalModifier, $changed, $default, (Composer) scopeComposer, (Integer) force));
        }
    }

    /**
     * Click action for a fast-operation row: it forwards the operation's type, not the operation
     * itself, to onFastOperationClick.
     */
    public static final Unit FastOperationRowClick(CardInfoCallbacks callbacks, MyCardInfoFastOperation fastOperation) {
        callbacks.getOnFastOperationClick().invoke(fastOperation.getType());
        return Unit.INSTANCE;
    }

    /**
     * Wraps the fast-operation rows in one OperationContainer, with 20dp as paddingSides' second
     * value added to the caller's modifier. Content flag 48 spares the container a change check on
     * the remembered lambda.
     */
    public static final void FastOperationsList(MyCardInfoUiState uiState, CardInfoCallbacks callbacks, Modifier modifier,
            Composer composer, int $changed, int $default) {
        int $dirty = $changed;
        Composer tmpCompositionRestartGroup = composer.startRestartGroup(255562763);
        if (($changed & 6) == 0) {
            $dirty = (tmpCompositionRestartGroup.changed(uiState) ? 4 : 2) | $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= tmpCompositionRestartGroup.changed(callbacks) ? 32 : 16;
        }
        int modifierDefault = $default & 4;
        Modifier modifier2;
        if (modifierDefault != 0) {
            $dirty |= 0x180;
            modifier2 = modifier;
        } else if (($changed & 0x180) == 0) {
            modifier2 = modifier;
            $dirty |= tmpCompositionRestartGroup.changed(modifier) ? 256 : 128;
        } else {
            modifier2 = modifier;
        }
        if (tmpCompositionRestartGroup.shouldExecute(($dirty & 0x93) != 146, $dirty & 1)) {
            if (modifierDefault != 0) {
                modifier2 = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(255562763, $dirty, -1,
                        "uz.click.evo.screens.mycards.info.components.FastOperationsList (MyCardInfoOperations.kt:386)");
            }
            OperationContainer(PaddingKt.paddingSides$default(modifier2, 0.0F, Dp.constructorImpl(20.0F), 0.0F, 0.0F, 13,
                    null),
                    ComposableLambdaKt.rememberComposableLambda(-1306572125, true,
                            (Function2) (innerComposer, innerChanged) -> FastOperationsListContent(uiState, callbacks,
                                    (Composer) innerComposer, (Integer) innerChanged),
                            tmpCompositionRestartGroup, 54),
                    tmpCompositionRestartGroup, 48, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            tmpCompositionRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScope = tmpCompositionRestartGroup.endRestartGroup();
        if (scopeUpdateScope != null) {
            Modifier finalModifier = modifier2;
            scopeUpdateScope.updateScope((scopeComposer, force) -> FastOperationsListScope(uiState, callbacks,
                    finalModifier, $changed, $default, (Composer) scopeComposer, (Integer) force));
        }
    }
}
