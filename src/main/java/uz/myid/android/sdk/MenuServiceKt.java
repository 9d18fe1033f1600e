/*
 * Draws a menu-service tile with Compose composables. MenuService builds a box holding the
 * icon-and-title row from MenuServiceIcon and at most one overlay: an online-only label, a
 * maintenance label, an identification badge, a count badge or a subtitle. Each composable opens a
 * restart group and packs per-parameter change state into dirty flag words. When shouldExecute
 * reports nothing changed, it skips to the group's end instead of redrawing. Before returning,
 * each one registers a restart lambda that calls its update helper, which calls the composable
 * again with the same arguments. Every start call on the composer (restart group, reusable node,
 * replace group) is closed by its matching end call in nesting order.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class MenuServiceKt {

    /**
     * Restart entry for MenuServiceIdentificationBadge. It ORs in bit 0, which the composable
     * passes to shouldExecute as its second argument, and normalises the flags through
     * ChangedFlags.updateChangedFlags. It returns Unit so it fits the Kotlin function type used by
     * the restart scope.
     */
    public static Unit updateIdentificationBadge(Modifier3 modifier, int changed, int defaultMask, Composer2 composer, int ignored) {
        MenuServiceIdentificationBadge(modifier, composer, ChangedFlags.updateChangedFlags(changed | 1), defaultMask);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for MenuService. Only the first flag word gets bit 0, because only
     * dirtyWithCount and 1 reaches shouldExecute; changed1 goes through updateChangedFlags without
     * it.
     */
    public static Unit updateMenuService(Modifier3 modifier, String serviceId, String title, String iconUrl, boolean maintenance, boolean onlineOnly, boolean identificationBadge, String subtitle, String badge, int count, boolean disabled, Function1 onClick, boolean clickable, int changed, int changed1, int defaultMask, Composer2 composer, int ignored) {
        MenuService(modifier, serviceId, title, iconUrl, maintenance, onlineOnly, identificationBadge, subtitle, badge, count, disabled, onClick, clickable, composer, ChangedFlags.updateChangedFlags(changed | 1), ChangedFlags.updateChangedFlags(changed1), defaultMask);
        return Unit.INSTANCE;
    }

    public static Unit updateMaintenance(Modifier3 modifier, int changed, int defaultMask, Composer2 composer, int ignored) {
        MenuServicesMaintenance(modifier, composer, ChangedFlags.updateChangedFlags(changed | 1), defaultMask);
        return Unit.INSTANCE;
    }

    public static Unit updateOnlyOnline(Modifier3 modifier, int changed, int defaultMask, Composer2 composer, int ignored) {
        MenuServiceOnlyOnline(modifier, composer, ChangedFlags.updateChangedFlags(changed | 1), defaultMask);
        return Unit.INSTANCE;
    }

    public static Unit updateMenuServiceIcon(Modifier3 modifier, String iconUrl, ComposeColor iconColor, String title, long titleColor, float alpha, int changed, int defaultMask, Composer2 composer, int ignored) {
        MenuServiceIcon(modifier, iconUrl, iconColor, title, titleColor, alpha, composer, ChangedFlags.updateChangedFlags(changed | 1), defaultMask);
        return Unit.INSTANCE;
    }

    /**
     * Change state lives in two ints. The first word (changed, then dirty) holds ten parameters,
     * modifier through count, and the second word (changed1, then dirty1) holds disabled, onClick
     * and clickable. Parameter k of a word owns bits 3k+1 and 3k+2, which is mask 6 shifted left
     * by 3k: 4 shifted means changed, 2 shifted means unchanged, and 0 means the caller did not
     * say. Example: title is k = 2, so its mask is 384 with values 256 and 128. Bit 0 of the first
     * word is passed to shouldExecute, and defaultMask bits 0, 8 and 12 mark modifier, badge and
     * clickable as omitted.
     */
    public static final void MenuService(Modifier3 modifier, String serviceId, String title, String iconUrl, boolean maintenance, boolean onlineOnly, boolean identificationBadge, String subtitle, String badge, int count, boolean disabled, Function1<? super String, Unit> onClick, boolean clickable, Composer2 composer, int changed, int changed1, int defaultMask) {
        int dirty = changed;
        int dirty1 = changed1;
        Composer2 composerStartRestartGroup = composer.startRestartGroup(290219441);
        // An omitted modifier gets both slot bits set (6), so it is never compared, and it is
        // replaced by Modifier3.Companion only inside the executing branch.
        int noModifier = defaultMask & 1;
        Modifier3 currentModifier;
        if (noModifier != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else {
            currentModifier = modifier;
            // The composer is asked only when the caller left the slot at 0. A caller that already
            // knows sends 2 or 4, and that comparison is skipped.
            if ((changed & 6) == 0) {
                dirty = changed | (composerStartRestartGroup.changed(modifier) ? 4 : 2);
            }
        }
        // 16 and 128 are the unchanged values for slots 1 and 2. They are reused for onClick and
        // clickable in the second word, which sit at the same bit positions.
        int functionUnchanged = 16;
        if ((changed & 48) == 0) {
            dirty |= composerStartRestartGroup.changed(serviceId) ? 32 : 16;
        }
        int clickableUnchanged = 128;
        if ((changed & 384) == 0) {
            dirty |= composerStartRestartGroup.changed(title) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composerStartRestartGroup.changed(iconUrl) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= composerStartRestartGroup.changed(maintenance) ? 16384 : 8192;
        }
        if ((196608 & changed) == 0) {
            dirty |= composerStartRestartGroup.changed(onlineOnly) ? 131072 : 65536;
        }
        if ((1572864 & changed) == 0) {
            dirty |= composerStartRestartGroup.changed(identificationBadge) ? 1048576 : 524288;
        }
        if ((12582912 & changed) == 0) {
            dirty |= composerStartRestartGroup.changed(subtitle) ? 8388608 : 4194304;
        }
        // badge is parameter 8, so defaultMask bit 8 (256) marks it omitted. Its slot is then set
        // to 100663296 (6 shifted by 24), and it becomes null in the executing branch.
        int noBadge = defaultMask & 256;
        if (noBadge != 0) {
            dirty |= 100663296;
        } else if ((changed & 100663296) == 0) {
            dirty |= composerStartRestartGroup.changed(badge) ? 67108864 : 33554432;
        }
        // count is slot 9 of the first word: mask 805306368 is 6 shifted by 27, with 536870912 for
        // changed and 268435456 for unchanged.
        int dirtyWithCount = (changed & 805306368) == 0 ? dirty | (composerStartRestartGroup.changed(count) ? 536870912 : 268435456) : dirty;
        if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composerStartRestartGroup.changed(disabled) ? 4 : 2);
        }
        // changedInstance compares onClick by identity, so a caller that passes a new lambda
        // object on each recomposition marks this slot changed every time.
        int dirty1WithClick = (changed1 & 48) == 0 ? dirty1 | (composerStartRestartGroup.changedInstance(onClick) ? 32 : functionUnchanged) : dirty1;
        // clickable is parameter 12 (defaultMask 4096). When omitted, its slot is forced to 384
        // and the value becomes false in the executing branch.
        int noClickable = defaultMask & 4096;
        int dirty1All;
        if (noClickable != 0) {
            dirty1All = dirty1WithClick | 384;
        } else {
            dirty1All = (changed1 & 384) == 0 ? dirty1WithClick | (composerStartRestartGroup.changed(clickable) ? 256 : clickableUnchanged) : dirty1WithClick;
        }
        String currentBadge;
        // The body runs unless every slot in both words has its unchanged bit set and bit 0 is
        // clear. 306783378 is 0x12492492, the unchanged bits of all ten first-word slots, and the
        // mask adds bit 0; 146 (0x92) does the same for the three second-word slots. A slot set to
        // 6 also has the unchanged bit, so defaulted parameters never force a rerun. Example: if
        // only title changed, its slot holds 256, bit 7 is clear, the masked value differs and the
        // tile recomposes.
        if (composerStartRestartGroup.shouldExecute((dirtyWithCount & 0x12492493) != 306783378 || (dirty1All & 0x93) != 146, dirtyWithCount & 1)) {
            // Defaults are resolved only inside the executing branch; the skipping branch keeps
            // the raw arguments.
            if (noModifier != 0) {
                currentModifier = Modifier3.Companion;
            }
            if (noBadge != 0) {
                currentBadge = null;
            } else {
                currentBadge = badge;
            }
            if (noClickable != 0) {
                clickable = false;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(290219441, dirtyWithCount, dirty1All,
                        "uz.click.evo.designsystem.components.menuservices.MenuService (MenuService.kt:47)");
            }
            boolean restricted;
            // restricted is true when any of maintenance, onlineOnly or clickable is true. It is
            // the only input that switches the icon, title, subtitle and badge colours below.
            if (!maintenance && !onlineOnly && !clickable) {
                restricted = false;
            } else {
                restricted = true;
            }
            int noSubtitle;
            // An empty string is treated like null, so an empty subtitle never selects a subtitle
            // branch below.
            if (subtitle != null && subtitle.length() != 0) {
                noSubtitle = 0;
            } else {
                noSubtitle = 1;
            }
            // Only a positive count selects the count badge; zero or a negative count falls
            // through to the subtitle check.
            int hasCount = count > 0 ? 1 : 0;
            String countText = String.valueOf(count);
            // In the body, disabled is read only here. It sets the alpha passed to
            // MenuServiceIcon: 0.32 dims the icon and title, and 1.0 leaves them opaque. The
            // overlays are drawn without this alpha.
            float alpha = disabled ? 0.32F : 1.0F;
            ComposeColor iconColor = MenuServiceColors.iconColor(restricted, composerStartRestartGroup, 0);
            long titleColor = MenuServiceColors.titleColor(restricted, composerStartRestartGroup, 0);
            // subtitleColor takes its flags from this call's slots. Shifting right by 18 moves
            // subtitle's bits 22 to 24 down to 4 to 6, and badge's bits 25 to 27 down to 7 to 9,
            // which are the callee's slots 1 and 2. The mask 0x3f0 keeps only those two slots.
            long subtitleColor = MenuServiceColors.subtitleColor(restricted, subtitle, currentBadge, composerStartRestartGroup, dirtyWithCount >> 18 & 0x3f0);
            long badgeColor = MenuServiceColors.badgeColor(restricted, composerStartRestartGroup, 0);
            Modifier3 filledModifier = SizeModifiers.wrapContentSize$default(currentModifier, 0.0F, 1, null);
            // the click lambda is rebuilt only when onClick or serviceId changed
            int clickChanged = ((dirty1All & 0x70) == 32 ? 1 : 0) | ((dirtyWithCount & 0x70) == 32 ? 1 : 0);
            // The remembered slot must be read at the same point in every composition. The Empty
            // marker means nothing is stored yet, so the lambda is also built on first
            // composition. In the test above, 32 is the changed value of slot 1, which is onClick
            // in the second word and serviceId in the first.
            Object onClickLambda = composerStartRestartGroup.rememberedValue();
            if (clickChanged != 0 || onClickLambda == Composer2.ComposerKey.getEmpty()) {
                onClickLambda = (Function0) () -> invokeOnClick(onClick, serviceId);
                composerStartRestartGroup.updateRememberedValue(onClickLambda);
            }
            // The whole box is made clickable without a ripple, then tagged with "menu_service_"
            // plus serviceId. For example, id "42" gives "menu_service_42", so each tile has its
            // own tag.
            Modifier3 taggedModifier = ModifierExtKt.moduleTestTag(ModifierExtKt.clickableWithOutRippleDefaults$default(filledModifier, false, (Function0) onClickLambda, 1, null), "menu_service_" + serviceId);
            Alignment3.Companion alignment = Alignment3.Companion;
            MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(alignment.getTopStart(), false);
            // From here to endNode the box's layout node is built. The node is created with the
            // constructor when the composer is inserting, and reused otherwise. Then the measure
            // policy, composition locals, key hash and materialised modifier are pushed into it.
            int compositeKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHashCode(composerStartRestartGroup, 0));
            CompositionLocalMap localMap = composerStartRestartGroup.currentCompositionLocalMap();
            Modifier3 materializedModifier = ComposedModifierKt.materializeModifier(composerStartRestartGroup, taggedModifier);
            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            Function0 constructor = companion.getConstructor();
            // A missing applier is reported through CompositionKeys.invalidApplier before any node
            // is started.
            if (composerStartRestartGroup.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            composerStartRestartGroup.startReusableNode();
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(constructor);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer2 nodeComposer = Updater.m2776constructorimpl(composerStartRestartGroup);
            Updater.m2785setimpl(nodeComposer, measurePolicy, companion.getSetLayoutDirection());
            Updater.m2785setimpl(nodeComposer, localMap, companion.getSetMeasurePolicy());
            Updater.m2785setimpl(nodeComposer, compositeKeyHash, companion.getSetCompositeKeyHash());
            Updater.init(nodeComposer, companion.getApplyOnDeactivatedNodeAssertion());
            Updater.m2785setimpl(nodeComposer, materializedModifier, companion.getSetModifier());
            BoxScope boxScope = BoxScopeInstance.INSTANCE;
            Modifier3.Companion modifierCompanion = Modifier3.Companion;
            // Flags for MenuServiceIcon: iconUrl's bits 10 to 12 shift right by 6 into slot 1
            // (0x70), and title's bits 7 to 9 shift left by 3 into slot 3 (0x1c00). The 6 marks
            // the freshly built modifier slot so it is not compared. The iconColor, titleColor and
            // alpha slots stay 0, so the callee compares those itself.
            MenuServiceIcon(SizeModifiers.wrapContentSize$default(modifierCompanion, 0.0F, 1, null), iconUrl, iconColor, title, titleColor, alpha, composerStartRestartGroup, dirtyWithCount >> 6 & 0x70 | 6 | dirtyWithCount << 3 & 0x1c00, 0);
            // Overlays are tried in order and the first match wins: online-only with a subtitle
            // and no identification badge shows the subtitle plus the online label; online-only
            // alone shows the label; then maintenance; then the identification badge; then a
            // positive count; then a non-empty subtitle; otherwise nothing. Example: with
            // maintenance and onlineOnly both true, only the online label is shown.
            if (onlineOnly && noSubtitle == 0 && !identificationBadge) {
                // Each branch opens a replace group with its own key, so switching branches
                // replaces the overlay's slots instead of reusing the previous branch's.
                composerStartRestartGroup.startReplaceGroup(-1979790692);
                MenuServiceColors.subtitle(boxScope.align(modifierCompanion, alignment.getCenterStart()), subtitleColor, subtitle, badgeColor, composerStartRestartGroup, dirtyWithCount >> 15 & 0x380, 0);
                MenuServiceOnlyOnline(boxScope.align(modifierCompanion, alignment.getTopStart()), composerStartRestartGroup, 0, 0);
                composerStartRestartGroup.endReplaceGroup();
            } else if (onlineOnly) {
                composerStartRestartGroup.startReplaceGroup(-1979390482);
                MenuServiceOnlyOnline(boxScope.align(modifierCompanion, alignment.getTopStart()), composerStartRestartGroup, 0, 0);
                composerStartRestartGroup.endReplaceGroup();
            } else if (maintenance) {
                composerStartRestartGroup.startReplaceGroup(-1979221780);
                MenuServicesMaintenance(boxScope.align(modifierCompanion, alignment.getTopStart()), composerStartRestartGroup, 0, 0);
                composerStartRestartGroup.endReplaceGroup();
            } else if (identificationBadge) {
                composerStartRestartGroup.startReplaceGroup(-1979043003);
                MenuServiceIdentificationBadge(boxScope.align(modifierCompanion, alignment.getCenterStart()), composerStartRestartGroup, 0, 0);
                composerStartRestartGroup.endReplaceGroup();
            } else if (hasCount != 0) {
                composerStartRestartGroup.startReplaceGroup(-1978865063);
                MenuServiceColors.countBadge(boxScope.align(modifierCompanion, alignment.getCenterStart()), countText, composerStartRestartGroup, 0, 0);
                composerStartRestartGroup.endReplaceGroup();
            } else {
                if (noSubtitle == 0) {
                    composerStartRestartGroup.startReplaceGroup(-1978647753);
                    MenuServiceColors.subtitle(boxScope.align(modifierCompanion, alignment.getCenterStart()), subtitleColor, subtitle, badgeColor, composerStartRestartGroup, dirtyWithCount >> 15 & 0x380, 0);
                } else {
                    // With no overlay, an empty replace group is still opened and closed below, so
                    // every path keeps the same group structure.
                    composerStartRestartGroup.startReplaceGroup(-1982606825);
                }
                composerStartRestartGroup.endReplaceGroup();
            }
            composerStartRestartGroup.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            // Skipping keeps the previously emitted UI. currentBadge takes the raw argument here
            // because default resolution ran only in the executing branch.
            composerStartRestartGroup.skipToGroupEnd();
            currentBadge = badge;
        }
        // When a scope is returned, its lambda reruns the whole tile with the arguments captured
        // here.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // These copies are needed because currentModifier and clickable are reassigned above,
            // and Java lambdas can capture only effectively final locals. defaultMask is passed on
            // unchanged, so defaults are resolved again on the rerun.
            Modifier3 restartModifier = currentModifier;
            String restartBadge = currentBadge;
            boolean restartClickable = clickable;
            // The original changed and changed1 are passed, not the dirty words, so the rerun
            // recomputes every slot; updateMenuService adds bit 0.
            scopeUpdateScopeEndRestartGroup.updateScope((nextComposer, nextChanged) -> updateMenuService(restartModifier, serviceId, title, iconUrl, maintenance, onlineOnly, identificationBadge, subtitle, restartBadge, count, disabled, onClick, restartClickable, changed, changed1, defaultMask, nextComposer, nextChanged));
        }
    }

    /**
     * Called from the remembered click lambda. It passes serviceId to onClick and returns Unit,
     * which becomes that lambda's result.
     */
    public static final Unit invokeOnClick(Function1 onClick, String serviceId) {
        onClick.invoke(serviceId);
        return Unit.INSTANCE;
    }

    /**
     * Draws a top-aligned, start-arranged row with the remote SVG icon followed by the title. The
     * six parameters fill slots 0 to 5 of one flag word: modifier, iconUrl, iconColor, title,
     * titleColor and alpha. defaultMask bit 0 marks the modifier as omitted.
     */
    public static final void MenuServiceIcon(Modifier3 modifier, String iconUrl, ComposeColor iconColor, String title, long titleColor, float alpha, Composer2 composer, int changed, int defaultMask) {
        int dirty = changed;
        Composer2 composerStartRestartGroup = composer.startRestartGroup(1272484541);
        int noModifier = defaultMask & 1;
        Modifier3 currentModifier;
        if (noModifier != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 6) == 0) {
            currentModifier = modifier;
            dirty = (composerStartRestartGroup.changed(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
        }
        if ((changed & 48) == 0) {
            dirty |= composerStartRestartGroup.changed(iconUrl) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composerStartRestartGroup.changed(iconColor) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composerStartRestartGroup.changed(title) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= composerStartRestartGroup.changed(titleColor) ? 16384 : 8192;
        }
        if ((196608 & changed) == 0) {
            dirty |= composerStartRestartGroup.changed(alpha) ? 131072 : 65536;
        }
        // 74898 is 0x12492, the unchanged bits of all six slots. The body is skipped only when all
        // six have that bit set and bit 0 is clear.
        if (composerStartRestartGroup.shouldExecute((0x12493 & dirty) != 74898, dirty & 1)) {
            if (noModifier != 0) {
                currentModifier = Modifier3.Companion;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1272484541, dirty, -1,
                        "uz.click.evo.designsystem.components.menuservices.MenuServiceIcon (MenuService.kt:134)");
            }
            Modifier3 filledModifier = SizeModifiers.wrapContentSize$default(currentModifier, 0.0F, 1, null);
            Alignment3.Vertical vertical = Alignment3.Companion.getTop();
            MeasurePolicy measurePolicy = BoxKt2.m2423rowMeasurePolicyTDGSqEk(Arrangement.INSTANCE.getStart(), vertical, composerStartRestartGroup, 48);
            int compositeKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHashCode(composerStartRestartGroup, 0));
            CompositionLocalMap localMap = composerStartRestartGroup.currentCompositionLocalMap();
            Modifier3 materializedModifier = ComposedModifierKt.materializeModifier(composerStartRestartGroup, filledModifier);
            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            Function0 constructor = companion.getConstructor();
            if (composerStartRestartGroup.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            composerStartRestartGroup.startReusableNode();
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(constructor);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer2 nodeComposer = Updater.m2776constructorimpl(composerStartRestartGroup);
            Updater.m2785setimpl(nodeComposer, measurePolicy, companion.getSetLayoutDirection());
            Updater.m2785setimpl(nodeComposer, localMap, companion.getSetMeasurePolicy());
            Updater.m2785setimpl(nodeComposer, compositeKeyHash, companion.getSetCompositeKeyHash());
            Updater.init(nodeComposer, companion.getApplyOnDeactivatedNodeAssertion());
            Updater.m2785setimpl(nodeComposer, materializedModifier, companion.getSetModifier());
            RowScopeInstance rowScopeInstance = RowScopeInstance.INSTANCE;
            Modifier3.Companion modifierCompanion = Modifier3.Companion;
            // RemoteSvg flags: iconUrl's bits 4 to 6 shift right by 3 into slot 0, alpha's bits 16
            // to 18 shift left by 6 into slot 7, and iconColor's bits 7 to 9 shift left by 18 into
            // slot 8. The constant 0x1801b0 sets slots 1, 2 and 6 to 6. The icon gets 8 dp of top
            // padding and 12 dp of bottom padding (mask 5 leaves start and end at their defaults),
            // then a 32 dp size argument, and is drawn with ContentScale Fit, alpha and iconColor.
            ImageComposables.m2800RemoteSvgCBUIzhw(iconUrl, null, SizeModifiers.fillMaxSize(PaddingKt.padding(modifierCompanion, 0.0F, Dp.m2750constructorimpl(8.0F), 0.0F, Dp.m2750constructorimpl(12.0F), 5, null), Dp.m2750constructorimpl(32.0F)), null, null,
                    null, ContentScale.Companion.getFit(), alpha, iconColor, 0, false, composerStartRestartGroup,
                    dirty >> 3 & 0xe | 0x1801b0 | 0x1c00000 & dirty << 6 | dirty << 18 & 0xe000000, 0, 1592);
            Modifier3 titleModifier = ModifierExtKt.moduleTestTag(SizeModifiers.wrapContentSize$default(modifierCompanion, 0.0F, 1, null), "title");
            int textAlign = TextAlign.Companion.m2694getCentere0LSkKk();
            // The title colour is titleColor with its alpha replaced by alpha; copy mask 14 keeps
            // its red, green and blue. A disabled tile therefore dims its title as well as its
            // icon.
            long textColor = Color2.m2626copywmQWz5c$default(titleColor, alpha, 0.0F, 0.0F, 0.0F, 14, null);
            TextStyle2 titleStyle = ThemeAliasKt.getAppTypo(composerStartRestartGroup, 0).getTitle();
            // The title is centred and tagged "title". Its flag bits 10 to 12 shift right by 9
            // into slot 0 of Text's first word, and 0x30 marks the modifier slot. The two explicit
            // 2 values are passed as Text's maxLines and minLines, so the title is held to two
            // lines.
            Text.m2176Text4IGK_g(title, titleModifier, textColor, 0L, null, null, null, 0L, null, TextAlign.m2687boximpl(textAlign), 0L, 0, false, 2, 2, null, titleStyle, composerStartRestartGroup,
                    dirty >> 9 & 0xe | 0x30, 27648, 40440);
            composerStartRestartGroup.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            Modifier3 restartModifier = currentModifier;
            scopeUpdateScopeEndRestartGroup.updateScope((nextComposer, nextChanged) -> updateMenuServiceIcon(restartModifier, iconUrl, iconColor, title, titleColor, alpha, changed, defaultMask, nextComposer, nextChanged));
        }
    }

    /**
     * Stacks two icons in a box whose children align top-end by default. The first is a 20 dp
     * identification badge in the theme's primary colour; the second is a mark in the secondary
     * colour, pinned top-start and drawn over the badge because it is emitted later. The modifier
     * is the only parameter and uses slot 0.
     */
    public static final void MenuServiceIdentificationBadge(Modifier3 modifier, Composer2 composer, int changed, int defaultMask) {
        Composer2 composerStartRestartGroup = composer.startRestartGroup(92796929);
        int noModifier = defaultMask & 1;
        int dirty;
        if (noModifier != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (composerStartRestartGroup.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // This is the one-slot form of the skip check: the body runs unless bits 0 and 1 equal 2,
        // meaning the unchanged bit is set and the force bit is clear.
        if (composerStartRestartGroup.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (noModifier != 0) {
                modifier = Modifier3.Companion;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(92796929, dirty, -1,
                        "uz.click.evo.designsystem.components.menuservices.MenuServiceIdentificationBadge (MenuService.kt:193)");
            }
            Alignment3.Companion alignment = Alignment3.Companion;
            MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(alignment.getTopEnd(), false);
            int compositeKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHashCode(composerStartRestartGroup, 0));
            CompositionLocalMap localMap = composerStartRestartGroup.currentCompositionLocalMap();
            Modifier3 materializedModifier = ComposedModifierKt.materializeModifier(composerStartRestartGroup, modifier);
            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            Function0 constructor = companion.getConstructor();
            if (composerStartRestartGroup.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            composerStartRestartGroup.startReusableNode();
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(constructor);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer2 nodeComposer = Updater.m2776constructorimpl(composerStartRestartGroup);
            Updater.m2785setimpl(nodeComposer, measurePolicy, companion.getSetLayoutDirection());
            Updater.m2785setimpl(nodeComposer, localMap, companion.getSetMeasurePolicy());
            Updater.m2785setimpl(nodeComposer, compositeKeyHash, companion.getSetCompositeKeyHash());
            Updater.init(nodeComposer, companion.getApplyOnDeactivatedNodeAssertion());
            Updater.m2785setimpl(nodeComposer, materializedModifier, companion.getSetModifier());
            BoxScope boxScope = BoxScopeInstance.INSTANCE;
            Painter badgePainter = PainterResources.painterResource(ResourceIds14.ic_identification_badge, composerStartRestartGroup, 0);
            long primaryColor = ThemeAliasKt.getAppColor(composerStartRestartGroup, 0).getPrimary().getValue();
            Modifier3.Companion modifierCompanion = Modifier3.Companion;
            Modifier3 badgeModifier = SizeModifiers.fillMaxSize(modifierCompanion, Dp.m2750constructorimpl(20.0F));
            int painterStable = Painter.$stable;
            // painterStable plus 0x1b0 sets the contentDescription and modifier slots (0x30 and
            // 0x180) to 6. The mark icon below passes only 0x30, leaving its freshly aligned
            // modifier's slot at 0.
            IconKt.m2064Iconww6aTOc(badgePainter, null, badgeModifier, primaryColor, composerStartRestartGroup, painterStable | 0x1b0, 0);
            Painter markPainter = PainterResources.painterResource(ResourceIds14.ic_identification_badge_mark, composerStartRestartGroup, 0);
            long secondaryColor = ThemeAliasKt.getAppColor(composerStartRestartGroup, 0).getSecondary().getValue();
            IconKt.m2064Iconww6aTOc(markPainter, null, boxScope.align(modifierCompanion, alignment.getTopStart()), secondaryColor, composerStartRestartGroup, painterStable | 0x30, 0);
            composerStartRestartGroup.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // This copy is needed because the modifier parameter itself is reassigned when
            // defaulted, and the lambda can capture only effectively final values.
            Modifier3 restartModifier = modifier;
            scopeUpdateScopeEndRestartGroup.updateScope((nextComposer, nextChanged) -> updateIdentificationBadge(restartModifier, changed, defaultMask, nextComposer, nextChanged));
        }
    }

    /**
     * Shows the online_text string resource as a centred caption in the subtext value colour,
     * padded 12 dp horizontally; mask 2 leaves the vertical padding at its default. It emits only
     * the Text and no layout node of its own, so its placement comes from the modifier passed in,
     * such as the aligned modifier MenuService supplies.
     */
    public static final void MenuServiceOnlyOnline(Modifier3 modifier, Composer2 composer, int changed, int defaultMask) {
        int dirty = changed;
        Composer2 composerStartRestartGroup = composer.startRestartGroup(2098805339);
        int noModifier = defaultMask & 1;
        Modifier3 currentModifier;
        if (noModifier != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 6) == 0) {
            currentModifier = modifier;
            dirty = (composerStartRestartGroup.changed(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
        }
        if (composerStartRestartGroup.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (noModifier != 0) {
                currentModifier = Modifier3.Companion;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(2098805339, dirty, -1,
                        "uz.click.evo.designsystem.components.menuservices.MenuServiceOnlyOnline (MenuService.kt:180)");
            }
            Modifier3 paddedModifier = PaddingKt.m2699paddingVpY3zN4$default(currentModifier, Dp.m2750constructorimpl(12.0F), 0.0F, 2, null);
            String strStringResource = StringResources2.stringResource(SdkResourceIds.online_text, composerStartRestartGroup, 0);
            int textAlign = TextAlign.Companion.m2694getCentere0LSkKk();
            long value = ThemeAliasKt.getAppColor(composerStartRestartGroup, 0).getSubtext().getValue();
            TextStyle2 caption = ThemeAliasKt.getAppTypo(composerStartRestartGroup, 0).getCaption();
            Text.m2176Text4IGK_g(strStringResource, paddedModifier, value, 0L, null, null, null, 0L, null, TextAlign.m2687boximpl(textAlign), 0L, 0, false, 0, 0, null, caption, composerStartRestartGroup, 0, 0,
                    65016);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            Modifier3 restartModifier = currentModifier;
            scopeUpdateScopeEndRestartGroup.updateScope((nextComposer, nextChanged) -> updateOnlyOnline(restartModifier, changed, defaultMask, nextComposer, nextChanged));
        }
    }

    /**
     * Same layout as MenuServiceOnlyOnline, but it uses the maintenance_text string and the
     * subtext palette's error colour instead of its value colour.
     */
    public static final void MenuServicesMaintenance(Modifier3 modifier, Composer2 composer, int changed, int defaultMask) {
        int dirty = changed;
        Composer2 composerStartRestartGroup = composer.startRestartGroup(-1820885828);
        int noModifier = defaultMask & 1;
        Modifier3 currentModifier;
        if (noModifier != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 6) == 0) {
            currentModifier = modifier;
            dirty = (composerStartRestartGroup.changed(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
        }
        if (composerStartRestartGroup.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (noModifier != 0) {
                currentModifier = Modifier3.Companion;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1820885828, dirty, -1,
                        "uz.click.evo.designsystem.components.menuservices.MenuServicesMaintenance (MenuService.kt:167)");
            }
            Modifier3 paddedModifier = PaddingKt.m2699paddingVpY3zN4$default(currentModifier, Dp.m2750constructorimpl(12.0F), 0.0F, 2, null);
            String strStringResource = StringResources2.stringResource(SdkResourceIds.maintenance_text, composerStartRestartGroup, 0);
            int textAlign = TextAlign.Companion.m2694getCentere0LSkKk();
            long error = ThemeAliasKt.getAppColor(composerStartRestartGroup, 0).getSubtext().getError();
            TextStyle2 caption = ThemeAliasKt.getAppTypo(composerStartRestartGroup, 0).getCaption();
            Text.m2176Text4IGK_g(strStringResource, paddedModifier, error, 0L, null, null, null, 0L, null, TextAlign.m2687boximpl(textAlign), 0L, 0, false, 0, 0, null, caption, composerStartRestartGroup, 0, 0,
                    65016);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            Modifier3 restartModifier = currentModifier;
            scopeUpdateScopeEndRestartGroup.updateScope((nextComposer, nextChanged) -> updateMaintenance(restartModifier, changed, defaultMask, nextComposer, nextChanged));
        }
    }
}
