/*
 * Builds a navigation side menu with Jetpack Compose. SideMenu draws a box 80% of the parent's
 * width. Inside it is a column with a header, a spacer and a scrolling column. The scrolling
 * column holds optional top content, six entries that each show only when their flag is true,
 * optional bottom content and two full-width cell buttons. MainSideMenu, OfflineSideMenu and
 * DemoSideMenu wrap SideMenu and fix which entries appear and which header is drawn, and
 * SideMenuStatusBar draws the avatar, badge and two text lines used as a header. Every composable
 * here follows Compose's restartable-group protocol: it merges caller change flags into dirty
 * words, skips when nothing changed, and registers a *Restart method that calls it again.
 */
package uz.myid.android.sdk;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * Holds only static composables, their restart helpers and their no-op default callbacks; being
 * abstract, it is never instantiated directly.
 */
public abstract class MainSideMenuKt {
    /**
     * No-op used by DemoSideMenu when its support callback is defaulted; it is wrapped once in a
     * remembered lambda so the same instance is handed to SideMenu on every recomposition.
     */
    public static final Unit demoDefaultSupportClick() {
        return Unit.INSTANCE;
    }

    /**
     * No-op default for DemoSideMenu's top cell button, cached through rememberedValue like the
     * other demo defaults.
     */
    public static final Unit demoDefaultTopButtonClick() {
        return Unit.INSTANCE;
    }

    /**
     * No-op default for DemoSideMenu's bottom cell button; returning Unit.INSTANCE lets it serve
     * as the body of a Function0.
     */
    public static final Unit demoDefaultBottomButtonClick() {
        return Unit.INSTANCE;
    }

    /**
     * Full menu: all six entry flags and callbacks are forwarded to SideMenu, and the header is a
     * clickable status bar built from photoUrl, title, subtitle and showBadge. The changed,
     * changed1 and changed2 words carry three bits per parameter in call order, starting at bit 1
     * (bit 0 is the force flag), ten parameters per word. The defaults word has one bit per
     * parameter index, and only bits 19, 20 and 21 (modifier, topContent, bottomContent) are read.
     */
    public static final void MainSideMenu(String photoUrl, String title, String subtitle, boolean showBadge,
            boolean needAboutToClient, boolean needReport, boolean needDocuments, boolean needServices,
            boolean needSupport, boolean needRemove, Function0 onStatusBarClick, Function0 onAboutToClientClick,
            Function0 onReportClick, Function0 onServicesClick, Function0 onDocumentsClick, Function0 onRemoveClick,
            Function0 onSupportClick, Function0 onTopButtonClick, Function0 onBottomButtonClick, Modifier modifier,
            Function3 topContent, Function3 bottomContent, Composer composer, int changed, int changed1,
            int changed2, int defaults) {
        int dirty = changed;
        int dirty1 = changed1;
        // Opens a restart group under a fixed key; the same key is passed to traceEventStart so
        // traces line up with this group, and it must stay matched by the endRestartGroup call
        // further down.
        Composer restartComposer = composer.startRestartGroup(-1816138797);
        // A slot of 0 means the caller did not say whether photoUrl changed, so the composer
        // compares it with the stored value. The result is recorded as 4 (different) or 2 (same)
        // in bits 1-3. For example, an unchanged photoUrl with changed == 0 leaves dirty == 2.
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(photoUrl) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changed(title) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restartComposer.changed(subtitle) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= restartComposer.changed(showBadge) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= restartComposer.changed(needAboutToClient) ? 16384 : 8192;
        }
        if ((changed & 0x30000) == 0) {
            dirty |= restartComposer.changed(needReport) ? 131072 : 65536;
        }
        if ((changed & 0x180000) == 0) {
            dirty |= restartComposer.changed(needDocuments) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= restartComposer.changed(needServices) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= restartComposer.changed(needSupport) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0) {
            dirty |= restartComposer.changed(needRemove) ? 536870912 : 268435456;
        }
        // Callbacks go through changedInstance, which compares by identity, so a new lambda object
        // counts as changed even if it behaves the same.
        if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (restartComposer.changedInstance(onStatusBarClick) ? 4 : 2);
        }
        if ((changed1 & 0x30) == 0) {
            dirty1 |= restartComposer.changedInstance(onAboutToClientClick) ? 32 : 16;
        }
        if ((changed1 & 0x180) == 0) {
            dirty1 |= restartComposer.changedInstance(onReportClick) ? 256 : 128;
        }
        if ((changed1 & 0xc00) == 0) {
            dirty1 |= restartComposer.changedInstance(onServicesClick) ? 2048 : 1024;
        }
        if ((changed1 & 0x6000) == 0) {
            dirty1 |= restartComposer.changedInstance(onDocumentsClick) ? 16384 : 8192;
        }
        if ((changed1 & 0x30000) == 0) {
            dirty1 |= restartComposer.changedInstance(onRemoveClick) ? 131072 : 65536;
        }
        if ((changed1 & 0x180000) == 0) {
            dirty1 |= restartComposer.changedInstance(onSupportClick) ? 1048576 : 524288;
        }
        if ((changed1 & 0xc00000) == 0) {
            dirty1 |= restartComposer.changedInstance(onTopButtonClick) ? 8388608 : 4194304;
        }
        if ((changed1 & 0x6000000) == 0) {
            dirty1 |= restartComposer.changedInstance(onBottomButtonClick) ? 67108864 : 33554432;
        }
        // Bit 19 is the modifier's parameter index. When it is set, the modifier slot in dirty1 is
        // forced to 0x30000000, the static pattern 011 in bits 28-30, so the default never counts
        // as changed.
        int modifierDefault = defaults & 0x80000;
        if (modifierDefault != 0) {
            dirty1 |= 0x30000000;
        } else if ((changed1 & 0x30000000) == 0) {
            dirty1 |= restartComposer.changed(modifier) ? 536870912 : 268435456;
        }
        // topContent is parameter 20, so its default bit is 0x100000; a defaulted value marks slot
        // 0 of changed2 as static (6) and is replaced by SideMenuIcons' main top content below.
        int topContentDefault = defaults & 0x100000;
        int dirty2;
        if (topContentDefault != 0) {
            dirty2 = changed2 | 6;
        } else if ((changed2 & 6) == 0) {
            dirty2 = changed2 | (restartComposer.changedInstance(topContent) ? 4 : 2);
        } else {
            dirty2 = changed2;
        }
        // bottomContent is parameter 21 and uses slot 1 of changed2 (bits 4-6), so a default sets
        // 0x30 there.
        int bottomContentDefault = defaults & 0x200000;
        if (bottomContentDefault != 0) {
            dirty2 |= 0x30;
        } else if ((changed2 & 0x30) == 0) {
            dirty2 |= restartComposer.changedInstance(bottomContent) ? 32 : 16;
        }
        Function3 bottomContent1;
        Modifier modifier1;
        Function3 topContent1;
        // 0x12492493 selects bit 0 plus the low "same" bit of each of the ten slots. The
        // comparison with 0x12492492 is true only when every parameter is same or static and the
        // force bit is clear. changed2 is checked the same way over its two slots with mask 0x13
        // against 18. The composer runs the body when any word reports a difference or bit 0 of
        // dirty forces it.
        if (restartComposer.shouldExecute((dirty & 0x12492493) != 306783378 || (dirty1 & 0x12492493) != 306783378
                || (dirty2 & 0x13) != 18, dirty & 1)) {
            // Defaults are resolved only inside the executing branch; the skip branch below keeps
            // the raw arguments, and the restart lambda re-resolves them from the original
            // defaults mask.
            modifier1 = modifierDefault != 0 ? Modifier.INSTANCE : modifier;
            if (topContentDefault != 0) {
                topContent1 = SideMenuIcons.INSTANCE.getMainTopContent();
            } else {
                topContent1 = topContent;
            }
            if (bottomContentDefault != 0) {
                bottomContent1 = SideMenuIcons.INSTANCE.getMainBottomContent();
            } else {
                bottomContent1 = bottomContent;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1816138797, dirty, dirty1,
                        "uz.click.evo.screens.component.sidemenu.MainSideMenu (MainSideMenu.kt:146)");
            }
            // The header lambda is remembered under its own key, so SideMenu receives a stable
            // ComposableLambda. It captures onStatusBarClick and the four status-bar values, and
            // delegates to mainSideMenuHeader when SideMenu invokes it with a column scope.
            ComposableLambda header = ComposableLambdas.rememberComposableLambda(-1014540476, true,
                    (Function3) (scope, contentComposer, contentChanged) -> mainSideMenuHeader(onStatusBarClick,
                    photoUrl, title, subtitle, showBadge, (ColumnScope) scope, (Composer) contentComposer,
                    (Integer) contentChanged), restartComposer, 54);
            // These shifts move each parameter's 3-bit slot from MainSideMenu's layout to
            // SideMenu's layout. For example, needAboutToClient sits in bits 13-15 of dirty and
            // lands in bits 4-6 after shifting right by 9, which is SideMenu's slot 1.
            int shiftedDirty = dirty >> 9;
            int shiftedDirty1 = dirty1 >> 6;
            int shiftedDirty2 = dirty2 << 18;
            // More slot moves: the modifier moves from bits 28-30 of dirty1 to bits 1-3 by
            // shifting right 27. onAboutToClientClick moves from bits 4-6 to 28-30 by shifting
            // left 24, and onReportClick from bits 7-9 of dirty1 to bits 1-3 of the second word.
            // 0x30000 marks the remembered header as static in slot 5, topContent and
            // bottomContent come from dirty2 shifted left 18, and defaults of 0 means SideMenu
            // uses every argument as given.
            SideMenu(modifier1, needAboutToClient, needReport, needDocuments, needServices, needSupport, needRemove,
                    onTopButtonClick, onBottomButtonClick, onAboutToClientClick, onReportClick, onDocumentsClick,
                    onServicesClick, onRemoveClick, onSupportClick, header, topContent1, bottomContent1,
                    restartComposer,
                    shiftedDirty & 0x380000
                    | (dirty1 >> 27 & 0xe | shiftedDirty & 0x70 | shiftedDirty & 0x380 | shiftedDirty & 0x1c00
                    | shiftedDirty & 0xe000 | 0x70000 & shiftedDirty)
                    | dirty1 & 0x1c00000 | 0xe000000 & dirty1 | dirty1 << 24 & 0x70000000,
                    dirty1 >> 3 & 0x380 | (shiftedDirty1 & 0xe | 0x30000 | dirty1 >> 9 & 0x70)
                    | shiftedDirty1 & 0x1c00 | shiftedDirty1 & 0xe000
                    | shiftedDirty2 & 0x380000 | shiftedDirty2 & 0x1c00000, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Nothing changed and no force bit, so the composer jumps past the stored group. The
            // locals keep the caller's raw values so the restart lambda can still capture them.
            restartComposer.skipToGroupEnd();
            modifier1 = modifier;
            bottomContent1 = bottomContent;
            topContent1 = topContent;
        }
        // endRestartGroup returns a scope only when the runtime needs a way to rerun this group; a
        // null result means no restart lambda is registered.
        ScopeUpdateScope updateScope = restartComposer.endRestartGroup();
        if (updateScope != null) {
            Modifier modifier2 = modifier1;
            Function3 topContent2 = topContent1;
            Function3 bottomContent2 = bottomContent1;
            // The restart passes the original changed words and defaults, not dirty.
            // mainSideMenuRestart then sets the force bit, so the rerun recomposes and resolves
            // defaults again from the same mask.
            updateScope.updateScope((nextComposer, force) -> mainSideMenuRestart(photoUrl, title, subtitle,
                    showBadge, needAboutToClient, needReport, needDocuments, needServices, needSupport, needRemove,
                    onStatusBarClick, onAboutToClientClick, onReportClick, onServicesClick, onDocumentsClick,
                    onRemoveClick, onSupportClick, onTopButtonClick, onBottomButtonClick, modifier2, topContent2,
                    bottomContent2, changed, changed1, changed2, defaults, nextComposer, force));
        }
    }

    /**
     * Offline variant: a fixed flag set shows only the services and support entries. The header is
     * a non-clickable status bar, and the other callbacks are left for SideMenu to default.
     * defaults bits 4-8 mark modifier and the four callbacks as defaulted, and its changed word
     * holds nine 3-bit slots after the force bit.
     */
    public static final void OfflineSideMenu(String photoUrl, String title, String subtitle, boolean showBadge,
            Modifier modifier, Function0 onServicesClick, Function0 onSupportClick, Function0 onTopButtonClick,
            Function0 onBottomButtonClick, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(-584042331);
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(photoUrl) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changed(title) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restartComposer.changed(subtitle) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= restartComposer.changed(showBadge) ? 2048 : 1024;
        }
        // Modifier is parameter 4, so its default bit is 0x10 and its static slot pattern is
        // 0x6000 (bits 13-15).
        int modifierDefault = defaults & 0x10;
        if (modifierDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= restartComposer.changed(modifier) ? 16384 : 8192;
        }
        // servicesClick is copied in each branch so that it holds the caller's value until the
        // executing branch swaps in a remembered default; the skip branch and the restart lambda
        // then see whichever was last assigned.
        int servicesDefault = defaults & 0x20;
        Function0 servicesClick;
        if (servicesDefault != 0) {
            dirty |= 0x30000;
            servicesClick = onServicesClick;
        } else if ((changed & 0x30000) == 0) {
            servicesClick = onServicesClick;
            dirty |= restartComposer.changedInstance(onServicesClick) ? 131072 : 65536;
        } else {
            servicesClick = onServicesClick;
        }
        int supportDefault = defaults & 0x40;
        Function0 supportClick;
        if (supportDefault != 0) {
            dirty |= 0x180000;
            supportClick = onSupportClick;
        } else if ((0x180000 & changed) == 0) {
            supportClick = onSupportClick;
            dirty |= restartComposer.changedInstance(onSupportClick) ? 1048576 : 524288;
        } else {
            supportClick = onSupportClick;
        }
        int topButtonDefault = defaults & 0x80;
        if (topButtonDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0xc00000) == 0) {
            dirty |= restartComposer.changedInstance(onTopButtonClick) ? 8388608 : 4194304;
        }
        int bottomButtonDefault = defaults & 0x100;
        if (bottomButtonDefault != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0x6000000) == 0) {
            dirty |= restartComposer.changedInstance(onBottomButtonClick) ? 67108864 : 33554432;
        }
        Modifier modifier1;
        Function0 topButtonClick;
        Function0 bottomButtonClick;
        // 0x2492493 selects the force bit and the "same" bit of the nine slots, and 38347922 is
        // that mask without bit 0. The body is skipped only when all nine parameters report same
        // or static and no force is requested.
        if (restartComposer.shouldExecute((dirty & 0x2492493) != 38347922, dirty & 1)) {
            if (modifierDefault != 0) {
                modifier1 = Modifier.INSTANCE;
            } else {
                modifier1 = modifier;
            }
            // rememberedValue returns Composer's Empty sentinel the first time this slot is
            // reached. The default lambda is created once, stored with updateRememberedValue, and
            // read back on later passes, which keeps its identity stable for SideMenu's
            // changedInstance checks.
            if (servicesDefault != 0) {
                Object remembered = restartComposer.rememberedValue();
                if (remembered == Composer.INSTANCE.getEmpty()) {
                    remembered = (Function0) () -> offlineDefaultServicesClick();
                    restartComposer.updateRememberedValue(remembered);
                }
                servicesClick = (Function0) remembered;
            }
            if (supportDefault != 0) {
                Object remembered = restartComposer.rememberedValue();
                if (remembered == Composer.INSTANCE.getEmpty()) {
                    remembered = (Function0) () -> offlineDefaultSupportClick();
                    restartComposer.updateRememberedValue(remembered);
                }
                supportClick = (Function0) remembered;
            }
            if (topButtonDefault != 0) {
                Object remembered = restartComposer.rememberedValue();
                if (remembered == Composer.INSTANCE.getEmpty()) {
                    remembered = (Function0) () -> offlineDefaultTopButtonClick();
                    restartComposer.updateRememberedValue(remembered);
                }
                topButtonClick = (Function0) remembered;
            } else {
                topButtonClick = onTopButtonClick;
            }
            if (bottomButtonDefault != 0) {
                Object remembered = restartComposer.rememberedValue();
                if (remembered == Composer.INSTANCE.getEmpty()) {
                    remembered = (Function0) () -> offlineDefaultBottomButtonClick();
                    restartComposer.updateRememberedValue(remembered);
                }
                bottomButtonClick = (Function0) remembered;
            } else {
                bottomButtonClick = onBottomButtonClick;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-584042331, dirty, -1,
                        "uz.click.evo.screens.component.sidemenu.OfflineSideMenu (MainSideMenu.kt:52)");
            }
            // The six booleans are fixed, so the second argument ORs in 0x1b6db0, static (011) in
            // slots 1 through 6. The caller's modifier moves from bits 13-15 to 1-3, and
            // onTop/onBottom keep bits 22-27 because they use the same slots in both methods. In
            // 208384, bits 9, 10, 11, 13, 16 and 17 are set, so SideMenu replaces the null
            // aboutToClient, report, documents and remove callbacks and the null top and bottom
            // content with its own defaults.
            SideMenu(modifier1, false, false, false, true, true, false, topButtonClick, bottomButtonClick, null, null,
                    null, servicesClick, null, supportClick,
                    ComposableLambdas.rememberComposableLambda(717834836, true,
                    (Function3) (scope, contentComposer, contentChanged) -> offlineSideMenuHeader(photoUrl, title,
                    subtitle, showBadge, (ColumnScope) scope, (Composer) contentComposer, (Integer) contentChanged),
                    restartComposer, 54), null, null, restartComposer,
                    dirty >> 12 & 0xe | 0x1b6db0 | 0x1c00000 & dirty | 0xe000000 & dirty,
                    dirty >> 9 & 0x380 | 0x30000 | dirty >> 6 & 0xe000, 208384);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipping, servicesClick and supportClick still hold the caller's values from
            // the flag pass above, so only the other three locals need setting here.
            restartComposer.skipToGroupEnd();
            modifier1 = modifier;
            topButtonClick = onTopButtonClick;
            bottomButtonClick = onBottomButtonClick;
        }
        // As in MainSideMenu, the restart captures resolved locals with the original changed and
        // defaults; because the defaults bits are still set, a rerun replaces the captured
        // callbacks with the remembered defaults again.
        ScopeUpdateScope updateScope = restartComposer.endRestartGroup();
        if (updateScope != null) {
            Modifier modifier2 = modifier1;
            Function0 servicesClick1 = servicesClick;
            Function0 supportClick1 = supportClick;
            Function0 topButtonClick1 = topButtonClick;
            Function0 bottomButtonClick1 = bottomButtonClick;
            updateScope.updateScope((nextComposer, force) -> offlineSideMenuRestart(photoUrl, title, subtitle,
                    showBadge, modifier2, servicesClick1, supportClick1, topButtonClick1, bottomButtonClick1,
                    changed, defaults, nextComposer, force));
        }
    }

    /**
     * No-op default for OfflineSideMenu's services entry; OfflineSideMenu stores it through
     * rememberedValue so it is created once per composition slot.
     */
    public static final Unit offlineDefaultServicesClick() {
        return Unit.INSTANCE;
    }

    /**
     * No-op default for OfflineSideMenu's support entry, cached the same way as the services
     * default.
     */
    public static final Unit offlineDefaultSupportClick() {
        return Unit.INSTANCE;
    }

    /**
     * No-op default for OfflineSideMenu's top cell button.
     */
    public static final Unit offlineDefaultTopButtonClick() {
        return Unit.INSTANCE;
    }

    /**
     * No-op default for OfflineSideMenu's bottom cell button.
     */
    public static final Unit offlineDefaultBottomButtonClick() {
        return Unit.INSTANCE;
    }

    /**
     * Shared menu body. changed holds slots for the first ten parameters (modifier through
     * onAboutToClientClick), and changed1 holds the remaining eight (onReportClick through
     * bottomContent). defaults has one bit per parameter index 0-17. A defaulted flag becomes
     * true, a defaulted callback becomes a remembered no-op, and defaulted header or content comes
     * from SideMenuIcons. A null argument whose defaults bit is clear is used as is.
     */
    public static final void SideMenu(Modifier modifier, boolean needAboutToClient, boolean needReport,
            boolean needDocuments, boolean needServices, boolean needSupport, boolean needRemove,
            Function0 onTopButtonClick, Function0 onBottomButtonClick, Function0 onAboutToClientClick,
            Function0 onReportClick, Function0 onDocumentsClick, Function0 onServicesClick,
            Function0 onRemoveClick, Function0 onSupportClick, Function3 header, Function3 topContent,
            Function3 bottomContent, Composer composer, int changed, int changed1, int defaults) {
        int dirty = changed;
        int dirty1 = changed1;
        Composer restartComposer = composer.startRestartGroup(625773951);
        // Bit 0 of defaults is the modifier. Setting slot 0 to 6 (static) ensures a defaulted
        // modifier never triggers recomposition by itself.
        int modifierDefault = defaults & 1;
        Modifier modifier1;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            modifier1 = modifier;
        } else if ((changed & 6) == 0) {
            modifier1 = modifier;
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            modifier1 = modifier;
        }
        // Each flag default only marks its slot static here; the value itself is replaced by true
        // inside the executing branch, so a caller that wants an entry hidden must pass false and
        // leave its bit clear.
        int aboutToClientFlagDefault = defaults & 2;
        if (aboutToClientFlagDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changed(needAboutToClient) ? 32 : 16;
        }
        int reportFlagDefault = defaults & 4;
        if (reportFlagDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= restartComposer.changed(needReport) ? 256 : 128;
        }
        int documentsFlagDefault = defaults & 8;
        if (documentsFlagDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= restartComposer.changed(needDocuments) ? 2048 : 1024;
        }
        int servicesFlagDefault = defaults & 0x10;
        if (servicesFlagDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= restartComposer.changed(needServices) ? 16384 : 8192;
        }
        int supportFlagDefault = defaults & 0x20;
        if (supportFlagDefault != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x30000) == 0) {
            dirty |= restartComposer.changed(needSupport) ? 131072 : 65536;
        }
        int removeFlagDefault = defaults & 0x40;
        if (removeFlagDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x180000) == 0) {
            dirty |= restartComposer.changed(needRemove) ? 1048576 : 524288;
        }
        int topButtonDefault = defaults & 0x80;
        if (topButtonDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0xc00000) == 0) {
            dirty |= restartComposer.changedInstance(onTopButtonClick) ? 8388608 : 4194304;
        }
        int bottomButtonDefault = defaults & 0x100;
        if (bottomButtonDefault != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0x6000000) == 0) {
            dirty |= restartComposer.changedInstance(onBottomButtonClick) ? 67108864 : 33554432;
        }
        // onAboutToClientClick is the tenth parameter and fills the last slot of the first word
        // (bits 28-30); from onReportClick on, slots restart at bit 1 of dirty1.
        int aboutToClientClickDefault = defaults & 0x200;
        if (aboutToClientClickDefault != 0) {
            dirty |= 0x30000000;
        } else if ((changed & 0x30000000) == 0) {
            dirty |= restartComposer.changedInstance(onAboutToClientClick) ? 536870912 : 268435456;
        }
        // First slot of the second word: a default writes 6 (static), otherwise the identity check
        // writes 4 or 2, exactly as slot 0 of the first word does.
        int reportClickDefault = defaults & 0x400;
        if (reportClickDefault != 0) {
            dirty1 = changed1 | 6;
        } else if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (restartComposer.changedInstance(onReportClick) ? 4 : 2);
        }
        int documentsClickDefault = defaults & 0x800;
        if (documentsClickDefault != 0) {
            dirty1 |= 0x30;
        } else if ((changed1 & 0x30) == 0) {
            dirty1 |= restartComposer.changedInstance(onDocumentsClick) ? 32 : 16;
        }
        int servicesClickDefault = defaults & 0x1000;
        if (servicesClickDefault != 0) {
            dirty1 |= 0x180;
        } else if ((changed1 & 0x180) == 0) {
            // The ternary is written inverted but yields the same encoding as the other slots: 256
            // when the instance differs, 128 when it is the same.
            dirty1 |= !restartComposer.changedInstance(onServicesClick) ? 128 : 256;
        }
        int removeClickDefault = defaults & 0x2000;
        if (removeClickDefault != 0) {
            dirty1 |= 0xc00;
        } else if ((changed1 & 0xc00) == 0) {
            dirty1 |= restartComposer.changedInstance(onRemoveClick) ? 2048 : 1024;
        }
        int supportClickDefault = defaults & 0x4000;
        if (supportClickDefault != 0) {
            dirty1 |= 0x6000;
        } else if ((changed1 & 0x6000) == 0) {
            dirty1 |= restartComposer.changedInstance(onSupportClick) ? 16384 : 8192;
        }
        // The header is invoked as a composable, so it is compared by identity. MainSideMenu and
        // OfflineSideMenu pass a remembered lambda for it and DemoSideMenu passes the one from
        // SideMenuIcons.
        int headerDefault = defaults & 0x8000;
        if (headerDefault != 0) {
            dirty1 |= 0x30000;
        } else if ((changed1 & 0x30000) == 0) {
            dirty1 |= restartComposer.changedInstance(header) ? 131072 : 65536;
        }
        int topContentDefault = defaults & 0x10000;
        if (topContentDefault != 0) {
            dirty1 |= 0x180000;
        } else if ((changed1 & 0x180000) == 0) {
            dirty1 |= restartComposer.changedInstance(topContent) ? 1048576 : 524288;
        }
        int bottomContentDefault = defaults & 0x20000;
        if (bottomContentDefault != 0) {
            dirty1 |= 0xc00000;
        } else if ((changed1 & 0xc00000) == 0) {
            dirty1 |= restartComposer.changedInstance(bottomContent) ? 8388608 : 4194304;
        }
        Function3 bottomContent1;
        Function0 bottomButtonClick;
        Function0 aboutToClientClick;
        Function0 reportClick;
        Function0 servicesClick;
        Function0 documentsClick;
        Function0 removeClick;
        Function0 supportClick;
        Function0 topButtonClick;
        Function3 topContent1;
        Function3 header1;
        // Checks the force bit and the ten "same" bits of dirty with 0x12492493, and the eight
        // slot bits of dirty1 with 0x492493 against 4793490. The body runs if any of the eighteen
        // parameters differs or bit 0 forces it.
        if (restartComposer.shouldExecute((dirty & 0x12492493) != 306783378 || (0x492493 & dirty1) != 4793490,
                dirty & 1)) {
            if (modifierDefault != 0) {
                modifier1 = Modifier.INSTANCE;
            }
            // Flags resolve to true when defaulted, so a caller passing defaults for them gets
            // every entry shown.
            if (aboutToClientFlagDefault != 0) {
                needAboutToClient = true;
            }
            if (reportFlagDefault != 0) {
                needReport = true;
            }
            if (documentsFlagDefault != 0) {
                needDocuments = true;
            }
            if (servicesFlagDefault != 0) {
                needServices = true;
            }
            if (supportFlagDefault != 0) {
                needSupport = true;
            }
            if (removeFlagDefault != 0) {
                needRemove = true;
            }
            // Each defaulted callback takes its own remembered slot, and the order of these blocks
            // fixes which slot holds which lambda.
            if (topButtonDefault != 0) {
                Object remembered = restartComposer.rememberedValue();
                if (remembered == Composer.INSTANCE.getEmpty()) {
                    remembered = (Function0) () -> defaultTopButtonClick();
                    restartComposer.updateRememberedValue(remembered);
                }
                topButtonClick = (Function0) remembered;
            } else {
                topButtonClick = onTopButtonClick;
            }
            if (bottomButtonDefault != 0) {
                Object remembered = restartComposer.rememberedValue();
                if (remembered == Composer.INSTANCE.getEmpty()) {
                    remembered = (Function0) () -> defaultBottomButtonClick();
                    restartComposer.updateRememberedValue(remembered);
                }
                bottomButtonClick = (Function0) remembered;
            } else {
                bottomButtonClick = onBottomButtonClick;
            }
            if (aboutToClientClickDefault != 0) {
                Object remembered = restartComposer.rememberedValue();
                if (remembered == Composer.INSTANCE.getEmpty()) {
                    remembered = (Function0) () -> defaultAboutToClientClick();
                    restartComposer.updateRememberedValue(remembered);
                }
                aboutToClientClick = (Function0) remembered;
            } else {
                aboutToClientClick = onAboutToClientClick;
            }
            if (reportClickDefault != 0) {
                Object remembered = restartComposer.rememberedValue();
                if (remembered == Composer.INSTANCE.getEmpty()) {
                    remembered = (Function0) () -> defaultReportClick();
                    restartComposer.updateRememberedValue(remembered);
                }
                reportClick = (Function0) remembered;
            } else {
                reportClick = onReportClick;
            }
            if (documentsClickDefault != 0) {
                Object remembered = restartComposer.rememberedValue();
                if (remembered == Composer.INSTANCE.getEmpty()) {
                    remembered = (Function0) () -> defaultDocumentsClick();
                    restartComposer.updateRememberedValue(remembered);
                }
                documentsClick = (Function0) remembered;
            } else {
                documentsClick = onDocumentsClick;
            }
            if (servicesClickDefault != 0) {
                Object remembered = restartComposer.rememberedValue();
                if (remembered == Composer.INSTANCE.getEmpty()) {
                    remembered = (Function0) () -> defaultServicesClick();
                    restartComposer.updateRememberedValue(remembered);
                }
                servicesClick = (Function0) remembered;
            } else {
                servicesClick = onServicesClick;
            }
            if (removeClickDefault != 0) {
                Object remembered = restartComposer.rememberedValue();
                if (remembered == Composer.INSTANCE.getEmpty()) {
                    remembered = (Function0) () -> defaultRemoveClick();
                    restartComposer.updateRememberedValue(remembered);
                }
                removeClick = (Function0) remembered;
            } else {
                removeClick = onRemoveClick;
            }
            if (supportClickDefault != 0) {
                Object remembered = restartComposer.rememberedValue();
                if (remembered == Composer.INSTANCE.getEmpty()) {
                    remembered = (Function0) () -> defaultSupportClick();
                    restartComposer.updateRememberedValue(remembered);
                }
                supportClick = (Function0) remembered;
            } else {
                supportClick = onSupportClick;
            }
            // Defaulted header, top and bottom content come from SideMenuIcons' shared instances,
            // which are not the main-menu variants MainSideMenu uses for its own defaults.
            if (headerDefault != 0) {
                header1 = SideMenuIcons.INSTANCE.getHeader();
            } else {
                header1 = header;
            }
            if (topContentDefault != 0) {
                topContent1 = SideMenuIcons.INSTANCE.getTopContent();
            } else {
                topContent1 = topContent;
            }
            if (bottomContentDefault != 0) {
                bottomContent1 = SideMenuIcons.INSTANCE.getBottomContent();
            } else {
                bottomContent1 = bottomContent;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(625773951, dirty, dirty1,
                        "uz.click.evo.screens.component.sidemenu.SideMenu (MainSideMenu.kt:197)");
            }
            Modifier.Companion companion = Modifier.INSTANCE;
            // Width is 80% of the incoming constraint and height fills the maximum. The caller's
            // modifier is chained first, so its size and padding act before these limits.
            Modifier rootModifier = SizeModifiers.fillMaxHeight$default(
                    SizeModifiers.fillMaxWidth(companion.then(modifier1), 0.8F), 0.0F, 1, null);
            Alignment.Companion alignment = Alignment.INSTANCE;
            // Top-start box policy with propagateMinConstraints false; the box only hosts the
            // single column below.
            MeasurePolicy boxPolicy = Box.boxMeasurePolicy(alignment.getTopStart(), false);
            // The composite key hash, the current CompositionLocal map and the materialized
            // modifier are all captured before the node is emitted and are then written onto it by
            // the Updater calls.
            int boxHash = Long.hashCode(ComposablesKt.currentCompositeKeyHash(restartComposer, 0));
            CompositionLocalMap boxLocals = restartComposer.getCurrentCompositionLocalMap();
            Modifier boxMaterialized = ComposedModifier.materializeModifier(restartComposer, rootModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 boxConstructor = node.getConstructor();
            // A composer without an applier cannot emit layout nodes, so invalidApplier is called
            // before any node is created.
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // On first composition (inserting) a new node is built with the layout constructor; on
            // later passes the existing node at this position is reused, and the Updater calls
            // below refresh its properties.
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(boxConstructor);
            } else {
                restartComposer.useNode();
            }
            // Updater.set writes a property only when it differs from the stored one, and
            // Updater.init runs its block only when the node is first created. The order keeps the
            // measure policy and locals in place before the modifier is set.
            Composer boxUpdater = Updater.wrap(restartComposer);
            Updater.set(boxUpdater, boxPolicy, node.getSetMeasurePolicy());
            Updater.set(boxUpdater, boxLocals, node.getSetCompositionLocals());
            Updater.set(boxUpdater, boxHash, node.getSetCompositeKeyHash());
            Updater.init(boxUpdater, node.getOnInit());
            Updater.set(boxUpdater, boxMaterialized, node.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // Fills the box with the theme's surface background and adds status-bar insets.
            // padding$default with mask 5 leaves start and end at their defaults, so only 32dp on
            // top and 24dp on the bottom are applied.
            Modifier columnModifier = PaddingKt.padding$default(InsetsPadding.statusBarsPadding(
                    Background.background$default(SizeModifiers.fillMaxSize$default(companion, 0.0F, 1, null),
                    AppTheme.getColors(restartComposer, 0).getBackground().getSurface(), null, 2, null)), 0.0F,
                    Dp.of(32.0F), 0.0F, Dp.of(24.0F), 5, null);
            Arrangement arrangement = Arrangement.INSTANCE;
            MeasurePolicy columnPolicy = ColumnLayout.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(),
                    restartComposer, 0);
            int columnHash = Long.hashCode(ComposablesKt.currentCompositeKeyHash(restartComposer, 0));
            CompositionLocalMap columnLocals = restartComposer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifier.materializeModifier(restartComposer, columnModifier);
            Function0 columnConstructor = node.getConstructor();
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(columnConstructor);
            } else {
                restartComposer.useNode();
            }
            Composer columnUpdater = Updater.wrap(restartComposer);
            Updater.set(columnUpdater, columnPolicy, node.getSetMeasurePolicy());
            Updater.set(columnUpdater, columnLocals, node.getSetCompositionLocals());
            Updater.set(columnUpdater, columnHash, node.getSetCompositeKeyHash());
            Updater.init(columnUpdater, node.getOnInit());
            Updater.set(columnUpdater, columnMaterialized, node.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // The header's slot (bits 16-18 of dirty1) is shifted into bits 4-6 of the lambda's
            // own flag word, and 6 marks the column scope as static. The header lambdas skip when
            // bit 4 is set and bit 0 is clear.
            header1.invoke(columnScope, restartComposer, dirty1 >> 12 & 0x70 | 6);
            SpacerKt.Spacer(SizeModifiers.height(companion, Dp.of(24.0F)), restartComposer, 6);
            // The scrollable column fills the remaining size and keeps its own scroll state
            // created at offset 0. The entries, content slots and cell buttons therefore scroll
            // together under the fixed header.
            Modifier scrollModifier = ScrollKt.verticalScroll$default(
                    SizeModifiers.fillMaxSize$default(companion, 0.0F, 1, null),
                    ScrollKt.rememberScrollState(0, restartComposer, 0, 1), false, null, false, 14, null);
            MeasurePolicy scrollPolicy = ColumnLayout.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(),
                    restartComposer, 0);
            int scrollHash = Long.hashCode(ComposablesKt.currentCompositeKeyHash(restartComposer, 0));
            CompositionLocalMap scrollLocals = restartComposer.getCurrentCompositionLocalMap();
            Modifier scrollMaterialized = ComposedModifier.materializeModifier(restartComposer, scrollModifier);
            Function0 scrollConstructor = node.getConstructor();
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(scrollConstructor);
            } else {
                restartComposer.useNode();
            }
            Composer scrollUpdater = Updater.wrap(restartComposer);
            Updater.set(scrollUpdater, scrollPolicy, node.getSetMeasurePolicy());
            Updater.set(scrollUpdater, scrollLocals, node.getSetCompositionLocals());
            Updater.set(scrollUpdater, scrollHash, node.getSetCompositeKeyHash());
            Updater.init(scrollUpdater, node.getOnInit());
            Updater.set(scrollUpdater, scrollMaterialized, node.getSetModifier());
            // topContent's slot moves from bits 19-21 of dirty1 to bits 4-6 by shifting right 15,
            // and its scope is again marked static with 6.
            topContent1.invoke(columnScope, restartComposer, 6 | dirty1 >> 15 & 0x70);
            Painter aboutToClientIcon = PainterResources.painterResource(Drawables.aboutToClient, restartComposer, 0);
            String aboutToClientText = StringResources.stringResource(Strings.aboutToClient, restartComposer, 0);
            // Painter.$stable shifted left 3 fills the painter slot (bits 4-6) of each
            // SideMenuButton call. Its top bit, 0x40, makes SideMenuButton compare painters by
            // identity instead of equals.
            int painterStable = Painter.$stable;
            int dirtyShr18 = dirty >> 18;
            // needAboutToClient moves from bits 4-6 to 1-3 by shifting right 3, and its click from
            // bits 28-30 to 10-12 by shifting right 18. Defaults 48 mark the color and modifier as
            // defaulted.
            SideMenuButton(needAboutToClient, aboutToClientIcon, aboutToClientText, aboutToClientClick, 0L, null,
                    restartComposer, dirty >> 3 & 0xe | painterStable << 3 | dirtyShr18 & 0x1c00, 48);
            Painter reportIcon = PainterResources.painterResource(Drawables.report, restartComposer, 0);
            String reportText = StringResources.stringResource(Strings.report, restartComposer, 0);
            int dirtyShr6 = dirty >> 6;
            // needReport moves from bits 7-9 to 1-3 by shifting right 6, and onReportClick from
            // bits 1-3 of dirty1 to the onClick slot at 10-12 by shifting left 9.
            SideMenuButton(needReport, reportIcon, reportText, reportClick, 0L, null, restartComposer,
                    dirty1 << 9 & 0x1c00 | (dirtyShr6 & 0xe | painterStable << 3), 48);
            // Services is drawn third, before documents, although its flag and callback come later
            // in the parameter list. Its flag slot comes from bits 13-15 and its click slot from
            // bits 7-9 of dirty1, shifted left 3.
            SideMenuButton(needServices, PainterResources.painterResource(Drawables.services, restartComposer, 0),
                    StringResources.stringResource(Strings.services, restartComposer, 0), servicesClick, 0L, null,
                    restartComposer, dirty >> 12 & 0xe | painterStable << 3 | dirty1 << 3 & 0x1c00, 48);
            Painter documentsIcon = PainterResources.painterResource(Drawables.documents, restartComposer, 0);
            String documentsText = StringResources.stringResource(Strings.documents, restartComposer, 0);
            int dirtyShr9 = dirty >> 9;
            // needDocuments moves from bits 10-12 to 1-3, and onDocumentsClick from bits 4-6 of
            // dirty1 to 10-12 by shifting left 6.
            SideMenuButton(needDocuments, documentsIcon, documentsText, documentsClick, 0L, null, restartComposer,
                    dirtyShr9 & 0xe | painterStable << 3 | dirty1 << 6 & 0x1c00, 48);
            // Passes the LocalContentColor read from the composition and defaults 32, so only the
            // modifier is defaulted for this entry. onRemoveClick already sits in bits 10-12 of
            // dirty1, the same slot SideMenuButton uses for onClick.
            SideMenuButton(needRemove, PainterResources.painterResource(Drawables.remove, restartComposer, 0),
                    StringResources.stringResource(Strings.remove, restartComposer, 0), removeClick,
                    ((Color) restartComposer.consume(ContentColorKt.getLocalContentColor())).unbox(), null,
                    restartComposer, dirtyShr18 & 0xe | painterStable << 3 | dirty1 & 0x1c00, 32);
            // needSupport moves from bits 16-18 to 1-3 by shifting right 15, and onSupportClick
            // from bits 13-15 of dirty1 to 10-12 by shifting right 3.
            SideMenuButton(needSupport, PainterResources.painterResource(Drawables.support, restartComposer, 0),
                    StringResources.stringResource(Strings.support, restartComposer, 0), supportClick, 0L, null,
                    restartComposer, painterStable << 3 | dirty >> 15 & 0xe | dirty1 >> 3 & 0x1c00, 48);
            // bottomContent's slot moves from bits 22-24 of dirty1 to 4-6 by shifting right 18
            // before the lambda is invoked after the six entries.
            bottomContent1.invoke(columnScope, restartComposer, 6 | dirty1 >> 18 & 0x70);
            SpacerKt.Spacer(SizeModifiers.height(companion, Dp.of(24.0F)), restartComposer, 6);
            // Full-width 64dp row. Padding mask 10 leaves top and bottom at their defaults, so
            // only 16dp start and end insets are added.
            Modifier topButtonModifier = PaddingKt.padding$default(SizeModifiers.height(
                    SizeModifiers.fillMaxWidth$default(companion, 0.0F, 1, null), Dp.of(64.0F)), Dp.of(16.0F), 0.0F,
                    Dp.of(16.0F), 0.0F, 10, null);
            String topButtonText = StringResources.stringResource(Strings.topButton, restartComposer, 0);
            long topButtonTextColor = AppTheme.getColors(restartComposer, 0).getText().getPrimary();
            long topButtonBackground = AppTheme.getColors(restartComposer, 0).getBackground().getContainer();
            TextStyle topButtonStyle = AppTheme.getTypography(restartComposer, 0).getBody();
            float topButtonIconSize = Dp.of(40.0F);
            SideMenuIcons icons = SideMenuIcons.INSTANCE;
            // topButtonClick's slot moves from bits 22-24 of dirty to bits 16-18 of CellButton's
            // second flag word by shifting right 6, which is the slot of its sixteenth parameter,
            // the click callback.
            CellButtonKt.CellButton(topButtonText, topButtonModifier, topButtonTextColor, topButtonBackground,
                    icons.getTopButtonIcon(), topButtonIconSize, topButtonStyle, 2, null, null, 0L, null, false, null,
                    0.0F, topButtonClick, restartComposer, 12804144, dirtyShr6 & 0x70000, 32512);
            SpacerKt.Spacer(SizeModifiers.height(companion, Dp.of(12.0F)), restartComposer, 6);
            Modifier bottomButtonModifier = PaddingKt.padding$default(SizeModifiers.height(
                    SizeModifiers.fillMaxWidth$default(companion, 0.0F, 1, null), Dp.of(64.0F)), Dp.of(16.0F), 0.0F,
                    Dp.of(16.0F), 0.0F, 10, null);
            String bottomButtonText = StringResources.stringResource(Strings.bottomButton, restartComposer, 0);
            long bottomButtonTextColor = AppTheme.getColors(restartComposer, 0).getText().getPrimary();
            long bottomButtonBackground = AppTheme.getColors(restartComposer, 0).getBackground().getContainer();
            TextStyle bottomButtonStyle = AppTheme.getTypography(restartComposer, 0).getBody();
            float bottomButtonIconSize = Dp.of(40.0F);
            // The bottom button uses the same layout, with onBottomButtonClick moved from bits
            // 25-27 to 16-18 by shifting right 9, and the bottom icon from SideMenuIcons.
            CellButtonKt.CellButton(bottomButtonText, bottomButtonModifier, bottomButtonTextColor,
                    bottomButtonBackground, icons.getBottomButtonIcon(), bottomButtonIconSize, bottomButtonStyle, 1,
                    null, null, 0L, null, false, null, 0.0F, bottomButtonClick, restartComposer, 12804144,
                    dirtyShr9 & 0x70000, 32512);
            // The three endNode calls close, in order, the scrolling column, the padded column and
            // the root box, matching the three startReusableNode calls above.
            restartComposer.endNode();
            restartComposer.endNode();
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // On skip, the callback, header and content locals take the raw arguments, so the
            // restart lambda captures them and the defaults are resolved again on the next forced
            // run.
            restartComposer.skipToGroupEnd();
            bottomButtonClick = onBottomButtonClick;
            aboutToClientClick = onAboutToClientClick;
            servicesClick = onServicesClick;
            removeClick = onRemoveClick;
            header1 = header;
            topContent1 = topContent;
            bottomContent1 = bottomContent;
            topButtonClick = onTopButtonClick;
            reportClick = onReportClick;
            documentsClick = onDocumentsClick;
            supportClick = onSupportClick;
        }
        // The lambda captures the resolved flags and callbacks plus the original changed, changed1
        // and defaults; sideMenuRestart re-enters SideMenu with force set on the first word.
        ScopeUpdateScope updateScope = restartComposer.endRestartGroup();
        if (updateScope != null) {
            Modifier modifier2 = modifier1;
            boolean needAboutToClient1 = needAboutToClient;
            boolean needReport1 = needReport;
            boolean needDocuments1 = needDocuments;
            boolean needServices1 = needServices;
            boolean needSupport1 = needSupport;
            boolean needRemove1 = needRemove;
            Function0 topButtonClick1 = topButtonClick;
            Function0 bottomButtonClick1 = bottomButtonClick;
            Function0 aboutToClientClick1 = aboutToClientClick;
            Function0 reportClick1 = reportClick;
            Function0 documentsClick1 = documentsClick;
            Function0 servicesClick1 = servicesClick;
            Function0 removeClick1 = removeClick;
            Function0 supportClick1 = supportClick;
            Function3 header2 = header1;
            Function3 topContent2 = topContent1;
            Function3 bottomContent2 = bottomContent1;
            updateScope.updateScope((nextComposer, force) -> sideMenuRestart(modifier2, needAboutToClient1,
                    needReport1, needDocuments1, needServices1, needSupport1, needRemove1, topButtonClick1,
                    bottomButtonClick1, aboutToClientClick1, reportClick1, documentsClick1, servicesClick1,
                    removeClick1, supportClick1, header2, topContent2, bottomContent2, changed, changed1, defaults,
                    nextComposer, force));
        }
    }

    /**
     * No-op used when SideMenu's top button click is defaulted. Like the other SideMenu defaults
     * it is remembered once per slot.
     */
    public static final Unit defaultTopButtonClick() {
        return Unit.INSTANCE;
    }

    /**
     * No-op default for SideMenu's bottom cell button.
     */
    public static final Unit defaultBottomButtonClick() {
        return Unit.INSTANCE;
    }

    /**
     * No-op default for the about-to-client entry.
     */
    public static final Unit defaultAboutToClientClick() {
        return Unit.INSTANCE;
    }

    /**
     * No-op default for the report entry.
     */
    public static final Unit defaultReportClick() {
        return Unit.INSTANCE;
    }

    /**
     * No-op default for the documents entry.
     */
    public static final Unit defaultDocumentsClick() {
        return Unit.INSTANCE;
    }

    /**
     * No-op default for the services entry; OfflineSideMenu and DemoSideMenu pass their own
     * services callback, so this only applies to direct SideMenu callers using bit 12 of defaults.
     */
    public static final Unit defaultServicesClick() {
        return Unit.INSTANCE;
    }

    /**
     * No-op default for the remove entry, which OfflineSideMenu and DemoSideMenu request by
     * passing null together with bit 13.
     */
    public static final Unit defaultRemoveClick() {
        return Unit.INSTANCE;
    }

    /**
     * No-op default for the support entry.
     */
    public static final Unit defaultSupportClick() {
        return Unit.INSTANCE;
    }

    /**
     * One menu row: when needShow is true it emits a 56dp clickable row with a 24dp icon and a
     * single line of text, and otherwise an empty group. defaults bit 4 is the color and bit 5 the
     * modifier; slots in changed run needShow, painter, text, onClick, color and modifier from bit
     * 1.
     */
    public static final void SideMenuButton(boolean needShow, Painter painter, String text, Function0 onClick,
            long color, Modifier modifier, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(-1674107468);
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(needShow) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            // Bit 0x40 in the painter slot, set by callers from Painter.$stable, selects
            // changedInstance (identity); without it, changed compares with equals.
            dirty |= ((changed & 0x40) == 0 ? restartComposer.changed(painter)
                    : restartComposer.changedInstance(painter)) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restartComposer.changed(text) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= restartComposer.changedInstance(onClick) ? 2048 : 1024;
        }
        int modifierDefault = defaults & 0x20;
        Modifier modifier1;
        if (modifierDefault != 0) {
            dirty |= 0x30000;
            modifier1 = modifier;
        } else if ((0x30000 & changed) == 0) {
            modifier1 = modifier;
            dirty |= restartComposer.changed(modifier) ? 131072 : 65536;
        } else {
            modifier1 = modifier;
        }
        // The mask 0x10493 covers the force bit and the "same" bits of needShow, painter, text,
        // onClick and modifier. The color slot (bits 13-15) is not part of the skip test.
        if (restartComposer.shouldExecute((0x10493 & dirty) != 66706, dirty & 1)) {
            // Defaults are computed in their own group. If the caller forced a rerun (bit 0) and
            // the defaults are still valid, the group is skipped and the values stored earlier are
            // kept.
            restartComposer.startDefaults();
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                // When color was defaulted, its slot is cleared (~0xe000) so it reads as uncertain
                // rather than carrying the caller's bits.
                dirty = (defaults & 0x10) != 0 ? dirty & ~0xe000 : dirty;
            } else {
                if ((defaults & 0x10) != 0) {
                    // The defaulted color is the theme's primary icon color. Its slot is cleared
                    // because the value is computed here rather than supplied by the caller.
                    color = AppTheme.getColors(restartComposer, 0).getIcon().getPrimary();
                    dirty &= ~0xe000;
                }
                if (modifierDefault != 0) {
                    modifier1 = Modifier.INSTANCE;
                }
            }
            restartComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1674107468, dirty, -1,
                        "uz.click.evo.screens.component.sidemenu.SideMenuButton (MainSideMenu.kt:399)");
            }
            // The shown and hidden branches use different replace-group keys, so toggling needShow
            // swaps the whole subtree instead of trying to reuse it.
            if (needShow) {
                restartComposer.startReplaceGroup(-175107518);
                Modifier.Companion companion = Modifier.INSTANCE;
                // The caller's modifier is chained first, then full width, a 56dp height and the
                // click handler. The 16dp horizontal padding comes last, so the whole padded row
                // stays clickable.
                Modifier rowModifier = PaddingKt.padding$default(ClickableKt.clickable$default(
                        SizeModifiers.height(SizeModifiers.fillMaxWidth$default(companion.then(modifier1), 0.0F, 1,
                        null), Dp.of(56.0F)), false, null, null, null, onClick, 15, null), Dp.of(16.0F), 0.0F,
                        Dp.of(16.0F), 0.0F, 10, null);
                Arrangement.Horizontal horizontalArrangement = Arrangement.INSTANCE.getStart();
                Alignment.Companion alignment = Alignment.INSTANCE;
                // Row with start arrangement and top alignment; the icon and text each align
                // themselves to the vertical center through rowScope.align.
                MeasurePolicy rowPolicy = RowLayout.rowMeasurePolicy(horizontalArrangement, alignment.getTop(),
                        restartComposer, 0);
                int rowHash = Long.hashCode(ComposablesKt.currentCompositeKeyHash(restartComposer, 0));
                CompositionLocalMap rowLocals = restartComposer.getCurrentCompositionLocalMap();
                Modifier rowMaterialized = ComposedModifier.materializeModifier(restartComposer, rowModifier);
                ComposeUiNode.Companion node = ComposeUiNode.Companion;
                Function0 rowConstructor = node.getConstructor();
                if (restartComposer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                restartComposer.startReusableNode();
                if (restartComposer.getInserting()) {
                    restartComposer.createNode(rowConstructor);
                } else {
                    restartComposer.useNode();
                }
                Composer rowUpdater = Updater.wrap(restartComposer);
                Updater.set(rowUpdater, rowPolicy, node.getSetMeasurePolicy());
                Updater.set(rowUpdater, rowLocals, node.getSetCompositionLocals());
                Updater.set(rowUpdater, rowHash, node.getSetCompositeKeyHash());
                Updater.init(rowUpdater, node.getOnInit());
                Updater.set(rowUpdater, rowMaterialized, node.getSetModifier());
                RowScope rowScope = RowScopeInstance.INSTANCE;
                // The painter slot (bits 4-6) moves to bits 1-3 by shifting right 3. 0x30 marks
                // the null content description as static, and the tint is always the theme's
                // primary icon color.
                IconKt.Icon(painter, null,
                        rowScope.align(SizeModifiers.size(companion, Dp.of(24.0F)), alignment.getCenterVertically()),
                        AppTheme.getColors(restartComposer, 0).getIcon().getPrimary(), restartComposer,
                        Painter.$stable | 0x30 | dirty >> 3 & 0xe, 0);
                // The text fills the rest of the row with 12dp padding on each horizontal side,
                // separating it from the icon.
                Modifier textModifier = PaddingKt.symmetricPadding$default(rowScope.align(
                        SizeModifiers.fillMaxWidth$default(companion, 0.0F, 1, null), alignment.getCenterVertically()),
                        Dp.of(12.0F), 0.0F, 2, null);
                TextStyle textStyle = AppTheme.getTypography(restartComposer, 0).getBody();
                // text's slot moves from bits 7-9 to bits 1-3 by shifting right 6; the body
                // typography and primary text color come from AppTheme, and the text is limited to
                // one line.
                TextKt.Text(text, textModifier, AppTheme.getColors(restartComposer, 0).getText().getPrimary(), 0L,
                        null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, textStyle, restartComposer,
                        dirty >> 6 & 0xe, 3072, 57336);
                restartComposer.endNode();
            } else {
                // Empty group for the hidden case; it keeps the group structure balanced so the
                // shared endReplaceGroup below closes either branch.
                restartComposer.startReplaceGroup(-189727986);
            }
            // Closes whichever replace group was opened; in the shown branch, endNode has already
            // closed the row node first.
            restartComposer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope updateScope = restartComposer.endRestartGroup();
        if (updateScope != null) {
            long color1 = color;
            Modifier modifier2 = modifier1;
            updateScope.updateScope((nextComposer, force) -> sideMenuButtonRestart(needShow, painter, text, onClick,
                    color1, modifier2, changed, defaults, nextComposer, force));
        }
    }

    /**
     * Status bar row: a 54dp circular bordered box holds either the photo or a placeholder icon,
     * with an optional badge at its top-end corner. A 16dp spacer follows, then a column with
     * title and subtitle. defaults bit 0 is photoUrl and bit 4 the modifier.
     */
    public static final void SideMenuStatusBar(String photoUrl, String title, String subtitle, boolean showBadge,
            Modifier modifier, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(-1537424473);
        // A defaulted photoUrl marks its slot static and later becomes null, which selects the
        // placeholder icon.
        int photoUrlDefault = defaults & 1;
        String photoUrl1;
        if (photoUrlDefault != 0) {
            dirty = changed | 6;
            photoUrl1 = photoUrl;
        } else if ((changed & 6) == 0) {
            photoUrl1 = photoUrl;
            dirty = (restartComposer.changed(photoUrl) ? 4 : 2) | changed;
        } else {
            photoUrl1 = photoUrl;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changed(title) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restartComposer.changed(subtitle) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= restartComposer.changed(showBadge) ? 2048 : 1024;
        }
        int modifierDefault = defaults & 0x10;
        Modifier modifier1;
        if (modifierDefault != 0) {
            dirty |= 0x6000;
            modifier1 = modifier;
        } else if ((changed & 0x6000) == 0) {
            modifier1 = modifier;
            dirty |= restartComposer.changed(modifier) ? 16384 : 8192;
        } else {
            modifier1 = modifier;
        }
        // 0x2493 covers the force bit and the "same" bits of the five parameter slots, and 9362 is
        // that mask without bit 0.
        if (restartComposer.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
            if (photoUrlDefault != 0) {
                // Only the default path sets null here. A caller passing null explicitly also
                // reaches the placeholder branch, because the check below tests the value, not the
                // defaults bit.
                photoUrl1 = null;
            }
            if (modifierDefault != 0) {
                modifier1 = Modifier.INSTANCE;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1537424473, dirty, -1,
                        "uz.click.evo.screens.component.sidemenu.SideMenuStatusBar (MainSideMenu.kt:321)");
            }
            // The caller's modifier is extended with full width and 16dp start and end padding
            // (mask 10 keeps top and bottom at defaults), so a clickable modifier from
            // mainSideMenuHeader covers the whole padded row.
            Modifier rowModifier = PaddingKt.padding$default(SizeModifiers.fillMaxWidth$default(modifier1, 0.0F, 1,
                    null), Dp.of(16.0F), 0.0F, Dp.of(16.0F), 0.0F, 10, null);
            Alignment.Companion alignment = Alignment.INSTANCE;
            Alignment.Vertical centerVertically = alignment.getCenterVertically();
            Arrangement arrangement = Arrangement.INSTANCE;
            // Row children are centered vertically; 48 marks both arrangement and alignment
            // arguments as static.
            MeasurePolicy rowPolicy = RowLayout.rowMeasurePolicy(arrangement.getStart(), centerVertically,
                    restartComposer, 48);
            int rowHash = Long.hashCode(ComposablesKt.currentCompositeKeyHash(restartComposer, 0));
            CompositionLocalMap rowLocals = restartComposer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifier.materializeModifier(restartComposer, rowModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 rowConstructor = node.getConstructor();
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(rowConstructor);
            } else {
                restartComposer.useNode();
            }
            Composer rowUpdater = Updater.wrap(restartComposer);
            Updater.set(rowUpdater, rowPolicy, node.getSetMeasurePolicy());
            Updater.set(rowUpdater, rowLocals, node.getSetCompositionLocals());
            Updater.set(rowUpdater, rowHash, node.getSetCompositeKeyHash());
            Updater.init(rowUpdater, node.getOnInit());
            Updater.set(rowUpdater, rowMaterialized, node.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            Modifier.Companion companion = Modifier.INSTANCE;
            // The avatar box is 54dp with a 1dp circular border in the theme's border color; the
            // image or placeholder inside is 32dp and centered, leaving a visible ring.
            Modifier avatarModifier = BorderKt.border(SizeModifiers.size(companion, Dp.of(54.0F)), Dp.of(1.0F),
                    AppTheme.getColors(restartComposer, 0).getIcon().getBorder(), RoundedCornerShapeKt.getCircleShape());
            MeasurePolicy avatarPolicy = Box.boxMeasurePolicy(alignment.getTopStart(), false);
            int avatarHash = Long.hashCode(ComposablesKt.currentCompositeKeyHash(restartComposer, 0));
            CompositionLocalMap avatarLocals = restartComposer.getCurrentCompositionLocalMap();
            Modifier avatarMaterialized = ComposedModifier.materializeModifier(restartComposer, avatarModifier);
            Function0 avatarConstructor = node.getConstructor();
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(avatarConstructor);
            } else {
                restartComposer.useNode();
            }
            Composer avatarUpdater = Updater.wrap(restartComposer);
            Updater.set(avatarUpdater, avatarPolicy, node.getSetMeasurePolicy());
            Updater.set(avatarUpdater, avatarLocals, node.getSetCompositionLocals());
            Updater.set(avatarUpdater, avatarHash, node.getSetCompositeKeyHash());
            Updater.init(avatarUpdater, node.getOnInit());
            Updater.set(avatarUpdater, avatarMaterialized, node.getSetModifier());
            BoxScope boxScope = BoxScopeInstance.INSTANCE;
            // A non-null photoUrl is loaded with AsyncImage. The photoUrl slot passes through
            // unchanged (dirty & 0xe), and 0x30 marks the null content description as static.
            if (photoUrl1 != null) {
                restartComposer.startReplaceGroup(-1994097313);
                AsyncImageKt.AsyncImage(photoUrl1, null,
                        boxScope.align(SizeModifiers.size(companion, Dp.of(32.0F)), alignment.getCenter()), null,
                        null, null, null, 0.0F, null, 0, false, restartComposer, dirty & 0xe | 0x30, 0, 2040);
                restartComposer.endReplaceGroup();
            } else {
                restartComposer.startReplaceGroup(-1993800240);
                Modifier placeholderModifier = boxScope.align(SizeModifiers.size(companion, Dp.of(32.0F)),
                        alignment.getCenter());
                // Placeholder painter tinted with the primary icon color, in the same 32dp
                // centered box the photo would occupy.
                IconKt.Icon(PainterResources.painterResource(Drawables.avatarPlaceholder, restartComposer, 0), null,
                        placeholderModifier, AppTheme.getColors(restartComposer, 0).getIcon().getPrimary(),
                        restartComposer, Painter.$stable | 0x30, 0);
                restartComposer.endReplaceGroup();
            }
            // The badge is a nested box aligned to the avatar's top-end corner. Its replace group
            // has its own key, so turning showBadge on or off inserts or removes the whole badge
            // subtree.
            if (showBadge) {
                restartComposer.startReplaceGroup(-1993424737);
                Modifier badgeModifier = boxScope.align(companion, alignment.getTopEnd());
                MeasurePolicy badgePolicy = Box.boxMeasurePolicy(alignment.getTopStart(), false);
                int badgeHash = Long.hashCode(ComposablesKt.currentCompositeKeyHash(restartComposer, 0));
                CompositionLocalMap badgeLocals = restartComposer.getCurrentCompositionLocalMap();
                Modifier badgeMaterialized = ComposedModifier.materializeModifier(restartComposer, badgeModifier);
                Function0 badgeConstructor = node.getConstructor();
                if (restartComposer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                restartComposer.startReusableNode();
                if (restartComposer.getInserting()) {
                    restartComposer.createNode(badgeConstructor);
                } else {
                    restartComposer.useNode();
                }
                Composer badgeUpdater = Updater.wrap(restartComposer);
                Updater.set(badgeUpdater, badgePolicy, node.getSetMeasurePolicy());
                Updater.set(badgeUpdater, badgeLocals, node.getSetCompositionLocals());
                Updater.set(badgeUpdater, badgeHash, node.getSetCompositeKeyHash());
                Updater.init(badgeUpdater, node.getOnInit());
                Updater.set(badgeUpdater, badgeMaterialized, node.getSetModifier());
                Painter badgeBackground = PainterResources.painterResource(Drawables.badgeBackground, restartComposer,
                        0);
                long badgeBackgroundColor = AppTheme.getColors(restartComposer, 0).getIcon().getPrimary();
                Modifier badgeBackgroundModifier = SizeModifiers.size(companion, Dp.of(20.0F));
                int painterStable = Painter.$stable;
                // A 20dp background shape tinted primary sits under a secondary-tinted badge icon
                // that is centered in the same box. 0x1b0 marks the content description and size
                // modifier slots as static.
                IconKt.Icon(badgeBackground, null, badgeBackgroundModifier, badgeBackgroundColor, restartComposer,
                        painterStable | 0x1b0, 0);
                Painter badgeIcon = PainterResources.painterResource(Drawables.badge, restartComposer, 0);
                long badgeIconColor = AppTheme.getColors(restartComposer, 0).getIcon().getSecondary();
                IconKt.Icon(badgeIcon, null, boxScope.align(companion, alignment.getCenter()), badgeIconColor,
                        restartComposer, painterStable | 0x30, 0);
                // Closes the badge box before the shared endReplaceGroup, mirroring
                // SideMenuButton's structure.
                restartComposer.endNode();
            } else {
                restartComposer.startReplaceGroup(-2006590127);
            }
            restartComposer.endReplaceGroup();
            // Closes the avatar box; the spacer and text column that follow are siblings of it
            // inside the row.
            restartComposer.endNode();
            SpacerKt.Spacer(SizeModifiers.width(companion, Dp.of(16.0F)), restartComposer, 6);
            MeasurePolicy textsPolicy = ColumnLayout.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(),
                    restartComposer, 0);
            int textsHash = Long.hashCode(ComposablesKt.currentCompositeKeyHash(restartComposer, 0));
            CompositionLocalMap textsLocals = restartComposer.getCurrentCompositionLocalMap();
            // The text column is built with the bare Modifier companion, so it takes only the
            // width the row leaves after the avatar and spacer.
            Modifier textsMaterialized = ComposedModifier.materializeModifier(restartComposer, companion);
            Function0 textsConstructor = node.getConstructor();
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(textsConstructor);
            } else {
                restartComposer.useNode();
            }
            Composer textsUpdater = Updater.wrap(restartComposer);
            Updater.set(textsUpdater, textsPolicy, node.getSetMeasurePolicy());
            Updater.set(textsUpdater, textsLocals, node.getSetCompositionLocals());
            Updater.set(textsUpdater, textsHash, node.getSetCompositeKeyHash());
            Updater.init(textsUpdater, node.getOnInit());
            Updater.set(textsUpdater, textsMaterialized, node.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            TextStyle titleStyle = AppTheme.getTypography(restartComposer, 0).getBody();
            // title's slot moves from bits 4-6 to 1-3 by shifting right 3. The title uses body
            // typography and primary text color on one line, and the subtitle below uses caption
            // typography.
            TextKt.Text(title, null, AppTheme.getColors(restartComposer, 0).getText().getPrimary(), 0L, null, null,
                    null, 0L, null, null, 0L, 0, false, 1, 0, null, titleStyle, restartComposer, dirty >> 3 & 0xe,
                    3072, 57338);
            TextStyle subtitleStyle = AppTheme.getTypography(restartComposer, 0).getCaption();
            TextKt.Text(subtitle, null, AppTheme.getColors(restartComposer, 0).getText().getPrimary(), 0L, null, null,
                    null, 0L, null, null, 0L, 0, false, 1, 0, null, subtitleStyle, restartComposer, dirty >> 6 & 0xe,
                    3072, 57338);
            // These two endNode calls close the text column and then the outer row, so the node
            // starts and ends balance.
            restartComposer.endNode();
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope updateScope = restartComposer.endRestartGroup();
        if (updateScope != null) {
            // photoUrl2 captures the resolved value, which is null when the default was taken; the
            // defaults bit is still passed, so a rerun resolves it to null again.
            String photoUrl2 = photoUrl1;
            Modifier modifier2 = modifier1;
            updateScope.updateScope((nextComposer, force) -> sideMenuStatusBarRestart(photoUrl2, title, subtitle,
                    showBadge, modifier2, changed, defaults, nextComposer, force));
        }
    }

    /**
     * Restart entry registered by DemoSideMenu. It sets bit 0 on the original changed word before
     * updateChangedFlags so the rerun is forced, and passes defaults unchanged.
     */
    public static Unit demoSideMenuRestart(Modifier modifier, Function0 onServicesClick, Function0 onSupportClick,
            Function0 onTopButtonClick, Function0 onBottomButtonClick, int changed, int defaults, Composer composer,
            int force) {
        DemoSideMenu(modifier, onServicesClick, onSupportClick, onTopButtonClick, onBottomButtonClick, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for SideMenuButton. The captured color and modifier are the resolved ones;
     * with the force bit set, the defaults group reruns and may recompute them.
     */
    public static Unit sideMenuButtonRestart(boolean needShow, Painter painter, String text, Function0 onClick,
            long color, Modifier modifier, int changed, int defaults, Composer composer, int force) {
        SideMenuButton(needShow, painter, text, onClick, color, modifier, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for OfflineSideMenu; it reruns the menu with the captured arguments and the
     * force bit set on changed.
     */
    public static Unit offlineSideMenuRestart(String photoUrl, String title, String subtitle, boolean showBadge,
            Modifier modifier, Function0 onServicesClick, Function0 onSupportClick, Function0 onTopButtonClick,
            Function0 onBottomButtonClick, int changed, int defaults, Composer composer, int force) {
        OfflineSideMenu(photoUrl, title, subtitle, showBadge, modifier, onServicesClick, onSupportClick,
                onTopButtonClick, onBottomButtonClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for SideMenuStatusBar, forcing a rerun with the captured photoUrl and
     * modifier.
     */
    public static Unit sideMenuStatusBarRestart(String photoUrl, String title, String subtitle, boolean showBadge,
            Modifier modifier, int changed, int defaults, Composer composer, int force) {
        SideMenuStatusBar(photoUrl, title, subtitle, showBadge, modifier, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Body of OfflineSideMenu's remembered header lambda. (changed & 0x11) != 16 is true when the
     * lambda's slot at bits 4-6 does not report same, or when force bit 0 is set; otherwise the
     * group is skipped.
     */
    public static Unit offlineSideMenuHeader(String photoUrl, String title, String subtitle, boolean showBadge,
            ColumnScope scope, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(717834836, changed, -1,
                        "uz.click.evo.screens.component.sidemenu.OfflineSideMenu.<anonymous> (MainSideMenu.kt:66)");
            }
            // Passes null for the modifier with defaults 16 (bit 4), so SideMenuStatusBar
            // substitutes Modifier.INSTANCE and the offline header has no click handler. changed 0
            // makes it compare every argument itself.
            SideMenuStatusBar(photoUrl, title, subtitle, showBadge, null, composer, 0, 16);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Body of MainSideMenu's remembered header lambda, using the same skip test as the offline
     * header but wrapping the status bar in a clickable modifier.
     */
    public static Unit mainSideMenuHeader(Function0 onStatusBarClick, String photoUrl, String title, String subtitle,
            boolean showBadge, ColumnScope scope, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1014540476, changed, -1,
                        "uz.click.evo.screens.component.sidemenu.MainSideMenu.<anonymous> (MainSideMenu.kt:164)");
            }
            // The status bar is clickable as a whole and calls onStatusBarClick. defaults 0 means
            // the given modifier and photoUrl are used as passed, so a null photoUrl still shows
            // the placeholder.
            SideMenuStatusBar(photoUrl, title, subtitle, showBadge,
                    ClickableKt.clickable$default(Modifier.INSTANCE, false, null, null, null, onStatusBarClick, 15,
                    null), composer, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for SideMenu. Only the first word gets the force bit; changed1 is passed
     * through updateChangedFlags alone, since bit 0 of the second word is not a force flag.
     */
    public static Unit sideMenuRestart(Modifier modifier, boolean needAboutToClient, boolean needReport,
            boolean needDocuments, boolean needServices, boolean needSupport, boolean needRemove,
            Function0 onTopButtonClick, Function0 onBottomButtonClick, Function0 onAboutToClientClick,
            Function0 onReportClick, Function0 onDocumentsClick, Function0 onServicesClick,
            Function0 onRemoveClick, Function0 onSupportClick, Function3 header, Function3 topContent,
            Function3 bottomContent, int changed, int changed1, int defaults, Composer composer, int force) {
        SideMenu(modifier, needAboutToClient, needReport, needDocuments, needServices, needSupport, needRemove,
                onTopButtonClick, onBottomButtonClick, onAboutToClientClick, onReportClick, onDocumentsClick,
                onServicesClick, onRemoveClick, onSupportClick, header, topContent, bottomContent, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1), RecomposeScopeImplKt.updateChangedFlags(changed1),
                defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for MainSideMenu. All three change words go through updateChangedFlags, and
     * only the first has bit 0 set to force the rerun.
     */
    public static Unit mainSideMenuRestart(String photoUrl, String title, String subtitle, boolean showBadge,
            boolean needAboutToClient, boolean needReport, boolean needDocuments, boolean needServices,
            boolean needSupport, boolean needRemove, Function0 onStatusBarClick, Function0 onAboutToClientClick,
            Function0 onReportClick, Function0 onServicesClick, Function0 onDocumentsClick, Function0 onRemoveClick,
            Function0 onSupportClick, Function0 onTopButtonClick, Function0 onBottomButtonClick, Modifier modifier,
            Function3 topContent, Function3 bottomContent, int changed, int changed1, int changed2, int defaults,
            Composer composer, int force) {
        MainSideMenu(photoUrl, title, subtitle, showBadge, needAboutToClient, needReport, needDocuments, needServices,
                needSupport, needRemove, onStatusBarClick, onAboutToClientClick, onReportClick, onServicesClick,
                onDocumentsClick, onRemoveClick, onSupportClick, onTopButtonClick, onBottomButtonClick, modifier,
                topContent, bottomContent, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                RecomposeScopeImplKt.updateChangedFlags(changed1), RecomposeScopeImplKt.updateChangedFlags(changed2),
                defaults);
        return Unit.INSTANCE;
    }

    /**
     * Demo variant: the same fixed flag set as OfflineSideMenu (services and support only), but
     * the header comes from SideMenuIcons instead of a status bar. defaults bits 0-4 cover the
     * modifier and the four callbacks, and its five slots run modifier, services, support, top and
     * bottom from bit 1.
     */
    public static final void DemoSideMenu(Modifier modifier, Function0 onServicesClick, Function0 onSupportClick,
            Function0 onTopButtonClick, Function0 onBottomButtonClick, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(-298191292);
        int modifierDefault = defaults & 1;
        Modifier modifier1;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            modifier1 = modifier;
        } else if ((changed & 6) == 0) {
            modifier1 = modifier;
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            modifier1 = modifier;
        }
        // Unlike support, top and bottom, servicesClick is not copied here; the executing branch
        // assigns it and the skip branch sets it from the argument.
        int servicesDefault = defaults & 2;
        if (servicesDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changedInstance(onServicesClick) ? 32 : 16;
        }
        int supportDefault = defaults & 4;
        Function0 supportClick;
        if (supportDefault != 0) {
            dirty |= 0x180;
            supportClick = onSupportClick;
        } else if ((changed & 0x180) == 0) {
            supportClick = onSupportClick;
            dirty |= restartComposer.changedInstance(onSupportClick) ? 256 : 128;
        } else {
            supportClick = onSupportClick;
        }
        int topButtonDefault = defaults & 8;
        Function0 topButtonClick;
        if (topButtonDefault != 0) {
            dirty |= 0xc00;
            topButtonClick = onTopButtonClick;
        } else if ((changed & 0xc00) == 0) {
            topButtonClick = onTopButtonClick;
            dirty |= restartComposer.changedInstance(onTopButtonClick) ? 2048 : 1024;
        } else {
            topButtonClick = onTopButtonClick;
        }
        int bottomButtonDefault = defaults & 0x10;
        Function0 bottomButtonClick;
        if (bottomButtonDefault != 0) {
            dirty |= 0x6000;
            bottomButtonClick = onBottomButtonClick;
        } else if ((changed & 0x6000) == 0) {
            bottomButtonClick = onBottomButtonClick;
            dirty |= restartComposer.changedInstance(onBottomButtonClick) ? 16384 : 8192;
        } else {
            bottomButtonClick = onBottomButtonClick;
        }
        Function0 servicesClick;
        // Same five-slot test as SideMenuStatusBar: mask 0x2493 against 9362, so any differing
        // argument or the force bit runs the body.
        if (restartComposer.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
            if (modifierDefault != 0) {
                modifier1 = Modifier.INSTANCE;
            }
            // Defaulted callbacks are created once through rememberedValue and reused, so
            // SideMenu's identity checks see the same instance on each recomposition.
            if (servicesDefault != 0) {
                Object remembered = restartComposer.rememberedValue();
                if (remembered == Composer.INSTANCE.getEmpty()) {
                    remembered = (Function0) () -> demoDefaultServicesClick();
                    restartComposer.updateRememberedValue(remembered);
                }
                servicesClick = (Function0) remembered;
            } else {
                servicesClick = onServicesClick;
            }
            if (supportDefault != 0) {
                Object remembered = restartComposer.rememberedValue();
                if (remembered == Composer.INSTANCE.getEmpty()) {
                    remembered = (Function0) () -> demoDefaultSupportClick();
                    restartComposer.updateRememberedValue(remembered);
                }
                supportClick = (Function0) remembered;
            }
            if (topButtonDefault != 0) {
                Object remembered = restartComposer.rememberedValue();
                if (remembered == Composer.INSTANCE.getEmpty()) {
                    remembered = (Function0) () -> demoDefaultTopButtonClick();
                    restartComposer.updateRememberedValue(remembered);
                }
                topButtonClick = (Function0) remembered;
            }
            if (bottomButtonDefault != 0) {
                Object remembered = restartComposer.rememberedValue();
                if (remembered == Composer.INSTANCE.getEmpty()) {
                    remembered = (Function0) () -> demoDefaultBottomButtonClick();
                    restartComposer.updateRememberedValue(remembered);
                }
                bottomButtonClick = (Function0) remembered;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-298191292, dirty, -1,
                        "uz.click.evo.screens.component.sidemenu.DemoSideMenu (MainSideMenu.kt:83)");
            }
            // The demo header comes from SideMenuIcons and is passed to SideMenu as an explicit
            // header; defaults bit 15 is not set in 208384, so SideMenu does not replace it.
            Function3 demoHeader = SideMenuIcons.INSTANCE.getDemoHeader();
            int dirtyShl12 = dirty << 12;
            // Modifier keeps bits 1-3, and onTop/onBottom move from bits 10-15 to 22-27 by
            // shifting left 12. onServices moves from bits 4-6 to 7-9 of the second word by
            // shifting left 3, and onSupport from 7-9 to 13-15 by shifting left 6. 0x1b6db0 marks
            // the six fixed flags static, and 0x30000 marks the header static.
            SideMenu(modifier1, false, false, false, true, true, false, topButtonClick, bottomButtonClick, null, null,
                    null, servicesClick, null, supportClick, demoHeader, null, null, restartComposer,
                    dirty & 0xe | 0x1b6db0 | 0x1c00000 & dirtyShl12 | dirtyShl12 & 0xe000000,
                    dirty << 3 & 0x380 | 0x30000 | 0xe000 & dirty << 6, 208384);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps the caller's values; support, top and bottom already hold them from
            // the flag pass, so only servicesClick needs assigning here.
            restartComposer.skipToGroupEnd();
            servicesClick = onServicesClick;
        }
        ScopeUpdateScope updateScope = restartComposer.endRestartGroup();
        if (updateScope != null) {
            Modifier modifier2 = modifier1;
            Function0 servicesClick1 = servicesClick;
            Function0 supportClick1 = supportClick;
            Function0 topButtonClick1 = topButtonClick;
            Function0 bottomButtonClick1 = bottomButtonClick;
            // The lambda captures resolved values with the original changed and defaults, so
            // demoSideMenuRestart reruns with the same default choices.
            updateScope.updateScope((nextComposer, force) -> demoSideMenuRestart(modifier2, servicesClick1,
                    supportClick1, topButtonClick1, bottomButtonClick1, changed, defaults, nextComposer, force));
        }
    }

    /**
     * No-op default for DemoSideMenu's services entry, remembered once per slot like the other
     * demo defaults.
     */
    public static final Unit demoDefaultServicesClick() {
        return Unit.INSTANCE;
    }
}
