/*
 * Draws a subscription-details bottom sheet as a tree of composable functions.
 * P2pSubscriptionBottomSheet passes bottomSheetContent to appBottomSheet. That content stacks a
 * fixed header, then a scrolling column holding an optional top banner, the limit card and the
 * tariff card, then the action buttons. Every composable here works the same way: open a restart
 * group, fold per-parameter change bits from `changed` and `defaults` into `dirty`, run the body
 * only when shouldExecute agrees, emit layout nodes in strictly paired startNode/endNode order,
 * and register a restart function that re-enters with bit 0 forced. P2pSubscriptionContentPreview
 * draws the same content without the sheet, using no-op handlers.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public abstract class P2pSubscriptionBottomSheetKt {
    /**
     * Action handler for the preview. It takes the clicked action, ignores it and returns Unit, so
     * it fits the Function1 slot that SubscriptionActions expects.
     */
    public static final Unit previewActionNoop(P2pSubscriptionActionState action) {
        return Unit.INSTANCE;
    }

    /**
     * Draws one button for an action: a filled Button for Primary, an OutlinedButton for
     * Secondary. `changed` packs each parameter into a three-bit slot: text at 0x6, type at 0x30,
     * onClick at 0x180, modifier at 0xc00. In each slot the lower bit means "same" and the upper
     * bit means "different", and bit 0 of the word forces a run. Bit 3 of `defaults` (value 8)
     * means the caller left the modifier out, and the body then substitutes Modifier3.Companion.
     */
    public static final void SubscriptionActionButton(String text, ButtonType type, Function0 onClick, Modifier3 modifier, Composer2 composer, int changed, int defaults) {
        int dirty = changed;
        Composer2 restarted = composer.startRestartGroup(-1983906496);
        if ((changed & 6) == 0) {
            // The composer is asked only when the caller left the text slot empty. It compares the
            // text with the stored value and records it, giving 4 (different) or 2 (same), which
            // is OR-ed over the caller's bits.
            dirty = (restarted.changed(text) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            // The enum is compared through its ordinal. The slot therefore reflects which button
            // kind was chosen, as an int, not the enum object itself.
            dirty |= restarted.changed(type.ordinal()) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            // changedInstance compares the lambda by identity. A caller that builds a fresh lambda
            // on every pass makes this slot report 256 (different) each time, so remembering the
            // callback upstream is what lets the button skip.
            dirty |= restarted.changedInstance(onClick) ? 256 : 128;
        }
        int modifierDefault = defaults & 8;
        Modifier3 actualModifier;
        if (modifierDefault != 0) {
            // A defaulted modifier gets both slot bits (0xc00). The skip test below looks only at
            // the low bit 0x400, which is set, so a defaulted modifier never forces a rerun by
            // itself.
            dirty |= 0xc00;
            actualModifier = modifier;
        } else if ((changed & 0xc00) == 0) {
            actualModifier = modifier;
            dirty |= restarted.changed(modifier) ? 2048 : 1024;
        } else {
            actualModifier = modifier;
        }
        // The body runs unless (dirty & 0x493) equals 1170, that is, unless bit 0 is clear and the
        // "same" bit is set in all four slots (2+16+128+1024). Example: the text changed, giving
        // slot value 4, so bit value 2 is missing, the sum is 1168 and the body reruns. If every
        // slot is 2/16/128/1024 the whole group is skipped.
        if (restarted.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            if (modifierDefault != 0) {
                // The real default is substituted only in the executing branch. On a skipped pass
                // actualModifier keeps whatever the caller passed, and that is the value the
                // restart lambda captures.
                actualModifier = Modifier3.Companion;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1983906496, dirty, -1,
                        "uz.click.evo.screens.transfer.p2p.SubscriptionActionButton (P2pSubscriptionBottomSheet.kt:616)");
            }
            // Each case opens its own replaceable group with a distinct key. If the type flips
            // between passes, the old button's slots are discarded rather than reused by the other
            // button kind.
            switch (type) {
                case Primary:
                    {
                        restarted.startReplaceableGroup(486752969);
                        // shifted = dirty >> 3 moves the caller's slots into Button's argument
                        // order. Text stays in 0xe through dirty & 0xe. onClick moves from 0x380
                        // down to 0x70, the second argument. The modifier moves from 0x1c00 down
                        // to 0x380, the third. The type slot lands in bits 1-2 of shifted and is
                        // masked away.
                        int shifted = dirty >> 3;
                        Button.Button(text, onClick, actualModifier, null, null, false, false, null, 0.0F, null, 0, restarted,
                                dirty & 0xe | shifted & 0x70 | shifted & 0x380, 0, 2040);
                        restarted.endReplaceableGroup();
                        break;
                    }
                case Secondary:
                    restarted.startReplaceableGroup(486953477);
                    // OutlinedButton takes the modifier first, so its flags are rebuilt
                    // differently. dirty >> 9 & 0xe moves the modifier into slot 0. dirty << 3 &
                    // 0x70 moves text into slot 1. dirty << 6 & 0xe000 moves onClick into slot 4,
                    // matching its fifth position in the call.
                    OutlinedButton.OutlinedButton(actualModifier, text, 0L, null, onClick, 0.0F, null, null, null, false, false, 0.0F, restarted,
                            dirty >> 9 & 0xe | dirty << 3 & 0x70 | dirty << 6 & 0xe000, 0, 4076);
                    restarted.endReplaceableGroup();
                    break;
                default:
                    // Any other ButtonType value draws nothing: it opens and closes an empty
                    // group, calls unnamed.Unreachable.throwUnsupported and returns from the
                    // method.
                    restarted.startReplaceableGroup(431342088);
                    restarted.endReplaceableGroup();
                    unnamed.Unreachable.throwUnsupported();
                    return;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            // On a skipped pass the composer jumps over everything emitted last time, so the
            // existing button stays exactly as it was.
            restarted.skipToGroupEnd();
        }
        // endRestartGroup may return null. When it returns a scope, the stored lambda re-enters
        // through restartSubscriptionActionButton with the original `changed` and `defaults`, not
        // the computed `dirty`.
        ScopeUpdateScope scope = restarted.endRestartGroup();
        if (scope != null) {
            // Copied into an effectively final local so the lambda can capture the modifier
            // resolved on this pass.
            Modifier3 finalModifier = actualModifier;
            scope.updateScope((updatedComposer, ignored) -> restartSubscriptionActionButton(text, type, onClick, finalModifier, changed, defaults,
                    (Composer2) updatedComposer, (Integer) ignored));
        }
    }

    /**
     * Stacks one full-width button per action in a column, spaced by the theme's normal padding.
     * Each button's click reports its own action to onAction. Slots are actions at 0x6, onAction
     * at 0x30 and modifier at 0x180. Bit 2 of `defaults` (value 4) marks the modifier as left out.
     * An empty list still emits the column node, just with no children.
     */
    public static final void SubscriptionActions(ItemList2 actions, Function1 onAction, Modifier3 modifier, Composer2 composer, int changed, int defaults) {
        int dirty = changed;
        Composer2 restarted = composer.startRestartGroup(-657544726);
        if ((changed & 6) == 0) {
            dirty = (restarted.changed(actions) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restarted.changedInstance(onAction) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        Modifier3 actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0x180;
            actualModifier = modifier;
        } else if ((changed & 0x180) == 0) {
            actualModifier = modifier;
            dirty |= restarted.changed(modifier) ? 256 : 128;
        } else {
            actualModifier = modifier;
        }
        // With three parameters the mask is 1+2+16+128 = 0x93. The body is skipped only when the
        // masked word is 146: actions, onAction and modifier all reported "same" and no forced
        // run.
        if (restarted.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (modifierDefault != 0) {
                actualModifier = Modifier3.Companion;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-657544726, dirty, -1,
                        "uz.click.evo.screens.transfer.p2p.SubscriptionActions (P2pSubscriptionBottomSheet.kt:594)");
            }
            // The spacing between buttons comes from the theme's normal padding, which is read
            // through the composer on every executing pass.
            MeasurePolicy2 measurePolicy = ColumnKt2.columnMeasurePolicy(Arrangement2.INSTANCE.spacedBy(ThemeAliasKt.getAppPadding(restarted, 0).getNormal()),
                    Alignment2.Companion.getStart(), restarted, 0);
            // The key hash, the local map and the materialized modifier are gathered before
            // startNode and written into the node by the updater below. Every layout node in this
            // file is built with this same sequence.
            int keyHash = Long.hashCode(CompositionKeys.getCurrentCompositeKeyHash(restarted, 0));
            CompositionLocalMap2 localMap = restarted.currentCompositionLocalScope();
            Modifier3 materialized = ComposedModifierKt2.materializeModifier(restarted, actualModifier);
            ComposeUiNode2.Companion node = ComposeUiNode2.Companion;
            Function0 constructor = node.getConstructor();
            // Without an applier the composer cannot build nodes, so invalidApplier is called
            // before any node work begins.
            if (restarted.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            // On first insertion (getInserting true) a new node is built from the constructor. On
            // later passes the existing node is reused and only its properties are refreshed by
            // the Updater2 calls. This startNode is matched by the endNode after the loop.
            restarted.startNode();
            if (restarted.getInserting()) {
                restarted.createNode(constructor);
            } else {
                restarted.useNode();
            }
            Composer2 updater = Updater2.constructorImpl(restarted);
            // Measure policy, composition locals and key hash are set first, then init runs the
            // deactivation assertion, and the modifier is applied last.
            Updater2.set(updater, measurePolicy, node.getSetMeasurePolicy());
            Updater2.set(updater, localMap, node.getSetResolvedCompositionLocals());
            Updater2.set(updater, keyHash, node.getSetCompositeKeyHash());
            Updater2.init(updater, node.getApplyOnDeactivatedNodeAssertion());
            Updater2.set(updater, materialized, node.getSetModifier());
            ColumnScopeInstance2 columnScope = ColumnScopeInstance2.INSTANCE;
            // The whole loop sits in one replaceable group, so a change in the number of actions
            // is absorbed inside this group instead of shifting the slots that follow.
            restarted.startReplaceableGroup(-918172042);
            for (P2pSubscriptionActionState action : (Iterable<P2pSubscriptionActionState>) actions) {
                String text = action.getText();
                ButtonType type = action.getType();
                // (dirty & 0x70) == 32 means onAction was reported "different". The
                // non-short-circuit | makes restarted.changed(action) run on every iteration
                // whatever onAction did, so the composer sees the same sequence of calls on each
                // pass.
                boolean invalid = (dirty & 0x70) == 32 | restarted.changed(action);
                // Remembered values are read by position, so the nth button picks up the lambda
                // stored for the nth action. A new lambda is built only when the slot is empty,
                // when onAction changed, or when the action at that position changed.
                Object onClick = restarted.rememberedValue();
                if (invalid || onClick == Composer2.Companion.getEmpty()) {
                    // The lambda captures this iteration's action. A click therefore reports
                    // exactly the action whose button was pressed, via onActionClick.
                    onClick = (Function0) () -> onActionClick(onAction, action);
                    restarted.updateRememberedValue(onClick);
                }
                // Flag 3072 (0xc00) marks the modifier slot static, because a fresh fillMaxWidth
                // modifier is passed each time. Text, type and onClick are left for the button to
                // compare itself.
                SubscriptionActionButton(text, type, (Function0) onClick, SizeModifiers.fillMaxWidth$default(Modifier3.Companion, 0.0F, 1, null), restarted, 3072, 0);
            }
            restarted.endReplaceableGroup();
            restarted.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            restarted.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restarted.endRestartGroup();
        if (scope != null) {
            Modifier3 finalModifier = actualModifier;
            scope.updateScope((updatedComposer, ignored) -> restartSubscriptionActions(actions, onAction, finalModifier, changed, defaults,
                    (Composer2) updatedComposer, (Integer) ignored));
        }
    }

    /**
     * Body of each remembered button lambda: it passes the action to onAction and returns Unit.
     */
    public static final Unit onActionClick(Function1 onAction, P2pSubscriptionActionState action) {
        onAction.invoke(action);
        return Unit.INSTANCE;
    }

    /**
     * Draws a status pill for a plan. The title and the badge style both come from
     * P2pSubscriptionMapper, keyed by the badge's status, and the text uses the theme's small
     * label style. Slots are badge at 0x6 and modifier at 0x30, and bit 1 of `defaults` (value 2)
     * marks the modifier as left out.
     */
    public static final void SubscriptionBadge(PlanStatusBadge badge, Modifier3 modifier, Composer2 composer, int changed, int defaults) {
        int dirty = changed;
        Composer2 restarted = composer.startRestartGroup(-760852136);
        if ((changed & 6) == 0) {
            dirty = (restarted.changed(badge) ? 4 : 2) | changed;
        }
        int modifierDefault = defaults & 2;
        if (modifierDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= restarted.changed(modifier) ? 32 : 16;
        }
        ScopeUpdateScope scope;
        Function2 restart;
        if (restarted.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (modifierDefault != 0) {
                modifier = Modifier3.Companion;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-760852136, dirty, -1,
                        "uz.click.evo.screens.transfer.p2p.SubscriptionBadge (P2pSubscriptionBottomSheet.kt:490)");
            }
            // The title is resolved during composition because statusTitle takes the composer as
            // an argument.
            String title = P2pSubscriptionMapper.statusTitle(badge.getStatus(), restarted, 0);
            // No title for this status: nothing is drawn.
            if (title == null) {
                if (ComposerTracing.isTraceInProgress()) {
                    ComposerTracing.traceEventEnd();
                }
                // Even this exit must end the trace and the restart group and register its own
                // restart lambda, so that a later invalidation can re-enter and draw the badge
                // once its status has a title.
                scope = restarted.endRestartGroup();
                if (scope != null) {
                    Modifier3 earlyModifier = modifier;
                    restart = (updatedComposer, ignored) -> restartSubscriptionBadgeEarly(badge, earlyModifier, changed, defaults,
                            (Composer2) updatedComposer, (Integer) ignored);
                    scope.updateScope(restart);
                    return;
                }
                return;
            }
            // The style is resolved only after a title was found, so statuses without a title
            // never reach statusBadgeStyle.
            BadgeStyle style = P2pSubscriptionMapper.statusBadgeStyle(badge.getStatus());
            TextStyle2 textStyle = ThemeAliasKt.getAppTypo(restarted, 0).getLabelSmall();
            Modifier3 badgeModifier = modifier;
            // dirty >> 3 & 0xe moves the modifier's slot (0x30) into Badge's first slot, where the
            // modifier sits. The 240 defaults mask leaves the trailing arguments at their
            // defaults.
            Badges.Badge(badgeModifier, title, textStyle, style, 0.0F, 0.0F, null, null, restarted, dirty >> 3 & 0xe, 240);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
            // Writes back the modifier the badge was drawn with, so the restart lambda below
            // captures the same resolved value.
            modifier = badgeModifier;
        } else {
            restarted.skipToGroupEnd();
        }
        scope = restarted.endRestartGroup();
        if (scope == null) {
            return;
        }
        Modifier3 finalModifier = modifier;
        restart = (updatedComposer, ignored) -> restartSubscriptionBadge(badge, finalModifier, changed, defaults,
                (Composer2) updatedComposer, (Integer) ignored);
        scope.updateScope(restart);
    }

    /**
     * Draws a 76dp-tall full-width header box with two children. The title is centred on one line
     * with ellipsis. A 28dp close icon is pinned to the centre-end and calls onClose when tapped.
     * Slots are title at 0x6, onClose at 0x30 and modifier at 0x180, and bit 2 of `defaults`
     * (value 4) marks the modifier as left out.
     */
    public static final void SubscriptionHeader(String title, Function0 onClose, Modifier3 modifier, Composer2 composer, int changed, int defaults) {
        int dirty = changed;
        Composer2 restarted = composer.startRestartGroup(764454388);
        if ((changed & 6) == 0) {
            dirty = (restarted.changed(title) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restarted.changedInstance(onClose) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        Modifier3 actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0x180;
            actualModifier = modifier;
        } else if ((changed & 0x180) == 0) {
            actualModifier = modifier;
            dirty |= restarted.changed(modifier) ? 256 : 128;
        } else {
            actualModifier = modifier;
        }
        if (restarted.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (modifierDefault != 0) {
                actualModifier = Modifier3.Companion;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(764454388, dirty, -1,
                        "uz.click.evo.screens.transfer.p2p.SubscriptionHeader (P2pSubscriptionBottomSheet.kt:176)");
            }
            // Width and the 76dp height are applied before the medium padding, so the padding is
            // taken out of the 76dp instead of being added around it.
            Modifier3 headerModifier = PaddingKt2.padding(SizeModifiers.height(SizeModifiers.fillMaxWidth$default(actualModifier, 0.0F, 1, null), Dp2.of(76.0F)),
                    ThemeAliasKt.getAppPadding(restarted, 0).getMedium());
            Alignment2.Companion alignment = Alignment2.Companion;
            // TopStart is only the box's default placement. Both children set their own alignment
            // through boxScope.align.
            MeasurePolicy2 measurePolicy = BoxKt2.boxMeasurePolicy(alignment.getTopStart(), false);
            int keyHash = Long.hashCode(CompositionKeys.getCurrentCompositeKeyHash(restarted, 0));
            CompositionLocalMap2 localMap = restarted.currentCompositionLocalScope();
            Modifier3 materialized = ComposedModifierKt2.materializeModifier(restarted, headerModifier);
            ComposeUiNode2.Companion node = ComposeUiNode2.Companion;
            Function0 constructor = node.getConstructor();
            if (restarted.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            restarted.startNode();
            if (restarted.getInserting()) {
                restarted.createNode(constructor);
            } else {
                restarted.useNode();
            }
            Composer2 updater = Updater2.constructorImpl(restarted);
            Updater2.set(updater, measurePolicy, node.getSetMeasurePolicy());
            Updater2.set(updater, localMap, node.getSetResolvedCompositionLocals());
            Updater2.set(updater, keyHash, node.getSetCompositeKeyHash());
            Updater2.init(updater, node.getApplyOnDeactivatedNodeAssertion());
            Updater2.set(updater, materialized, node.getSetModifier());
            BoxScope2 boxScope = BoxScopeInstance2.INSTANCE;
            TextStyle2 titleStyle = ThemeAliasKt.getAppTypo(restarted, 0).getTitleMedium();
            long titleColor = ThemeAliasKt.getAppColor(restarted, 0).getTexts().getPrimary();
            int textAlign = TextAlign2.Companion.getCenter();
            int overflow = TextOverflow2.Companion.getEllipsis();
            Modifier3.Companion companion = Modifier3.Companion;
            // dirty & 0xe passes the title's own change bits straight to Text, whose first
            // argument is also the string. maxLines is 1, and overflow is ellipsis.
            Text.text(title, boxScope.align(companion, alignment.getCenter()), titleColor, 0L, null, null, null, 0L, null, TextAlign2.box(textAlign), 0L, overflow, false, 1, 0, null, titleStyle,
                    restarted, dirty & 0xe, 3120, 54776);
            // The close icon's painter and tint are resolved through the composer on every
            // executing pass.
            Painter2 closeIcon = PainterResources.painterResource(ResourceIds14.icClose, restarted, 0);
            long iconTint = ThemeAliasKt.getAppColor(restarted, 0).getIcons().getPrimary();
            // clickable is applied after size, so the tap target is exactly the 28dp square.
            // Painter2.$stable | 0x30 marks the painter as stable and the null contentDescription
            // slot as static.
            Icon.icon(closeIcon, null, ClickableModifiers.clickable$default(SizeModifiers.size(boxScope.align(companion, alignment.getCenterEnd()), Dp2.of(28.0F)), false, onClose, 1, null), iconTint, restarted,
                    Painter2.$stable | 0x30, 0);
            restarted.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            restarted.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restarted.endRestartGroup();
        if (scope != null) {
            Modifier3 finalModifier = actualModifier;
            scope.updateScope((updatedComposer, ignored) -> restartSubscriptionHeader(title, onClose, finalModifier, changed, defaults,
                    (Composer2) updatedComposer, (Integer) ignored));
        }
    }

    /**
     * Shows text in an InfoBanner whose background is the theme's info colour at 10% alpha. The
     * only tracked parameter is text, so the skip test is (dirty & 3) != 2. The shift dirty << 3 &
     * 0x70 moves the text's bits into the banner's second argument slot.
     */
    public static final void SubscriptionInfoBanner(String text, Composer2 composer, int changed) {
        int dirty = changed;
        Composer2 restarted = composer.startRestartGroup(-1871324878);
        if ((changed & 6) == 0) {
            dirty = (restarted.changed(text) ? 4 : 2) | changed;
        }
        if (restarted.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1871324878, dirty, -1,
                        "uz.click.evo.screens.transfer.p2p.SubscriptionInfoBanner (P2pSubscriptionBottomSheet.kt:278)");
            }
            // copy$default replaces only the alpha with 0.1. Mask 14 leaves the three colour
            // channels as they were. The last argument, 5, leaves the banner's first and third
            // arguments at their defaults.
            InfoBannerKt.InfoBanner(null, text, null, Color2.copy$default(ThemeAliasKt.getAppColor(restarted, 0).getBackgrounds().getInfo(), 0.1F, 0.0F, 0.0F, 0.0F, 14, null), restarted, dirty << 3 & 0x70, 5);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            restarted.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restarted.endRestartGroup();
        if (scope != null) {
            scope.updateScope((updatedComposer, ignored) -> restartSubscriptionInfoBanner(text, changed, (Composer2) updatedComposer, (Integer) ignored));
        }
    }

    /**
     * Draws a limit card. A header row holds the localized title and a caption, a progress bar
     * follows, and a final row holds two LimitValueBlocks: the used amount on the left and the
     * amount left on the right. Only the right block's suffix depends on the amount unit. Slots
     * are limit at 0x6 and modifier at 0x30, and bit 1 of `defaults` marks the modifier as left
     * out.
     */
    public static final void SubscriptionLimitCard(P2pSubscriptionLimitState limit, Modifier3 modifier, Composer2 composer, int changed, int defaults) {
        Composer2 restarted = composer.startRestartGroup(-2125316312);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (restarted.changed(limit) ? 4 : 2);
        } else {
            dirty = changed;
        }
        int modifierDefault = defaults & 2;
        Modifier3 actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            actualModifier = modifier;
        } else if ((changed & 0x30) == 0) {
            actualModifier = modifier;
            dirty |= restarted.changed(modifier) ? 32 : 16;
        } else {
            actualModifier = modifier;
        }
        if (restarted.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (modifierDefault != 0) {
                actualModifier = Modifier3.Companion;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-2125316312, dirty, -1,
                        "uz.click.evo.screens.transfer.p2p.SubscriptionLimitCard (P2pSubscriptionBottomSheet.kt:289)");
            }
            // Read once and reused by both value blocks. The used block always shows the bare
            // currency, and the left block may prefix it.
            String currency = StringResources2.stringResource(SdkResourceIds.currencyUnit, restarted, 0);
            LimitAmountUnit amountUnit = limit.getAmountUnit();
            String leftSuffix;
            // Example: with unit None the left suffix is just the currency string. With Million it
            // is the million string, a space, then the currency. Only the Million group holds an
            // extra string read, so each case keeps its own group key.
            switch (amountUnit) {
                case None:
                    restarted.startReplaceableGroup(1975465328);
                    restarted.endReplaceableGroup();
                    leftSuffix = currency;
                    break;
                case Million:
                    restarted.startReplaceableGroup(1975467287);
                    leftSuffix = StringResources2.stringResource(SdkResourceIds.million, restarted, 0) + " " + currency;
                    restarted.endReplaceableGroup();
                    break;
                default:
                    restarted.startReplaceableGroup(1975462953);
                    restarted.endReplaceableGroup();
                    // Any other unit value returns without drawing the card.
                    unnamed.Unreachable.throwUnsupported();
                    return;
            }
            // clip comes before background, so the surface colour fills only the medium rounded
            // shape. padding is applied last, so the content is inset inside that background.
            Modifier3 cardModifier = PaddingKt2.padding(BackgroundModifiers.background$default(ClipModifiers.clip(SizeModifiers.fillMaxWidth$default(actualModifier, 0.0F, 1, null), ThemeAliasKt.getAppShape(restarted, 0).getMedium()),
                    ThemeAliasKt.getAppColor(restarted, 0).getBackgrounds().getSurface(), null, 2, null), ThemeAliasKt.getAppPadding(restarted, 0).getMedium());
            Arrangement2 arrangement = Arrangement2.INSTANCE;
            Arrangement2.HorizontalOrVertical spacing = arrangement.spacedBy(ThemeAliasKt.getAppPadding(restarted, 0).getNormal());
            Alignment2.Companion alignment = Alignment2.Companion;
            // Children of the card column are left-aligned and separated by the theme's normal
            // padding.
            MeasurePolicy2 measurePolicy = ColumnKt2.columnMeasurePolicy(spacing, alignment.getStart(), restarted, 0);
            int keyHash = Long.hashCode(CompositionKeys.getCurrentCompositeKeyHash(restarted, 0));
            CompositionLocalMap2 localMap = restarted.currentCompositionLocalScope();
            Modifier3 materialized = ComposedModifierKt2.materializeModifier(restarted, cardModifier);
            ComposeUiNode2.Companion node = ComposeUiNode2.Companion;
            Function0 constructor = node.getConstructor();
            if (restarted.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            restarted.startNode();
            if (restarted.getInserting()) {
                restarted.createNode(constructor);
            } else {
                restarted.useNode();
            }
            Composer2 updater = Updater2.constructorImpl(restarted);
            Updater2.set(updater, measurePolicy, node.getSetMeasurePolicy());
            Updater2.set(updater, localMap, node.getSetResolvedCompositionLocals());
            Updater2.set(updater, keyHash, node.getSetCompositeKeyHash());
            Updater2.init(updater, node.getApplyOnDeactivatedNodeAssertion());
            Updater2.set(updater, materialized, node.getSetModifier());
            ColumnScopeInstance2 columnScope = ColumnScopeInstance2.INSTANCE;
            Modifier3.Companion companion = Modifier3.Companion;
            Modifier3 headerRowModifier = SizeModifiers.fillMaxWidth$default(companion, 0.0F, 1, null);
            Alignment2.Vertical centerVertically = alignment.getCenterVertically();
            // The header row is nested in the card column. Its node opens here and is closed by
            // the endNode right after the caption, before the progress bar is drawn.
            MeasurePolicy2 headerPolicy = RowKt2.rowMeasurePolicy(arrangement.getStart(), centerVertically, restarted, 48);
            int keyHash1 = Long.hashCode(CompositionKeys.getCurrentCompositeKeyHash(restarted, 0));
            CompositionLocalMap2 localMap1 = restarted.currentCompositionLocalScope();
            Modifier3 materialized1 = ComposedModifierKt2.materializeModifier(restarted, headerRowModifier);
            Function0 constructor1 = node.getConstructor();
            if (restarted.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            restarted.startNode();
            if (restarted.getInserting()) {
                restarted.createNode(constructor1);
            } else {
                restarted.useNode();
            }
            Composer2 updater1 = Updater2.constructorImpl(restarted);
            Updater2.set(updater1, headerPolicy, node.getSetMeasurePolicy());
            Updater2.set(updater1, localMap1, node.getSetResolvedCompositionLocals());
            Updater2.set(updater1, keyHash1, node.getSetCompositeKeyHash());
            Updater2.init(updater1, node.getApplyOnDeactivatedNodeAssertion());
            Updater2.set(updater1, materialized1, node.getSetModifier());
            RowScopeInstance2 rowScope = RowScopeInstance2.INSTANCE;
            String title = StringResources2.stringResource(SdkResourceIds.limitTitle, restarted, 0);
            TextStyle2 titleStyle = ThemeAliasKt.getAppTypo(restarted, 0).getTitleSmall();
            long titleColor = ThemeAliasKt.getAppColor(restarted, 0).getTexts().getPrimary();
            int overflow = TextOverflow2.Companion.getEllipsis();
            // The title takes weight 1, so it fills whatever width the caption leaves and
            // ellipsizes on a single line. The caption keeps its natural width at the right.
            Text.text(title, RowScope2.weight$default(rowScope, companion, 1.0F, false, 2, null), titleColor, 0L, null, null, null, 0L, null, null, 0L, overflow, false, 1,
                    0, null, titleStyle, restarted, 0, 3120, 55288);
            String caption = limit.getCaption();
            TextStyle2 captionStyle = ThemeAliasKt.getAppTypo(restarted, 0).getBodySmall();
            Text.text(caption, null, ThemeAliasKt.getAppColor(restarted, 0).getTexts().getSecondary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, captionStyle,
                    restarted, 0, 3072, 57338);
            restarted.endNode();
            // Drawn as a direct child of the card column, between the header row and the amounts
            // row. It is given the limit's progress value with a defaulted modifier.
            SubscriptionProgress(limit.getProgress(), null, restarted, 0, 2);
            Modifier3 amountsModifier = SizeModifiers.fillMaxWidth$default(companion, 0.0F, 1, null);
            // The amounts row is top-aligned, and its two blocks are separated by the normal
            // padding. Each block gets weight 1, so they split the remaining width equally.
            MeasurePolicy2 amountsPolicy = RowKt2.rowMeasurePolicy(arrangement.spacedBy(ThemeAliasKt.getAppPadding(restarted, 0).getNormal()), alignment.getTop(), restarted, 0);
            int keyHash2 = Long.hashCode(CompositionKeys.getCurrentCompositeKeyHash(restarted, 0));
            CompositionLocalMap2 localMap2 = restarted.currentCompositionLocalScope();
            Modifier3 materialized2 = ComposedModifierKt2.materializeModifier(restarted, amountsModifier);
            Function0 constructor2 = node.getConstructor();
            if (restarted.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            restarted.startNode();
            if (restarted.getInserting()) {
                restarted.createNode(constructor2);
            } else {
                restarted.useNode();
            }
            Composer2 updater2 = Updater2.constructorImpl(restarted);
            Updater2.set(updater2, amountsPolicy, node.getSetMeasurePolicy());
            Updater2.set(updater2, localMap2, node.getSetResolvedCompositionLocals());
            Updater2.set(updater2, keyHash2, node.getSetCompositeKeyHash());
            Updater2.init(updater2, node.getApplyOnDeactivatedNodeAssertion());
            Updater2.set(updater2, materialized2, node.getSetModifier());
            String usedLabel = StringResources2.stringResource(SdkResourceIds.limitUsedLabel, restarted, 0);
            String usedAmount = limit.getUsedAmount();
            Alignment2.Horizontal start = alignment.getStart();
            // Flag 196608 (0x30000) marks the alignment slot static. `defaults` 16 (bit 4) lets
            // emphasized fall back to its default of false, which matches the false passed.
            LimitValueBlock(usedLabel, usedAmount, RowScope2.weight$default(rowScope, companion, 1.0F, false, 2, null), currency, false, start, restarted, 196608, 16);
            String leftLabel = StringResources2.stringResource(SdkResourceIds.limitLeftLabel, restarted, 0);
            String leftAmount = limit.getLeftAmount();
            Alignment2.Horizontal end = alignment.getEnd();
            // Flag 221184 (0x36000) marks both emphasized and alignment as static. `defaults` 0
            // means every argument is used as given, so this block is emphasized and end-aligned.
            LimitValueBlock(leftLabel, leftAmount, RowScope2.weight$default(rowScope, companion, 1.0F, false, 2, null), leftSuffix, true, end, restarted, 221184, 0);
            // The first of these two endNode calls closes the amounts row. The second closes the
            // card column opened at the top.
            restarted.endNode();
            restarted.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            restarted.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restarted.endRestartGroup();
        if (scope != null) {
            Modifier3 finalModifier = actualModifier;
            scope.updateScope((updatedComposer, ignored) -> restartSubscriptionLimitCard(limit, finalModifier, changed, defaults,
                    (Composer2) updatedComposer, (Integer) ignored));
        }
    }

    /**
     * Draws a 48dp square logo slot, clipped to the small shape and filled with the background
     * colour. When logo holds non-blank text, a remote image is loaded into it, cropped to 48dp.
     * Otherwise the placeholder icon is shown, so null, an empty string and whitespace-only text
     * all take the placeholder path. Slots are logo at 0x6 and modifier at 0x30.
     */
    public static final void SubscriptionLogo(String logo, Modifier3 modifier, Composer2 composer, int changed, int defaults) {
        Composer2 restarted = composer.startRestartGroup(336914462);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (restarted.changed(logo) ? 4 : 2);
        } else {
            dirty = changed;
        }
        int modifierDefault = defaults & 2;
        Modifier3 actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            actualModifier = modifier;
        } else if ((changed & 0x30) == 0) {
            actualModifier = modifier;
            dirty |= restarted.changed(modifier) ? 32 : 16;
        } else {
            actualModifier = modifier;
        }
        if (restarted.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (modifierDefault != 0) {
                actualModifier = Modifier3.Companion;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(336914462, dirty, -1,
                        "uz.click.evo.screens.transfer.p2p.SubscriptionLogo (P2pSubscriptionBottomSheet.kt:554)");
            }
            Modifier3 logoModifier = BackgroundModifiers.background$default(ClipModifiers.clip(SizeModifiers.size(actualModifier, Dp2.of(48.0F)), ThemeAliasKt.getAppShape(restarted, 0).getSmall()),
                    ThemeAliasKt.getAppColor(restarted, 0).getBackgrounds().getBackground(), null, 2, null);
            // The box centres its single child, either the image or the placeholder.
            MeasurePolicy2 measurePolicy = BoxKt2.boxMeasurePolicy(Alignment2.Companion.getCenter(), false);
            int keyHash = Long.hashCode(CompositionKeys.getCurrentCompositeKeyHash(restarted, 0));
            CompositionLocalMap2 localMap = restarted.currentCompositionLocalScope();
            Modifier3 materialized = ComposedModifierKt2.materializeModifier(restarted, logoModifier);
            ComposeUiNode2.Companion node = ComposeUiNode2.Companion;
            Function0 constructor = node.getConstructor();
            if (restarted.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            restarted.startNode();
            if (restarted.getInserting()) {
                restarted.createNode(constructor);
            } else {
                restarted.useNode();
            }
            Composer2 updater = Updater2.constructorImpl(restarted);
            Updater2.set(updater, measurePolicy, node.getSetMeasurePolicy());
            Updater2.set(updater, localMap, node.getSetResolvedCompositionLocals());
            Updater2.set(updater, keyHash, node.getSetCompositeKeyHash());
            Updater2.init(updater, node.getApplyOnDeactivatedNodeAssertion());
            Updater2.set(updater, materialized, node.getSetModifier());
            BoxScopeInstance2 boxScope = BoxScopeInstance2.INSTANCE;
            // The null check runs before isBlank, so isBlank is only called on a real string. Each
            // branch opens its own group key, so switching between image and placeholder replaces
            // the child.
            if (logo != null && !StringsKt.isBlank(logo)) {
                restarted.startReplaceableGroup(-1597903615);
                ContentScale2 crop = ContentScale2.Companion.getCrop();
                Modifier3 imageModifier = SizeModifiers.size(Modifier3.Companion, Dp2.of(48.0F));
                P2pSubscriptionComposables singletons = P2pSubscriptionComposables.INSTANCE;
                // dirty & 0xe forwards the logo's change bits to RemoteImage's first argument.
                // Loading and error content come from P2pSubscriptionComposables.INSTANCE.
                RemoteImageKt.RemoteImage(logo, null, imageModifier, null, singletons.getLoadingContent(), null, singletons.getErrorContent(), null, null, null, null, crop, 0.0F, null, 0, false, restarted,
                        dirty & 0xe | 0x1861b0, 48, 63400);
                restarted.endReplaceableGroup();
            } else {
                restarted.startReplaceableGroup(-1597984587);
                SubscriptionLogoPlaceholder(restarted, 0);
                restarted.endReplaceableGroup();
            }
            restarted.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            restarted.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restarted.endRestartGroup();
        if (scope != null) {
            Modifier3 finalModifier = actualModifier;
            scope.updateScope((updatedComposer, ignored) -> restartSubscriptionLogo(logo, finalModifier, changed, defaults,
                    (Composer2) updatedComposer, (Integer) ignored));
        }
    }

    /**
     * Draws the fallback logo icon. It has no tracked parameters, so the skip test is just changed
     * != 0. The call from SubscriptionLogo passes 0 and can be skipped, while a restart passes a
     * non-zero word and always runs.
     */
    public static final void SubscriptionLogoPlaceholder(Composer2 composer, int changed) {
        Composer2 restarted = composer.startRestartGroup(-344889303);
        if (restarted.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-344889303, changed, -1,
                        "uz.click.evo.screens.transfer.p2p.SubscriptionLogoPlaceholder (P2pSubscriptionBottomSheet.kt:578)");
            }
            Painter2 placeholder = PainterResources.painterResource(ResourceIds14.icLogoPlaceholder, restarted, 0);
            long tint = ThemeAliasKt.getAppColor(restarted, 0).getIcons().getTertiary();
            // The icon box is 48dp with the theme's tiny padding inside it, so the artwork is
            // drawn smaller than the logo square. It uses the tertiary icon colour.
            Icon.icon(placeholder, null, PaddingKt2.padding(SizeModifiers.size(Modifier3.Companion, Dp2.of(48.0F)), ThemeAliasKt.getAppPadding(restarted, 0).getTiny()), tint, restarted, Painter2.$stable | 0x30, 0);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            restarted.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restarted.endRestartGroup();
        if (scope != null) {
            scope.updateScope((updatedComposer, ignored) -> restartSubscriptionLogoPlaceholder(changed, (Composer2) updatedComposer, (Integer) ignored));
        }
    }

    /**
     * Draws an 8dp-high, full-width, pill-shaped track in the track colour. An accent-coloured box
     * inside it is filled to a width fraction equal to progress. Example: 0.4 fills 40% of the
     * track. 1.7 is clamped to 1 and fills all of it. -0.2 is clamped to 0 and shows no fill. The
     * float is compared by value in slot 0x6.
     */
    public static final void SubscriptionProgress(float progress, Modifier3 modifier, Composer2 composer, int changed, int defaults) {
        int dirty = changed;
        Composer2 restarted = composer.startRestartGroup(-527231659);
        if ((changed & 6) == 0) {
            dirty = (restarted.changed(progress) ? 4 : 2) | changed;
        }
        int modifierDefault = defaults & 2;
        Modifier3 actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            actualModifier = modifier;
        } else if ((changed & 0x30) == 0) {
            actualModifier = modifier;
            dirty |= restarted.changed(modifier) ? 32 : 16;
        } else {
            actualModifier = modifier;
        }
        if (restarted.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (modifierDefault != 0) {
                actualModifier = Modifier3.Companion;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-527231659, dirty, -1,
                        "uz.click.evo.screens.transfer.p2p.SubscriptionProgress (P2pSubscriptionBottomSheet.kt:352)");
            }
            // The track is clipped to the circle shape before its background is painted, which
            // gives it rounded ends.
            Modifier3 trackModifier = BackgroundModifiers.background$default(ClipModifiers.clip(SizeModifiers.height(SizeModifiers.fillMaxWidth$default(actualModifier, 0.0F, 1, null), Dp2.of(8.0F)), RoundedCornerShapes.getCircleShape()),
                    ThemeAliasKt.getAppColor(restarted, 0).getBackgrounds().getTrack(), null, 2, null);
            // TopStart anchors the fill at the start edge, so it grows from left to right as
            // progress rises.
            MeasurePolicy2 measurePolicy = BoxKt2.boxMeasurePolicy(Alignment2.Companion.getTopStart(), false);
            int keyHash = Long.hashCode(CompositionKeys.getCurrentCompositeKeyHash(restarted, 0));
            CompositionLocalMap2 localMap = restarted.currentCompositionLocalScope();
            Modifier3 materialized = ComposedModifierKt2.materializeModifier(restarted, trackModifier);
            ComposeUiNode2.Companion node = ComposeUiNode2.Companion;
            Function0 constructor = node.getConstructor();
            if (restarted.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            restarted.startNode();
            if (restarted.getInserting()) {
                restarted.createNode(constructor);
            } else {
                restarted.useNode();
            }
            Composer2 updater = Updater2.constructorImpl(restarted);
            Updater2.set(updater, measurePolicy, node.getSetMeasurePolicy());
            Updater2.set(updater, localMap, node.getSetResolvedCompositionLocals());
            Updater2.set(updater, keyHash, node.getSetCompositeKeyHash());
            Updater2.init(updater, node.getApplyOnDeactivatedNodeAssertion());
            Updater2.set(updater, materialized, node.getSetModifier());
            BoxScopeInstance2 boxScope = BoxScopeInstance2.INSTANCE;
            // Filled part, clamped to the 0..1 range.
            BoxKt2.Box(BackgroundModifiers.background$default(ClipModifiers.clip(SizeModifiers.fillMaxHeight$default(SizeModifiers.fillMaxWidth(Modifier3.Companion, RangesKt.coerceIn(progress, 0.0F, 1.0F)), 0.0F, 1, null), RoundedCornerShapes.getCircleShape()),
                    ThemeAliasKt.getAppColor(restarted, 0).getBackgrounds().getAccent(), null, 2, null), restarted, 0);
            restarted.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            restarted.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restarted.endRestartGroup();
        if (scope != null) {
            Modifier3 finalModifier = actualModifier;
            scope.updateScope((updatedComposer, ignored) -> restartSubscriptionProgress(progress, finalModifier, changed, defaults,
                    (Composer2) updatedComposer, (Integer) ignored));
        }
    }

    /**
     * Draws a surface card as a column spaced by medium padding: the tariff header, then a nested
     * column with each detail row preceded by a 1dp divider. After the card is closed, an optional
     * info banner and a 32dp spacer follow. Slots are tariff at 0x6, bottomInfo at 0x30 and
     * modifier at 0x180.
     */
    public static final void SubscriptionTariffCard(PlanInfo tariff, String bottomInfo, Modifier3 modifier, Composer2 composer, int changed, int defaults) {
        int dirty = changed;
        Composer2 restarted = composer.startRestartGroup(259068367);
        if ((changed & 6) == 0) {
            dirty = (restarted.changed(tariff) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restarted.changed(bottomInfo) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        Modifier3 actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0x180;
            actualModifier = modifier;
        } else if ((changed & 0x180) == 0) {
            actualModifier = modifier;
            dirty |= restarted.changed(modifier) ? 256 : 128;
        } else {
            actualModifier = modifier;
        }
        if (restarted.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (modifierDefault != 0) {
                actualModifier = Modifier3.Companion;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(259068367, dirty, -1,
                        "uz.click.evo.screens.transfer.p2p.SubscriptionTariffCard (P2pSubscriptionBottomSheet.kt:418)");
            }
            Modifier3 cardModifier = PaddingKt2.padding(BackgroundModifiers.background$default(ClipModifiers.clip(SizeModifiers.fillMaxWidth$default(actualModifier, 0.0F, 1, null), ThemeAliasKt.getAppShape(restarted, 0).getMedium()),
                    ThemeAliasKt.getAppColor(restarted, 0).getBackgrounds().getSurface(), null, 2, null), ThemeAliasKt.getAppPadding(restarted, 0).getMedium());
            Arrangement2 arrangement = Arrangement2.INSTANCE;
            Arrangement2.HorizontalOrVertical spacing = arrangement.spacedBy(ThemeAliasKt.getAppPadding(restarted, 0).getMedium());
            Alignment2.Companion alignment = Alignment2.Companion;
            MeasurePolicy2 measurePolicy = ColumnKt2.columnMeasurePolicy(spacing, alignment.getStart(), restarted, 0);
            int keyHash = Long.hashCode(CompositionKeys.getCurrentCompositeKeyHash(restarted, 0));
            CompositionLocalMap2 localMap = restarted.currentCompositionLocalScope();
            Modifier3 materialized = ComposedModifierKt2.materializeModifier(restarted, cardModifier);
            ComposeUiNode2.Companion node = ComposeUiNode2.Companion;
            Function0 constructor = node.getConstructor();
            if (restarted.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            restarted.startNode();
            if (restarted.getInserting()) {
                restarted.createNode(constructor);
            } else {
                restarted.useNode();
            }
            Composer2 updater = Updater2.constructorImpl(restarted);
            Updater2.set(updater, measurePolicy, node.getSetMeasurePolicy());
            Updater2.set(updater, localMap, node.getSetResolvedCompositionLocals());
            Updater2.set(updater, keyHash, node.getSetCompositeKeyHash());
            Updater2.init(updater, node.getApplyOnDeactivatedNodeAssertion());
            Updater2.set(updater, materialized, node.getSetModifier());
            ColumnScopeInstance2 columnScope = ColumnScopeInstance2.INSTANCE;
            // dirty & 0xe passes the tariff's change bits on to TariffHeader, and 2 leaves its
            // modifier at the default.
            TariffHeader(tariff, null, restarted, dirty & 0xe, 2);
            Modifier3 rowsModifier = SizeModifiers.fillMaxWidth$default(Modifier3.Companion, 0.0F, 1, null);
            // The rows column uses the tighter normal spacing, not the card's medium spacing.
            MeasurePolicy2 rowsPolicy = ColumnKt2.columnMeasurePolicy(arrangement.spacedBy(ThemeAliasKt.getAppPadding(restarted, 0).getNormal()), alignment.getStart(), restarted, 0);
            int keyHash1 = Long.hashCode(CompositionKeys.getCurrentCompositeKeyHash(restarted, 0));
            CompositionLocalMap2 localMap1 = restarted.currentCompositionLocalScope();
            Modifier3 materialized1 = ComposedModifierKt2.materializeModifier(restarted, rowsModifier);
            Function0 constructor1 = node.getConstructor();
            if (restarted.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            restarted.startNode();
            if (restarted.getInserting()) {
                restarted.createNode(constructor1);
            } else {
                restarted.useNode();
            }
            Composer2 updater1 = Updater2.constructorImpl(restarted);
            Updater2.set(updater1, rowsPolicy, node.getSetMeasurePolicy());
            Updater2.set(updater1, localMap1, node.getSetResolvedCompositionLocals());
            Updater2.set(updater1, keyHash1, node.getSetCompositeKeyHash());
            Updater2.init(updater1, node.getApplyOnDeactivatedNodeAssertion());
            Updater2.set(updater1, materialized1, node.getSetModifier());
            restarted.startReplaceableGroup(794539991);
            // One divider is drawn above each row. With three rows there are three dividers, and
            // the first separates the header from the first row. With no rows the nested column is
            // emitted empty.
            for (P2pSubscriptionDetailRowState row : (Iterable<P2pSubscriptionDetailRowState>) tariff.getRows()) {
                long dividerColor = ThemeAliasKt.getAppColor(restarted, 0).getDividers().getTertiary();
                Dividers.HorizontalDivider(null, Dp2.of(1.0F), dividerColor, restarted, 48, 1);
                TariffDetailRow(row, null, restarted, 0, 2);
            }
            restarted.endReplaceableGroup();
            // Closes the rows column.
            restarted.endNode();
            // Closes the card column. The banner and spacer that follow are emitted into the
            // caller's layout as siblings below the card, outside its surface background.
            restarted.endNode();
            // The two keys differ by one, so toggling bottomInfo between null and text swaps
            // groups. The shared endReplaceableGroup closes whichever group was opened.
            if (bottomInfo == null) {
                restarted.startReplaceableGroup(-149709721);
            } else {
                restarted.startReplaceableGroup(-149709720);
                SubscriptionInfoBanner(bottomInfo, restarted, 0);
            }
            restarted.endReplaceableGroup();
            // Flag 6 marks the spacer's fixed 32dp modifier as static.
            SpacerKt2.Spacer(SizeModifiers.size(Modifier3.Companion, Dp2.of(32.0F)), restarted, 6);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            restarted.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restarted.endRestartGroup();
        if (scope != null) {
            Modifier3 finalModifier = actualModifier;
            scope.updateScope((updatedComposer, ignored) -> restartSubscriptionTariffCard(tariff, bottomInfo, finalModifier, changed, defaults,
                    (Composer2) updatedComposer, (Integer) ignored));
        }
    }

    /**
     * Draws a banner row whose container and text colours come from the style that
     * P2pSubscriptionMapper resolves for info. The row holds the header icon and then a weighted
     * text column: a title of up to two lines and, when present, a subtitle of up to three lines,
     * both ellipsized. Slots are info at 0x6 and modifier at 0x30.
     */
    public static final void SubscriptionTopInfoBanner(TopInfoBannerData info, Modifier3 modifier, Composer2 composer, int changed, int defaults) {
        int dirty = changed;
        Composer2 restarted = composer.startRestartGroup(-284430196);
        if ((changed & 6) == 0) {
            dirty = (restarted.changed(info) ? 4 : 2) | changed;
        }
        int modifierDefault = defaults & 2;
        Modifier3 actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            actualModifier = modifier;
        } else if ((changed & 0x30) == 0) {
            actualModifier = modifier;
            dirty |= restarted.changed(modifier) ? 32 : 16;
        } else {
            actualModifier = modifier;
        }
        if (restarted.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (modifierDefault != 0) {
                actualModifier = Modifier3.Companion;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-284430196, dirty, -1,
                        "uz.click.evo.screens.transfer.p2p.SubscriptionTopInfoBanner (P2pSubscriptionBottomSheet.kt:209)");
            }
            // The style is resolved first because its background colours the container and its
            // title and subtitle colours are used further down. dirty & 0xe forwards the info's
            // change bits.
            BannerStyle style = P2pSubscriptionMapper.toTopInfoBannerStyle(info, restarted, dirty & 0xe);
            // clip with the large shape comes before the style background, so the colour is
            // painted inside the rounded corners. The medium padding then insets the row's
            // content.
            Modifier3 bannerModifier = PaddingKt2.padding(BackgroundModifiers.background$default(ClipModifiers.clip(SizeModifiers.fillMaxWidth$default(actualModifier, 0.0F, 1, null), ThemeAliasKt.getAppShape(restarted, 0).getLarge()), style.getBackground(), null, 2, null),
                    ThemeAliasKt.getAppPadding(restarted, 0).getMedium());
            Alignment2.Companion alignment = Alignment2.Companion;
            Alignment2.Vertical centerVertically = alignment.getCenterVertically();
            Arrangement2 arrangement = Arrangement2.INSTANCE;
            // Icon and text column are centred vertically and separated by the small padding.
            MeasurePolicy2 measurePolicy = RowKt2.rowMeasurePolicy(arrangement.spacedBy(ThemeAliasKt.getAppPadding(restarted, 0).getSmall()), centerVertically, restarted, 48);
            int keyHash = Long.hashCode(CompositionKeys.getCurrentCompositeKeyHash(restarted, 0));
            CompositionLocalMap2 localMap = restarted.currentCompositionLocalScope();
            Modifier3 materialized = ComposedModifierKt2.materializeModifier(restarted, bannerModifier);
            ComposeUiNode2.Companion node = ComposeUiNode2.Companion;
            Function0 constructor = node.getConstructor();
            if (restarted.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            restarted.startNode();
            if (restarted.getInserting()) {
                restarted.createNode(constructor);
            } else {
                restarted.useNode();
            }
            Composer2 updater = Updater2.constructorImpl(restarted);
            Updater2.set(updater, measurePolicy, node.getSetMeasurePolicy());
            Updater2.set(updater, localMap, node.getSetResolvedCompositionLocals());
            Updater2.set(updater, keyHash, node.getSetCompositeKeyHash());
            Updater2.init(updater, node.getApplyOnDeactivatedNodeAssertion());
            Updater2.set(updater, materialized, node.getSetModifier());
            RowScopeInstance2 rowScope = RowScopeInstance2.INSTANCE;
            // The icon kind comes from info.getType(), with the modifier left at its default.
            SubscriptionTopInfoIcon(info.getType(), null, restarted, 0, 2);
            Modifier3.Companion companion = Modifier3.Companion;
            // Weight 1 gives the text column all the width after the icon, which is what lets long
            // titles ellipsize instead of pushing past the edge.
            Modifier3 textsModifier = RowScope2.weight$default(rowScope, companion, 1.0F, false, 2, null);
            MeasurePolicy2 textsPolicy = ColumnKt2.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), restarted, 0);
            int keyHash1 = Long.hashCode(CompositionKeys.getCurrentCompositeKeyHash(restarted, 0));
            CompositionLocalMap2 localMap1 = restarted.currentCompositionLocalScope();
            Modifier3 materialized1 = ComposedModifierKt2.materializeModifier(restarted, textsModifier);
            Function0 constructor1 = node.getConstructor();
            if (restarted.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            restarted.startNode();
            if (restarted.getInserting()) {
                restarted.createNode(constructor1);
            } else {
                restarted.useNode();
            }
            Composer2 updater1 = Updater2.constructorImpl(restarted);
            Updater2.set(updater1, textsPolicy, node.getSetMeasurePolicy());
            Updater2.set(updater1, localMap1, node.getSetResolvedCompositionLocals());
            Updater2.set(updater1, keyHash1, node.getSetCompositeKeyHash());
            Updater2.init(updater1, node.getApplyOnDeactivatedNodeAssertion());
            Updater2.set(updater1, materialized1, node.getSetModifier());
            ColumnScopeInstance2 columnScope = ColumnScopeInstance2.INSTANCE;
            String title = info.getTitle();
            TextStyle2 titleStyle = ThemeAliasKt.getAppTypo(restarted, 0).getTitleMedium();
            long titleColor = style.getTitleColor();
            TextOverflow2.Companion overflow = TextOverflow2.Companion;
            Text.text(title, null, titleColor, 0L, null, null, null, 0L, null, null, 0L, overflow.getEllipsis(), false, 2, 0, null, titleStyle, restarted, 0, 3120,
                    55290);
            String subtitle = info.getSubtitle();
            // A null subtitle opens and closes an empty group, with no spacer. Non-null text gets
            // a 2dp spacer above it so it does not touch the title.
            if (subtitle == null) {
                restarted.startReplaceableGroup(1935910644);
                restarted.endReplaceableGroup();
            } else {
                restarted.startReplaceableGroup(1935910645);
                SpacerKt2.Spacer(SizeModifiers.height(companion, Dp2.of(2.0F)), restarted, 6);
                TextStyle2 subtitleStyle = ThemeAliasKt.getAppTypo(restarted, 0).getBodySmall();
                Text.text(subtitle, null, style.getSubtitleColor(), 0L, null, null, null, 0L, null, null, 0L, overflow.getEllipsis(), false, 3, 0, null, subtitleStyle,
                        restarted, 0, 3120, 55290);
                restarted.endReplaceableGroup();
            }
            // The first endNode closes the text column and the second closes the banner row.
            restarted.endNode();
            restarted.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            restarted.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restarted.endRestartGroup();
        if (scope != null) {
            Modifier3 finalModifier = actualModifier;
            scope.updateScope((updatedComposer, ignored) -> restartSubscriptionTopInfoBanner(info, finalModifier, changed, defaults,
                    (Composer2) updatedComposer, (Integer) ignored));
        }
    }

    /**
     * Draws the 24dp leading icon for a banner. Info shows the info painter in its own colours.
     * Attention shows a white-on-surface style badge: a 24dp circle with a 16dp inverse-tinted
     * icon centred, leaving a 4dp ring on each side ((24-16)/2). The slot compares the enum's
     * ordinal.
     */
    public static final void SubscriptionTopInfoIcon(HeaderIcon type, Modifier3 modifier, Composer2 composer, int changed, int defaults) {
        int dirty = changed;
        Composer2 restarted = composer.startRestartGroup(-1918993960);
        if ((changed & 6) == 0) {
            dirty = (restarted.changed(type.ordinal()) ? 4 : 2) | changed;
        }
        int modifierDefault = defaults & 2;
        Modifier3 actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            actualModifier = modifier;
        } else if ((changed & 0x30) == 0) {
            actualModifier = modifier;
            dirty |= restarted.changed(modifier) ? 32 : 16;
        } else {
            actualModifier = modifier;
        }
        if (restarted.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (modifierDefault != 0) {
                actualModifier = Modifier3.Companion;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1918993960, dirty, -1,
                        "uz.click.evo.screens.transfer.p2p.SubscriptionTopInfoIcon (P2pSubscriptionBottomSheet.kt:247)");
            }
            // Each case has its own group key, so switching between Info and Attention discards
            // the other variant's nodes.
            switch (type) {
                case Info:
                    {
                        restarted.startReplaceableGroup(1560801473);
                        Painter2 icon = PainterResources.painterResource(ResourceIds14.icInfo, restarted, 0);
                        // An unspecified tint leaves the painter's own colours untouched.
                        long tint = Color2.Companion.getUnspecified();
                        Icon.icon(icon, null, SizeModifiers.size(actualModifier, Dp2.of(24.0F)), tint, restarted, Painter2.$stable | 0xc30, 0);
                        restarted.endReplaceableGroup();
                        break;
                    }
                case Attention:
                    {
                        restarted.startReplaceableGroup(1561101863);
                        // The circle is clipped before its surface background is painted, so only
                        // the round area is filled.
                        Modifier3 circleModifier = BackgroundModifiers.background$default(ClipModifiers.clip(SizeModifiers.size(actualModifier, Dp2.of(24.0F)), RoundedCornerShapes.getCircleShape()),
                                ThemeAliasKt.getAppColor(restarted, 0).getBackgrounds().getSurface(), null, 2, null);
                        MeasurePolicy2 measurePolicy = BoxKt2.boxMeasurePolicy(Alignment2.Companion.getCenter(), false);
                        int keyHash = Long.hashCode(CompositionKeys.getCurrentCompositeKeyHash(restarted, 0));
                        CompositionLocalMap2 localMap = restarted.currentCompositionLocalScope();
                        Modifier3 materialized = ComposedModifierKt2.materializeModifier(restarted, circleModifier);
                        ComposeUiNode2.Companion node = ComposeUiNode2.Companion;
                        Function0 constructor = node.getConstructor();
                        if (restarted.getApplier() == null) {
                            CompositionKeys.invalidApplier();
                        }
                        restarted.startNode();
                        if (restarted.getInserting()) {
                            restarted.createNode(constructor);
                        } else {
                            restarted.useNode();
                        }
                        Composer2 updater = Updater2.constructorImpl(restarted);
                        Updater2.set(updater, measurePolicy, node.getSetMeasurePolicy());
                        Updater2.set(updater, localMap, node.getSetResolvedCompositionLocals());
                        Updater2.set(updater, keyHash, node.getSetCompositeKeyHash());
                        Updater2.init(updater, node.getApplyOnDeactivatedNodeAssertion());
                        Updater2.set(updater, materialized, node.getSetModifier());
                        BoxScopeInstance2 boxScope = BoxScopeInstance2.INSTANCE;
                        Painter2 icon = PainterResources.painterResource(ResourceIds14.icAttention, restarted, 0);
                        long tint = ThemeAliasKt.getAppColor(restarted, 0).getIcons().getInverse();
                        Icon.icon(icon, null, SizeModifiers.size(Modifier3.Companion, Dp2.of(16.0F)), tint, restarted, Painter2.$stable | 0x1b0, 0);
                        // The circle box is closed before its replaceable group, keeping node and
                        // group nesting in order.
                        restarted.endNode();
                        restarted.endReplaceableGroup();
                        break;
                    }
                // Any other value opens and closes an empty group, calls
                // unnamed.Unreachable.throwUnsupported and returns without drawing.
                default:
                    restarted.startReplaceableGroup(-1612221139);
                    restarted.endReplaceableGroup();
                    unnamed.Unreachable.throwUnsupported();
                    return;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            restarted.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restarted.endRestartGroup();
        if (scope != null) {
            Modifier3 finalModifier = actualModifier;
            scope.updateScope((updatedComposer, ignored) -> restartSubscriptionTopInfoIcon(type, finalModifier, changed, defaults,
                    (Composer2) updatedComposer, (Integer) ignored));
        }
    }

    /**
     * Draws one detail line of a tariff. The label sits on the left half. The right half holds the
     * value, pushed to the end by a weighted spacer, with an optional currency suffix after it.
     * The label, the value text, its tone colour and the suffix are all resolved through
     * P2pSubscriptionMapper. Slots are row at 0x6 and modifier at 0x30.
     */
    public static final void TariffDetailRow(P2pSubscriptionDetailRowState row, Modifier3 modifier, Composer2 composer, int changed, int defaults) {
        int dirty = changed;
        Composer2 restarted = composer.startRestartGroup(1271730271);
        if ((changed & 6) == 0) {
            dirty = (restarted.changed(row) ? 4 : 2) | changed;
        }
        int modifierDefault = defaults & 2;
        Modifier3 actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            actualModifier = modifier;
        } else if ((changed & 0x30) == 0) {
            actualModifier = modifier;
            dirty |= restarted.changed(modifier) ? 32 : 16;
        } else {
            actualModifier = modifier;
        }
        if (restarted.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (modifierDefault != 0) {
                actualModifier = Modifier3.Companion;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1271730271, dirty, -1,
                        "uz.click.evo.screens.transfer.p2p.TariffDetailRow (P2pSubscriptionBottomSheet.kt:504)");
            }
            // valueText receives the row's own change bits via dirty & 0xe.
            String value = P2pSubscriptionMapper.valueText(row, restarted, dirty & 0xe);
            PriceUnit suffixUnit = row.getValueSuffix();
            String suffix;
            // With no suffix unit the suffix stays null and its group is empty. Otherwise
            // currencyLabel is called inside its own group, so the extra call only exists on that
            // branch.
            if (suffixUnit == null) {
                restarted.startReplaceableGroup(210159132);
                restarted.endReplaceableGroup();
                suffix = null;
            } else {
                restarted.startReplaceableGroup(-1932883323);
                suffix = P2pSubscriptionMapper.currencyLabel(suffixUnit, restarted, 0);
                restarted.endReplaceableGroup();
            }
            Modifier3 rowModifier = SizeModifiers.fillMaxWidth$default(actualModifier, 0.0F, 1, null);
            Alignment2.Companion alignment = Alignment2.Companion;
            Alignment2.Vertical top = alignment.getTop();
            Arrangement2 arrangement = Arrangement2.INSTANCE;
            // The outer row is top-aligned, so a label and a value of different heights line up at
            // the top. The inner value row below centres the value and suffix against each other
            // instead.
            MeasurePolicy2 measurePolicy = RowKt2.rowMeasurePolicy(arrangement.spacedBy(ThemeAliasKt.getAppPadding(restarted, 0).getSmall()), top, restarted, 48);
            int keyHash = Long.hashCode(CompositionKeys.getCurrentCompositeKeyHash(restarted, 0));
            CompositionLocalMap2 localMap = restarted.currentCompositionLocalScope();
            Modifier3 materialized = ComposedModifierKt2.materializeModifier(restarted, rowModifier);
            ComposeUiNode2.Companion node = ComposeUiNode2.Companion;
            Function0 constructor = node.getConstructor();
            if (restarted.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            restarted.startNode();
            if (restarted.getInserting()) {
                restarted.createNode(constructor);
            } else {
                restarted.useNode();
            }
            Composer2 updater = Updater2.constructorImpl(restarted);
            Updater2.set(updater, measurePolicy, node.getSetMeasurePolicy());
            Updater2.set(updater, localMap, node.getSetResolvedCompositionLocals());
            Updater2.set(updater, keyHash, node.getSetCompositeKeyHash());
            Updater2.init(updater, node.getApplyOnDeactivatedNodeAssertion());
            Updater2.set(updater, materialized, node.getSetModifier());
            RowScopeInstance2 rowScope = RowScopeInstance2.INSTANCE;
            String label = P2pSubscriptionMapper.rowLabel(row.getTitle(), restarted, 0);
            TextStyle2 labelStyle = ThemeAliasKt.getAppTypo(restarted, 0).getBodySmall();
            long labelColor = ThemeAliasKt.getAppColor(restarted, 0).getTexts().getSecondary();
            TextOverflow2.Companion overflow = TextOverflow2.Companion;
            int ellipsis = overflow.getEllipsis();
            Modifier3.Companion companion = Modifier3.Companion;
            // Weight 1 with a single line and ellipsis keeps long labels from taking space from
            // the value half.
            Text.text(label, RowScope2.weight$default(rowScope, companion, 1.0F, false, 2, null), labelColor, 0L, null, null, null, 0L, null, null, 0L, ellipsis, false, 1,
                    0, null, labelStyle, restarted, 0, 3120, 55288);
            Alignment2.Vertical centerVertically = alignment.getCenterVertically();
            Arrangement2.HorizontalOrVertical valueSpacing = arrangement.spacedBy(ThemeAliasKt.getAppPadding(restarted, 0).getTiny());
            // The value half also has weight 1, so label and value split the row width equally
            // after the small gap.
            Modifier3 valueModifier = RowScope2.weight$default(rowScope, companion, 1.0F, false, 2, null);
            MeasurePolicy2 valuePolicy = RowKt2.rowMeasurePolicy(valueSpacing, centerVertically, restarted, 48);
            int keyHash1 = Long.hashCode(CompositionKeys.getCurrentCompositeKeyHash(restarted, 0));
            CompositionLocalMap2 localMap1 = restarted.currentCompositionLocalScope();
            Modifier3 materialized1 = ComposedModifierKt2.materializeModifier(restarted, valueModifier);
            Function0 constructor1 = node.getConstructor();
            if (restarted.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            restarted.startNode();
            if (restarted.getInserting()) {
                restarted.createNode(constructor1);
            } else {
                restarted.useNode();
            }
            Composer2 updater1 = Updater2.constructorImpl(restarted);
            Updater2.set(updater1, valuePolicy, node.getSetMeasurePolicy());
            Updater2.set(updater1, localMap1, node.getSetResolvedCompositionLocals());
            Updater2.set(updater1, keyHash1, node.getSetCompositeKeyHash());
            Updater2.init(updater1, node.getApplyOnDeactivatedNodeAssertion());
            Updater2.set(updater1, materialized1, node.getSetModifier());
            // The weighted spacer soaks up the free width in the value half, pushing value and
            // suffix to the end. Example: a half of 150dp whose value and suffix need 60dp leaves
            // about 90dp, minus the tiny gaps, to the spacer.
            SpacerKt2.Spacer(RowScope2.weight$default(rowScope, companion, 1.0F, false, 2, null), restarted, 0);
            TextStyle2 valueStyle = ThemeAliasKt.getAppTypo(restarted, 0).getBodyMedium();
            // The value's colour is chosen by the tone that resolveTone derives from the row.
            long valueColor = P2pSubscriptionMapper.textColor(P2pSubscriptionMapper.resolveTone(row), restarted, 0);
            TextAlign2.Companion textAlign = TextAlign2.Companion;
            int alignEnd = textAlign.getEnd();
            int valueEllipsis = overflow.getEllipsis();
            Text.text(value, null, valueColor, 0L, null, null, null, 0L, null, TextAlign2.box(alignEnd), 0L, valueEllipsis, false, 1, 0, null, valueStyle, restarted, 0, 3120,
                    54778);
            if (suffix == null) {
                restarted.startReplaceableGroup(557045365);
                restarted.endReplaceableGroup();
            } else {
                restarted.startReplaceableGroup(557045366);
                // Mask 14 defaults the last three sides, so only the first side gets 2dp, placing
                // a small gap before the suffix.
                Modifier3 suffixModifier = PaddingKt2.paddingSides$default(companion, Dp2.of(2.0F), 0.0F, 0.0F, 0.0F, 14, null);
                TextStyle2 suffixStyle = ThemeAliasKt.getAppTypo(restarted, 0).getBodySmall();
                long suffixColor = ThemeAliasKt.getAppColor(restarted, 0).getTexts().getSecondary();
                int alignStart = textAlign.getStart();
                int suffixEllipsis = overflow.getEllipsis();
                // Flag 48 marks the suffix modifier slot as static, since a fresh padding modifier
                // is built each time.
                Text.text(suffix, suffixModifier, suffixColor, 0L, null, null, null, 0L, null, TextAlign2.box(alignStart), 0L, suffixEllipsis, false, 1, 0, null, suffixStyle, restarted, 48,
                        3120, 54776);
                Unit result = Unit.INSTANCE;
                restarted.endReplaceableGroup();
            }
            // The first endNode closes the inner value row and the second closes the outer row.
            restarted.endNode();
            restarted.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            restarted.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restarted.endRestartGroup();
        if (scope != null) {
            Modifier3 finalModifier = actualModifier;
            scope.updateScope((updatedComposer, ignored) -> restartTariffDetailRow(row, finalModifier, changed, defaults,
                    (Composer2) updatedComposer, (Integer) ignored));
        }
    }

    /**
     * Draws the tariff header row. It holds the 48dp logo, then a weighted column with the name on
     * one line and the description on one line only when it is non-empty, then the status badge at
     * the end. Items are centred vertically and separated by the small padding. Slots are tariff
     * at 0x6 and modifier at 0x30.
     */
    public static final void TariffHeader(PlanInfo tariff, Modifier3 modifier, Composer2 composer, int changed, int defaults) {
        int dirty = changed;
        Composer2 restarted = composer.startRestartGroup(605921174);
        if ((changed & 6) == 0) {
            dirty = (restarted.changed(tariff) ? 4 : 2) | changed;
        }
        int modifierDefault = defaults & 2;
        Modifier3 actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            actualModifier = modifier;
        } else if ((changed & 0x30) == 0) {
            actualModifier = modifier;
            dirty |= restarted.changed(modifier) ? 32 : 16;
        } else {
            actualModifier = modifier;
        }
        if (restarted.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (modifierDefault != 0) {
                actualModifier = Modifier3.Companion;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(605921174, dirty, -1,
                        "uz.click.evo.screens.transfer.p2p.TariffHeader (P2pSubscriptionBottomSheet.kt:450)");
            }
            Modifier3 headerModifier = SizeModifiers.fillMaxWidth$default(actualModifier, 0.0F, 1, null);
            Alignment2.Companion alignment = Alignment2.Companion;
            Alignment2.Vertical centerVertically = alignment.getCenterVertically();
            Arrangement2 arrangement = Arrangement2.INSTANCE;
            MeasurePolicy2 measurePolicy = RowKt2.rowMeasurePolicy(arrangement.spacedBy(ThemeAliasKt.getAppPadding(restarted, 0).getSmall()), centerVertically, restarted, 48);
            int keyHash = Long.hashCode(CompositionKeys.getCurrentCompositeKeyHash(restarted, 0));
            CompositionLocalMap2 localMap = restarted.currentCompositionLocalScope();
            Modifier3 materialized = ComposedModifierKt2.materializeModifier(restarted, headerModifier);
            ComposeUiNode2.Companion node = ComposeUiNode2.Companion;
            Function0 constructor = node.getConstructor();
            if (restarted.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            restarted.startNode();
            if (restarted.getInserting()) {
                restarted.createNode(constructor);
            } else {
                restarted.useNode();
            }
            Composer2 updater = Updater2.constructorImpl(restarted);
            Updater2.set(updater, measurePolicy, node.getSetMeasurePolicy());
            Updater2.set(updater, localMap, node.getSetResolvedCompositionLocals());
            Updater2.set(updater, keyHash, node.getSetCompositeKeyHash());
            Updater2.init(updater, node.getApplyOnDeactivatedNodeAssertion());
            Updater2.set(updater, materialized, node.getSetModifier());
            RowScopeInstance2 rowScope = RowScopeInstance2.INSTANCE;
            SubscriptionLogo(tariff.getLogo(), null, restarted, 0, 2);
            // Weight 1 makes the text column take all width left by the logo and badge, so long
            // names ellipsize instead of pushing the badge out.
            Modifier3 textsModifier = RowScope2.weight$default(rowScope, Modifier3.Companion, 1.0F, false, 2, null);
            MeasurePolicy2 textsPolicy = ColumnKt2.columnMeasurePolicy(arrangement.spacedBy(ThemeAliasKt.getAppPadding(restarted, 0).getTiny()), alignment.getStart(), restarted, 0);
            int keyHash1 = Long.hashCode(CompositionKeys.getCurrentCompositeKeyHash(restarted, 0));
            CompositionLocalMap2 localMap1 = restarted.currentCompositionLocalScope();
            Modifier3 materialized1 = ComposedModifierKt2.materializeModifier(restarted, textsModifier);
            Function0 constructor1 = node.getConstructor();
            if (restarted.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            restarted.startNode();
            if (restarted.getInserting()) {
                restarted.createNode(constructor1);
            } else {
                restarted.useNode();
            }
            Composer2 updater1 = Updater2.constructorImpl(restarted);
            Updater2.set(updater1, textsPolicy, node.getSetMeasurePolicy());
            Updater2.set(updater1, localMap1, node.getSetResolvedCompositionLocals());
            Updater2.set(updater1, keyHash1, node.getSetCompositeKeyHash());
            Updater2.init(updater1, node.getApplyOnDeactivatedNodeAssertion());
            Updater2.set(updater1, materialized1, node.getSetModifier());
            ColumnScopeInstance2 columnScope = ColumnScopeInstance2.INSTANCE;
            String name = tariff.getName();
            TextStyle2 nameStyle = ThemeAliasKt.getAppTypo(restarted, 0).getTitleMedium();
            long nameColor = ThemeAliasKt.getAppColor(restarted, 0).getTexts().getPrimary();
            TextOverflow2.Companion overflow = TextOverflow2.Companion;
            Text.text(name, null, nameColor, 0L, null, null, null, 0L, null, null, 0L, overflow.getEllipsis(), false, 1, 0, null, nameStyle, restarted, 0, 3120,
                    55290);
            String description = tariff.getDescription();
            // An empty description is turned into null, so "" and null both take the group with
            // key 470086042 and draw no text.
            if (description == null || description.length() == 0) {
                description = null;
            }
            if (description == null) {
                restarted.startReplaceableGroup(470086042);
            } else {
                restarted.startReplaceableGroup(470086043);
                TextStyle2 descriptionStyle = ThemeAliasKt.getAppTypo(restarted, 0).getBodySmall();
                Text.text(description, null, ThemeAliasKt.getAppColor(restarted, 0).getTexts().getSecondary(), 0L, null, null, null, 0L, null, null, 0L, overflow.getEllipsis(), false, 1, 0,
                        null, descriptionStyle, restarted, 0, 3120, 55290);
            }
            // This shared end closes whichever of the two description groups was opened. Only the
            // non-null branch draws a text inside it.
            restarted.endReplaceableGroup();
            // Closes the text column. The badge is then drawn as the row's last child, before the
            // final endNode closes the row.
            restarted.endNode();
            SubscriptionBadge(tariff.getStatus(), null, restarted, 0, 2);
            restarted.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            restarted.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restarted.endRestartGroup();
        if (scope != null) {
            Modifier3 finalModifier = actualModifier;
            scope.updateScope((updatedComposer, ignored) -> restartTariffHeader(tariff, finalModifier, changed, defaults,
                    (Composer2) updatedComposer, (Integer) ignored));
        }
    }

    /**
     * Pass-through that calls P2pSubscriptionContentPreview with the same arguments.
     */
    public static final void access$P2pSubscriptionContentPreview(P2pSubscriptionSheetState state, Composer2 composer, int changed) {
        P2pSubscriptionContentPreview(state, composer, changed);
    }

    /**
     * Pass-through that calls SubscriptionLogoPlaceholder with the same composer and flags.
     */
    public static final void access$SubscriptionLogoPlaceholder(Composer2 composer, int changed) {
        SubscriptionLogoPlaceholder(composer, changed);
    }

    /**
     * Pass-through that returns primaryAction's result for the same text.
     */
    public static final P2pSubscriptionActionState access$primaryAction(String text) {
        return primaryAction(text);
    }

    /**
     * Pass-through that returns secondaryAction's result for the same text.
     */
    public static final P2pSubscriptionActionState access$secondaryAction(String text) {
        return secondaryAction(text);
    }

    /**
     * Builds a Primary action carrying only the text. Mask 10 marks the second and fourth
     * constructor arguments (bits 1 and 3) for their declared defaults, so the nulls in those
     * positions are not used.
     */
    public static final P2pSubscriptionActionState primaryAction(String text) {
        return new P2pSubscriptionActionState(text, null, ButtonType.Primary, null, 10, null);
    }

    /**
     * Same as primaryAction but with ButtonType.Secondary, so SubscriptionActionButton draws it as
     * an outlined button.
     */
    public static final P2pSubscriptionActionState secondaryAction(String text) {
        return new P2pSubscriptionActionState(text, null, ButtonType.Secondary, null, 10, null);
    }

    /**
     * Restart entry for LimitValueBlock. changed | 1 sets bit 0, which makes every skip mask fail,
     * so the body runs. The original `defaults` is kept, so left-out arguments resolve the same
     * way again. Example: a word of 196608 comes back as 196609 before ChangedFlags.update.
     */
    public static Unit restartLimitValueBlock(String label, String amount, Modifier3 modifier, String suffix, boolean emphasized, Alignment2.Horizontal horizontalAlignment, int changed, int defaults, Composer2 composer, int ignored) {
        LimitValueBlock(label, amount, modifier, suffix, emphasized, horizontalAlignment, composer, ChangedFlags.update(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for SubscriptionActions: the same list, handler and modifier, with bit 0 set
     * so the body cannot be skipped.
     */
    public static Unit restartSubscriptionActions(ItemList2 actions, Function1 onAction, Modifier3 modifier, int changed, int defaults, Composer2 composer, int ignored) {
        SubscriptionActions(actions, onAction, modifier, composer, ChangedFlags.update(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for the placeholder. Bit 0 makes `changed` non-zero, which is all its skip
     * test checks, so the body always runs on restart.
     */
    public static Unit restartSubscriptionLogoPlaceholder(int changed, Composer2 composer, int ignored) {
        SubscriptionLogoPlaceholder(composer, ChangedFlags.update(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for SubscriptionLogo, re-entering with the captured logo and modifier and bit
     * 0 forced.
     */
    public static Unit restartSubscriptionLogo(String logo, Modifier3 modifier, int changed, int defaults, Composer2 composer, int ignored) {
        SubscriptionLogo(logo, modifier, composer, ChangedFlags.update(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for SubscriptionInfoBanner, with bit 0 forced so (dirty & 3) can no longer
     * equal 2.
     */
    public static Unit restartSubscriptionInfoBanner(String text, int changed, Composer2 composer, int ignored) {
        SubscriptionInfoBanner(text, composer, ChangedFlags.update(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for TariffDetailRow with bit 0 forced and the original defaults.
     */
    public static Unit restartTariffDetailRow(P2pSubscriptionDetailRowState row, Modifier3 modifier, int changed, int defaults, Composer2 composer, int ignored) {
        TariffDetailRow(row, modifier, composer, ChangedFlags.update(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for SubscriptionTopInfoIcon with bit 0 forced, so the icon is redrawn for the
     * same type.
     */
    public static Unit restartSubscriptionTopInfoIcon(HeaderIcon type, Modifier3 modifier, int changed, int defaults, Composer2 composer, int ignored) {
        SubscriptionTopInfoIcon(type, modifier, composer, ChangedFlags.update(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for the preview with bit 0 forced.
     */
    public static Unit restartP2pSubscriptionContentPreview(P2pSubscriptionSheetState state, int changed, Composer2 composer, int ignored) {
        P2pSubscriptionContentPreview(state, composer, ChangedFlags.update(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for SubscriptionTariffCard, re-entering with the same tariff, bottomInfo and
     * modifier.
     */
    public static Unit restartSubscriptionTariffCard(PlanInfo tariff, String bottomInfo, Modifier3 modifier, int changed, int defaults, Composer2 composer, int ignored) {
        SubscriptionTariffCard(tariff, bottomInfo, modifier, composer, ChangedFlags.update(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for SubscriptionTopInfoBanner with bit 0 forced.
     */
    public static Unit restartSubscriptionTopInfoBanner(TopInfoBannerData info, Modifier3 modifier, int changed, int defaults, Composer2 composer, int ignored) {
        SubscriptionTopInfoBanner(info, modifier, composer, ChangedFlags.update(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for TariffHeader with bit 0 forced.
     */
    public static Unit restartTariffHeader(PlanInfo tariff, Modifier3 modifier, int changed, int defaults, Composer2 composer, int ignored) {
        TariffHeader(tariff, modifier, composer, ChangedFlags.update(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for SubscriptionProgress, re-entering with the same unclamped progress value.
     */
    public static Unit restartSubscriptionProgress(float progress, Modifier3 modifier, int changed, int defaults, Composer2 composer, int ignored) {
        SubscriptionProgress(progress, modifier, composer, ChangedFlags.update(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for the sheet itself. It re-enters with the captured modifier, state and both
     * handlers, and bit 0 set.
     */
    public static Unit restartP2pSubscriptionBottomSheet(Modifier3 modifier, P2pSubscriptionSheetState state, Function0 onClose, Function1 onAction, int changed, int defaults, Composer2 composer, int ignored) {
        P2pSubscriptionBottomSheet(modifier, state, onClose, onAction, composer, ChangedFlags.update(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry registered after a badge was drawn.
     */
    public static Unit restartSubscriptionBadge(PlanStatusBadge badge, Modifier3 modifier, int changed, int defaults, Composer2 composer, int ignored) {
        SubscriptionBadge(badge, modifier, composer, ChangedFlags.update(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry registered by the no-title exit of SubscriptionBadge. It calls
     * SubscriptionBadge exactly like restartSubscriptionBadge.
     */
    public static Unit restartSubscriptionBadgeEarly(PlanStatusBadge badge, Modifier3 modifier, int changed, int defaults, Composer2 composer, int ignored) {
        SubscriptionBadge(badge, modifier, composer, ChangedFlags.update(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for SubscriptionLimitCard with bit 0 forced.
     */
    public static Unit restartSubscriptionLimitCard(P2pSubscriptionLimitState limit, Modifier3 modifier, int changed, int defaults, Composer2 composer, int ignored) {
        SubscriptionLimitCard(limit, modifier, composer, ChangedFlags.update(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for SubscriptionHeader with bit 0 forced.
     */
    public static Unit restartSubscriptionHeader(String title, Function0 onClose, Modifier3 modifier, int changed, int defaults, Composer2 composer, int ignored) {
        SubscriptionHeader(title, onClose, modifier, composer, ChangedFlags.update(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for SubscriptionActionButton with bit 0 forced and the original defaults.
     */
    public static Unit restartSubscriptionActionButton(String text, ButtonType type, Function0 onClick, Modifier3 modifier, int changed, int defaults, Composer2 composer, int ignored) {
        SubscriptionActionButton(text, type, onClick, modifier, composer, ChangedFlags.update(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Content drawn inside the sheet's column scope. A fixed header comes first. Next is a
     * weighted, vertically scrolling column with the optional top banner, the limit card and the
     * tariff card. The actions come last, outside the scroll area. state, onClose and onAction
     * arrive captured, so only the scope occupies a slot (0x6) in `changed`. The body runs unless
     * the masked word equals 18.
     */
    public static Unit bottomSheetContent(P2pSubscriptionSheetState state, Function0 onClose, Function1 onAction, ColumnScope2 sheetScope, Composer2 composer, int changed) {
        if ((changed & 6) == 0) {
            changed |= composer.changed(sheetScope) ? 4 : 2;
        }
        if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-255901736, changed, -1,
                        "uz.click.evo.screens.transfer.p2p.P2pSubscriptionBottomSheet.<anonymous> (P2pSubscriptionBottomSheet.kt:135)");
            }
            // The header is emitted before the scroll column, so it stays in place while the
            // content scrolls. `defaults` 4 leaves its modifier out.
            SubscriptionHeader(state.getTitle(), onClose, null, composer, 0, 4);
            Modifier3.Companion companion = Modifier3.Companion;
            // weight(1, false) lets the scroll column take at most the sheet height left after the
            // header and actions, without forcing it to fill that space. The scroll state is
            // remembered, so the position survives recomposition. The mask 2 in paddingSymmetric
            // applies medium padding horizontally only.
            Modifier3 contentModifier = PaddingKt2.paddingSymmetric$default(ScrollModifiers.verticalScroll$default(SizeModifiers.fillMaxWidth$default(sheetScope.weight(companion, 1.0F, false), 0.0F, 1, null), ScrollModifiers.rememberScrollState(0, composer, 0, 1), false, null, false,
                    14, null), ThemeAliasKt.getAppPadding(composer, 0).getMedium(), 0.0F, 2, null);
            MeasurePolicy2 measurePolicy = ColumnKt2.columnMeasurePolicy(Arrangement2.INSTANCE.spacedBy(ThemeAliasKt.getAppPadding(composer, 0).getMedium()), Alignment2.Companion.getStart(), composer, 0);
            int keyHash = Long.hashCode(CompositionKeys.getCurrentCompositeKeyHash(composer, 0));
            CompositionLocalMap2 localMap = composer.currentCompositionLocalScope();
            Modifier3 materialized = ComposedModifierKt2.materializeModifier(composer, contentModifier);
            ComposeUiNode2.Companion node = ComposeUiNode2.Companion;
            Function0 constructor = node.getConstructor();
            if (composer.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer2 updater = Updater2.constructorImpl(composer);
            Updater2.set(updater, measurePolicy, node.getSetMeasurePolicy());
            Updater2.set(updater, localMap, node.getSetResolvedCompositionLocals());
            Updater2.set(updater, keyHash, node.getSetCompositeKeyHash());
            Updater2.init(updater, node.getApplyOnDeactivatedNodeAssertion());
            Updater2.set(updater, materialized, node.getSetModifier());
            ColumnScopeInstance2 columnScope = ColumnScopeInstance2.INSTANCE;
            TopInfoBannerData topInfo = state.getTopInfo();
            // A null top info opens the group with key 693262887 and draws nothing. The shared end
            // below closes either branch.
            if (topInfo == null) {
                composer.startReplaceableGroup(693262887);
            } else {
                composer.startReplaceableGroup(693262888);
                SubscriptionTopInfoBanner(topInfo, null, composer, 0, 2);
            }
            composer.endReplaceableGroup();
            SubscriptionLimitCard(state.getLimit(), null, composer, 0, 2);
            SubscriptionTariffCard(state.getTariff(), state.getBottomInfo(), null, composer, 0, 4);
            // Closes the scroll column before the actions are drawn, which keeps the buttons
            // pinned below the scrolling content.
            composer.endNode();
            // Actions are drawn only for a non-empty list. They get medium horizontal padding, and
            // mask 5 in paddingSides adds medium padding only on the two vertical sides.
            if (!state.getActions().isEmpty()) {
                composer.startReplaceableGroup(-874941);
                SubscriptionActions(state.getActions(), onAction,
                        PaddingKt2.paddingSides$default(PaddingKt2.paddingSymmetric$default(SizeModifiers.fillMaxWidth$default(companion, 0.0F, 1, null), ThemeAliasKt.getAppPadding(composer, 0).getMedium(), 0.0F, 2, null), 0.0F, ThemeAliasKt.getAppPadding(composer, 0).getMedium(),
                        0.0F, ThemeAliasKt.getAppPadding(composer, 0).getMedium(), 5, null), composer, 0, 0);
            } else {
                composer.startReplaceableGroup(-6389686);
            }
            composer.endReplaceableGroup();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws a label above a bottom-aligned row: the amount in large title style, plus an optional
     * suffix. There are six slots: label 0x6, amount 0x30, modifier 0x180, suffix 0xc00,
     * emphasized 0x6000 and alignment 0x30000. The `defaults` bits 2, 3, 4 and 5 (values 4, 8, 16,
     * 32) mark modifier, suffix, emphasized and alignment as left out, which resolve to
     * Modifier3.Companion, no suffix, false and start.
     */
    public static final void LimitValueBlock(String label, String amount, Modifier3 modifier, String suffix, boolean emphasized, Alignment2.Horizontal horizontalAlignment, Composer2 composer, int changed, int defaults) {
        int dirty = changed;
        Composer2 restarted = composer.startRestartGroup(218180683);
        if ((changed & 6) == 0) {
            dirty = (restarted.changed(label) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restarted.changed(amount) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        Modifier3 actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0x180;
            actualModifier = modifier;
        } else if ((changed & 0x180) == 0) {
            actualModifier = modifier;
            dirty |= restarted.changed(modifier) ? 256 : 128;
        } else {
            actualModifier = modifier;
        }
        int suffixDefault = defaults & 8;
        if (suffixDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= restarted.changed(suffix) ? 2048 : 1024;
        }
        int emphasizedDefault = defaults & 0x10;
        if (emphasizedDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= restarted.changed(emphasized) ? 16384 : 8192;
        }
        int alignmentDefault = defaults & 0x20;
        Alignment2.Horizontal actualAlignment;
        if (alignmentDefault != 0) {
            dirty |= 0x30000;
            actualAlignment = horizontalAlignment;
        } else if ((0x30000 & changed) == 0) {
            actualAlignment = horizontalAlignment;
            dirty |= restarted.changed(horizontalAlignment) ? 131072 : 65536;
        } else {
            actualAlignment = horizontalAlignment;
        }
        String actualSuffix;
        // The six-slot mask is 1+2+16+128+1024+8192+65536 = 0x12493. The body is skipped only when
        // the masked word is 74898: every slot reported "same" and no forced run.
        if (restarted.shouldExecute((0x12493 & dirty) != 74898, dirty & 1)) {
            if (modifierDefault != 0) {
                actualModifier = Modifier3.Companion;
            }
            if (suffixDefault != 0) {
                // A left-out suffix becomes null, which later selects the empty group and draws
                // nothing after the amount.
                actualSuffix = null;
            } else {
                actualSuffix = suffix;
            }
            if (emphasizedDefault != 0) {
                emphasized = false;
            }
            if (alignmentDefault != 0) {
                actualAlignment = Alignment2.Companion.getStart();
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(218180683, dirty, -1,
                        "uz.click.evo.screens.transfer.p2p.LimitValueBlock (P2pSubscriptionBottomSheet.kt:378)");
            }
            // This forwards the alignment's change bits to columnMeasurePolicy. dirty >> 9 & 0x380
            // moves bits 16-17 into bits 7-8, and the later >> 3 & 0x70 lands them in slot 1.
            // Example: a defaulted alignment sets 0x30000, which becomes 0x180 and then 0x30, so
            // the policy sees that argument as static.
            int blockFlags = dirty >> 6 & 0xe | dirty >> 9 & 0x380;
            Arrangement2 arrangement = Arrangement2.INSTANCE;
            MeasurePolicy2 measurePolicy = ColumnKt2.columnMeasurePolicy(arrangement.getTop(), actualAlignment, restarted, blockFlags >> 3 & 0x70);
            int keyHash = Long.hashCode(CompositionKeys.getCurrentCompositeKeyHash(restarted, 0));
            CompositionLocalMap2 localMap = restarted.currentCompositionLocalScope();
            Modifier3 materialized = ComposedModifierKt2.materializeModifier(restarted, actualModifier);
            ComposeUiNode2.Companion node = ComposeUiNode2.Companion;
            Function0 constructor = node.getConstructor();
            if (restarted.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            restarted.startNode();
            if (restarted.getInserting()) {
                restarted.createNode(constructor);
            } else {
                restarted.useNode();
            }
            Composer2 updater = Updater2.constructorImpl(restarted);
            Updater2.set(updater, measurePolicy, node.getSetMeasurePolicy());
            Updater2.set(updater, localMap, node.getSetResolvedCompositionLocals());
            Updater2.set(updater, keyHash, node.getSetCompositeKeyHash());
            Updater2.init(updater, node.getApplyOnDeactivatedNodeAssertion());
            Updater2.set(updater, materialized, node.getSetModifier());
            ColumnScopeInstance2 columnScope = ColumnScopeInstance2.INSTANCE;
            TextStyle2 labelStyle = ThemeAliasKt.getAppTypo(restarted, 0).getBodySmall();
            long labelColor = ThemeAliasKt.getAppColor(restarted, 0).getTexts().getSecondary();
            TextOverflow2.Companion overflow = TextOverflow2.Companion;
            // dirty & 0xe passes the label's own change bits to Text.
            Text.text(label, null, labelColor, 0L, null, null, null, 0L, null, null, 0L, overflow.getEllipsis(), false, 1, 0, null, labelStyle, restarted, dirty & 0xe,
                    3120, 55290);
            Alignment2.Vertical bottom = Alignment2.Companion.getBottom();
            Modifier3.Companion companion = Modifier3.Companion;
            // The amount row is bottom-aligned, so a smaller suffix sits along the amount's lower
            // edge rather than its top.
            MeasurePolicy2 amountPolicy = RowKt2.rowMeasurePolicy(arrangement.getStart(), bottom, restarted, 48);
            int keyHash1 = Long.hashCode(CompositionKeys.getCurrentCompositeKeyHash(restarted, 0));
            CompositionLocalMap2 localMap1 = restarted.currentCompositionLocalScope();
            Modifier3 materialized1 = ComposedModifierKt2.materializeModifier(restarted, companion);
            Function0 constructor1 = node.getConstructor();
            if (restarted.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            restarted.startNode();
            if (restarted.getInserting()) {
                restarted.createNode(constructor1);
            } else {
                restarted.useNode();
            }
            Composer2 updater1 = Updater2.constructorImpl(restarted);
            Updater2.set(updater1, amountPolicy, node.getSetMeasurePolicy());
            Updater2.set(updater1, localMap1, node.getSetResolvedCompositionLocals());
            Updater2.set(updater1, keyHash1, node.getSetCompositeKeyHash());
            Updater2.init(updater1, node.getApplyOnDeactivatedNodeAssertion());
            Updater2.set(updater1, materialized1, node.getSetModifier());
            RowScopeInstance2 rowScope = RowScopeInstance2.INSTANCE;
            TextStyle2 amountStyle = ThemeAliasKt.getAppTypo(restarted, 0).getTitleLarge();
            // dirty >> 3 & 0xe moves the amount's bits from slot 0x30 into Text's first slot.
            Text.text(amount, null, ThemeAliasKt.getAppColor(restarted, 0).getTexts().getPrimary(), 0L, null, null, null, 0L, null, null, 0L, overflow.getEllipsis(), false, 1, 0, null,
                    amountStyle, restarted, dirty >> 3 & 0xe, 3120, 55290);
            // A null suffix opens and closes an empty group. Otherwise a tiny-width spacer
            // separates the amount from the suffix.
            if (actualSuffix == null) {
                restarted.startReplaceableGroup(-716923805);
                restarted.endReplaceableGroup();
            } else {
                restarted.startReplaceableGroup(-716923804);
                SpacerKt2.Spacer(SizeModifiers.width(companion, ThemeAliasKt.getAppPadding(restarted, 0).getTiny()), restarted, 0);
                TextStyle2 suffixStyle;
                // An emphasized suffix matches the amount's large title style with no offset.
                // Otherwise it uses the small body style with 1dp padding on the last side. Each
                // style choice opens its own group, closed by the shared end below.
                if (emphasized) {
                    restarted.startReplaceableGroup(1410956282);
                    suffixStyle = ThemeAliasKt.getAppTypo(restarted, 0).getTitleLarge();
                } else {
                    restarted.startReplaceableGroup(1410957083);
                    suffixStyle = ThemeAliasKt.getAppTypo(restarted, 0).getBodySmall();
                }
                restarted.endReplaceableGroup();
                long suffixColor = ThemeAliasKt.getAppColor(restarted, 0).getTexts().getPrimary();
                int ellipsis = overflow.getEllipsis();
                Text.text(actualSuffix, PaddingKt2.paddingSides$default(companion, 0.0F, 0.0F, 0.0F, Dp2.of(emphasized ? 0.0F : 1.0F), 7, null), suffixColor, 0L, null, null, null, 0L,
                        null, null, 0L, ellipsis, false, 1, 0, null, suffixStyle, restarted, 0, 3120, 55288);
                Unit result = Unit.INSTANCE;
                restarted.endReplaceableGroup();
            }
            restarted.endNode();
            restarted.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            restarted.skipToGroupEnd();
            // On a skipped pass the suffix is kept exactly as passed. Emphasized and alignment are
            // also left untouched, so the restart lambda captures the caller's values.
            actualSuffix = suffix;
        }
        ScopeUpdateScope scope = restarted.endRestartGroup();
        if (scope != null) {
            Modifier3 finalModifier = actualModifier;
            String finalSuffix = actualSuffix;
            boolean finalEmphasized = emphasized;
            Alignment2.Horizontal finalAlignment = actualAlignment;
            scope.updateScope((updatedComposer, ignored) -> restartLimitValueBlock(label, amount, finalModifier, finalSuffix, finalEmphasized, finalAlignment, changed, defaults,
                    (Composer2) updatedComposer, (Integer) ignored));
        }
    }

    /**
     * Entry point: shows the subscription content in an app bottom sheet. Slots are modifier 0x6,
     * state 0x30, onClose 0x180 and onAction 0xc00, and bit 0 of `defaults` marks the modifier as
     * left out. The body runs unless (dirty & 0x493) equals 1170.
     */
    public static final void P2pSubscriptionBottomSheet(Modifier3 modifier, P2pSubscriptionSheetState state, Function0 onClose, Function1 onAction, Composer2 composer, int changed, int defaults) {
        int dirty = changed;
        Composer2 restarted = composer.startRestartGroup(155806064);
        int modifierDefault = defaults & 1;
        Modifier3 actualModifier;
        if (modifierDefault != 0) {
            // When the modifier is left out, 6 sets both of its slot bits, so the modifier never
            // triggers a rerun.
            dirty = changed | 6;
            actualModifier = modifier;
        } else if ((changed & 6) == 0) {
            actualModifier = modifier;
            dirty = (restarted.changed(modifier) ? 4 : 2) | changed;
        } else {
            actualModifier = modifier;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restarted.changed(state) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restarted.changedInstance(onClose) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= restarted.changedInstance(onAction) ? 2048 : 1024;
        }
        if (restarted.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            if (modifierDefault != 0) {
                actualModifier = Modifier3.Companion;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(155806064, dirty, -1,
                        "uz.click.evo.screens.transfer.p2p.P2pSubscriptionBottomSheet (P2pSubscriptionBottomSheet.kt:127)");
            }
            // The sheet gets a full-width modifier, an empty title string and onClose. Its content
            // is a remembered composable lambda under key -255901736, the same key
            // bottomSheetContent traces, capturing state, onClose and onAction. dirty << 9 &
            // 0x70000 moves onClose's bits from 0x180 into slot 5, matching its sixth position.
            // 0xc00030 marks slots 1 and 7 static.
            AppBottomSheetKt.appBottomSheet(SizeModifiers.fillMaxWidth$default(actualModifier, 0.0F, 1, null), "", false, null, false, onClose, null, null, false, 0L, P2pSubscriptionComposables.INSTANCE.getEmptyLambda(),
                    ComposableLambdas.rememberComposableLambda(-255901736, true,
                    (Function3) (sheetScope, contentComposer, contentChanged) -> bottomSheetContent(state, onClose, onAction, (ColumnScope2) sheetScope, (Composer2) contentComposer,
                    (Integer) contentChanged), restarted, 54), restarted, dirty << 9 & 0x70000 | 0xc00030, 54, 860);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            restarted.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restarted.endRestartGroup();
        if (scope != null) {
            Modifier3 finalModifier = actualModifier;
            scope.updateScope((updatedComposer, ignored) -> restartP2pSubscriptionBottomSheet(finalModifier, state, onClose, onAction, changed, defaults,
                    (Composer2) updatedComposer, (Integer) ignored));
        }
    }

    /**
     * Draws the sheet content for preview without the sheet. A full-width column with 32dp rounded
     * top corners holds the header, then a non-scrolling content column with the same banner,
     * limit card and tariff card, then the actions. The close and action handlers are remembered
     * no-ops. Only state is tracked, in slot 0x6.
     */
    public static final void P2pSubscriptionContentPreview(P2pSubscriptionSheetState state, Composer2 composer, int changed) {
        int dirty = changed;
        Composer2 restarted = composer.startRestartGroup(1446766911);
        if ((changed & 6) == 0) {
            dirty = (restarted.changed(state) ? 4 : 2) | changed;
        }
        if (restarted.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1446766911, dirty, -1,
                        "uz.click.evo.screens.transfer.p2p.P2pSubscriptionContentPreview (P2pSubscriptionBottomSheet.kt:852)");
            }
            Modifier3.Companion companion = Modifier3.Companion;
            // roundedCornerShape$default with mask 12 rounds only the two top corners by 32dp,
            // imitating a sheet's upper edge.
            Modifier3 sheetModifier = BackgroundModifiers.background$default(ClipModifiers.clip(SizeModifiers.fillMaxWidth$default(companion, 0.0F, 1, null), RoundedCornerShapes.roundedCornerShape$default(Dp2.of(32.0F), Dp2.of(32.0F), 0.0F, 0.0F, 12, null)),
                    ThemeAliasKt.getAppColor(restarted, 0).getBackgrounds().getBackground(), null, 2, null);
            Arrangement2 arrangement = Arrangement2.INSTANCE;
            Arrangement2.Vertical top = arrangement.getTop();
            Alignment2.Companion alignment = Alignment2.Companion;
            MeasurePolicy2 measurePolicy = ColumnKt2.columnMeasurePolicy(top, alignment.getStart(), restarted, 0);
            int keyHash = Long.hashCode(CompositionKeys.getCurrentCompositeKeyHash(restarted, 0));
            CompositionLocalMap2 localMap = restarted.currentCompositionLocalScope();
            Modifier3 materialized = ComposedModifierKt2.materializeModifier(restarted, sheetModifier);
            ComposeUiNode2.Companion node = ComposeUiNode2.Companion;
            Function0 constructor = node.getConstructor();
            if (restarted.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            restarted.startNode();
            if (restarted.getInserting()) {
                restarted.createNode(constructor);
            } else {
                restarted.useNode();
            }
            Composer2 updater = Updater2.constructorImpl(restarted);
            Updater2.set(updater, measurePolicy, node.getSetMeasurePolicy());
            Updater2.set(updater, localMap, node.getSetResolvedCompositionLocals());
            Updater2.set(updater, keyHash, node.getSetCompositeKeyHash());
            Updater2.init(updater, node.getApplyOnDeactivatedNodeAssertion());
            Updater2.set(updater, materialized, node.getSetModifier());
            ColumnScopeInstance2 columnScope = ColumnScopeInstance2.INSTANCE;
            String title = state.getTitle();
            Object onClose = restarted.rememberedValue();
            Composer2.Companion composerCompanion = Composer2.Companion;
            // The no-op is created only when the remembered slot is empty, so the same lambda is
            // reused on every pass. That is why the header call can pass flag 48 to mark onClose
            // static.
            if (onClose == composerCompanion.getEmpty()) {
                onClose = (Function0) () -> previewCloseNoop();
                restarted.updateRememberedValue(onClose);
            }
            SubscriptionHeader(title, (Function0) onClose, null, restarted, 48, 4);
            // Unlike the sheet, this content column has no weight and no scroll, so it grows to
            // fit all its cards.
            Modifier3 contentModifier = PaddingKt2.paddingSymmetric$default(SizeModifiers.fillMaxWidth$default(companion, 0.0F, 1, null), ThemeAliasKt.getAppPadding(restarted, 0).getMedium(), 0.0F, 2, null);
            MeasurePolicy2 contentPolicy = ColumnKt2.columnMeasurePolicy(arrangement.spacedBy(ThemeAliasKt.getAppPadding(restarted, 0).getMedium()), alignment.getStart(), restarted, 0);
            int keyHash1 = Long.hashCode(CompositionKeys.getCurrentCompositeKeyHash(restarted, 0));
            CompositionLocalMap2 localMap1 = restarted.currentCompositionLocalScope();
            Modifier3 materialized1 = ComposedModifierKt2.materializeModifier(restarted, contentModifier);
            Function0 constructor1 = node.getConstructor();
            if (restarted.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            restarted.startNode();
            if (restarted.getInserting()) {
                restarted.createNode(constructor1);
            } else {
                restarted.useNode();
            }
            Composer2 updater1 = Updater2.constructorImpl(restarted);
            Updater2.set(updater1, contentPolicy, node.getSetMeasurePolicy());
            Updater2.set(updater1, localMap1, node.getSetResolvedCompositionLocals());
            Updater2.set(updater1, keyHash1, node.getSetCompositeKeyHash());
            Updater2.init(updater1, node.getApplyOnDeactivatedNodeAssertion());
            Updater2.set(updater1, materialized1, node.getSetModifier());
            TopInfoBannerData topInfo = state.getTopInfo();
            if (topInfo == null) {
                restarted.startReplaceableGroup(1814535338);
                restarted.endReplaceableGroup();
            } else {
                restarted.startReplaceableGroup(1814535339);
                SubscriptionTopInfoBanner(topInfo, null, restarted, 0, 2);
                restarted.endReplaceableGroup();
            }
            SubscriptionLimitCard(state.getLimit(), null, restarted, 0, 2);
            SubscriptionTariffCard(state.getTariff(), state.getBottomInfo(), null, restarted, 0, 4);
            // Closes the content column. The actions are then drawn directly in the outer column,
            // below the cards.
            restarted.endNode();
            if (!state.getActions().isEmpty()) {
                restarted.startReplaceableGroup(375184494);
                ItemList2 actions = state.getActions();
                Object onAction = restarted.rememberedValue();
                // Same remember-once pattern as onClose. The identical lambda lets flag 48 mark
                // onAction static for SubscriptionActions.
                if (onAction == composerCompanion.getEmpty()) {
                    onAction = (Function1) action -> previewActionNoop((P2pSubscriptionActionState) action);
                    restarted.updateRememberedValue(onAction);
                }
                // Medium padding on all four sides, where the sheet uses a symmetric horizontal
                // padding plus extra padding on the vertical sides.
                SubscriptionActions(actions, (Function1) onAction, PaddingKt2.padding(SizeModifiers.fillMaxWidth$default(companion, 0.0F, 1, null), ThemeAliasKt.getAppPadding(restarted, 0).getMedium()), restarted, 48, 0);
            } else {
                restarted.startReplaceableGroup(346068333);
            }
            restarted.endReplaceableGroup();
            restarted.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            restarted.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restarted.endRestartGroup();
        if (scope != null) {
            scope.updateScope((updatedComposer, ignored) -> restartP2pSubscriptionContentPreview(state, changed, (Composer2) updatedComposer, (Integer) ignored));
        }
    }

    /**
     * Close handler for the preview. It does nothing and returns Unit, so it fits the Function0
     * that SubscriptionHeader expects.
     */
    public static final Unit previewCloseNoop() {
        return Unit.INSTANCE;
    }
}
