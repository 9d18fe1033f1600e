package uz.myid.android.sdk;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Card picker UI functions. Each function taking a composer and $changed/$default masks uses one
 * scheme. Each parameter owns a 3-bit slot, with parameter i at bit 1+3i and ten slots per int;
 * the rest go in the second mask. Bit 0 forces a run, and bit i of $default means parameter i
 * takes its default.
 */
public abstract class CardPickerBottomSheetKt {
    /**
     * Adapter with the argument order the add-card header lambda uses; it has no logic of its own.
     */
    public static Unit invokeAddNewCardHeader(Function0 onClick, nid itemScope, lt5 composer, int changed) {
        return addNewCardHeader(onClick, itemScope, composer, changed);
    }

    /**
     * Re-entry point for a restarted cardPickerContent. Bit 0, the bit the skip checks treat as
     * forcing a run, is ORed into the first mask. $default is passed unchanged, so omitted
     * parameters are defaulted again.
     */
    public static Unit cardPickerContentRestart(t6f modifier, g5c value, boolean showLoading, List list, List list2,
            boolean isClickable, boolean showClose, boolean showFraud, Long l, Function1 function1, Function0 function0,
            Function0 function02, int $changed, int $changed1, int $default, lt5 composer, int force) {
        cardPickerContent(modifier, value, showLoading, list, list2, isClickable, showClose, showFraud, l, function1,
                function0, function02, composer, cqk.a($changed | 1), cqk.a($changed1), $default);
        return Unit.a;
    }

    /**
     * Same re-entry pattern for cardPickerBottomSheet, with both change masks and the original
     * $default.
     */
    public static Unit cardPickerBottomSheetRestart(t6f modifier, boolean showLoading, List list, List list2,
            Function0 function0, boolean isClickable, String title, Function1 function1, Long l, boolean show,
            boolean showClose, boolean showFraud, Function0 onBottomSheetDismissRequest, Function0 onBackPress,
            CardsViewModel viewModel, int $changed, int $changed1, int $default, lt5 composer, int force) {
        cardPickerBottomSheet(modifier, showLoading, list, list2, function0, isClickable, title, function1, l, show,
                showClose, showFraud, onBottomSheetDismissRequest, onBackPress, viewModel, composer,
                cqk.a($changed | 1), cqk.a($changed1), $default);
        return Unit.a;
    }

    public static Unit addNewCardRestart(t6f modifier, int $changed, int $default, lt5 composer, int force) {
        addNewCard(modifier, composer, cqk.a($changed | 1), $default);
        return Unit.a;
    }

    /**
     * Body of the sheet. The sheet's onBackPress is passed on as the add-new-card click, and its
     * function0 as the fraud-banner click.
     */
    public static Unit bottomSheetContent(boolean showFraud, boolean showLoading, List list, List list2,
            boolean isClickable, boolean showClose, Long l, Function1 function1, Function0 onBackPress,
            Function0 function0, j2o cardsState, zo4 sheetScope, lt5 composer, int changed) {
        // 0x11 covers bit 0 and the low bit of the slot at bit 4. The body is skipped only when
        // these read 16, meaning unchanged and not forced.
        if (composer.t((changed & 0x11) != 16, changed & 1)) {
            if (qt5.j()) {
                qt5.m(-1579178168, changed, -1,
                        "uz.click.evo.screens.cardpicker.CardPickerBottomSheet.<anonymous> (CardPickerBottomSheet.kt:71)");
            }
            // Cards come from the view-model state, not from a parameter. The fraud banner needs
            // both the state's flag and the showFraud parameter; either being false hides it.
            cardPickerContent(t8i.q(q8n.h(t6f.a_4, 0.0F, 1, null), 0.0F, 0.0F, 0.0F, fv8.h(8.0F), 7, null),
                    cardPickerBottomSheet$lambda$0(cardsState).getCards(), showLoading, list, list2, isClickable,
                    showClose, cardPickerBottomSheet$lambda$0(cardsState).getShowFraud() && showFraud, l, function1,
                    onBackPress, function0, composer, 6, 0, 0);
            if (qt5.j()) {
                qt5.l();
            }
        } else {
            composer.Q();
        }
        return Unit.a;
    }

    /**
     * Adapter with the argument order the fraud banner item lambda uses.
     */
    public static Unit invokeFraudStatusItem(Function0 onClick, nid itemScope, int index, lt5 composer, int changed) {
        return fraudStatusItem(onClick, itemScope, index, composer, changed);
    }

    /**
     * Add-new-card row: an icon box and a label inside a styled row. With $default bit 1 set,
     * t6f.a_4 replaces the modifier.
     */
    public static final void addNewCard(t6f modifier, lt5 composer, int $changed, int $default) {
        int dirty = $changed;
        lt5 restartComposer = composer.k(674858850);
        int modifierDefault = $default & 1;
        t6f currentModifier;
        if (modifierDefault != 0) {
            dirty = $changed | 6;
            currentModifier = modifier;
        } else if (($changed & 6) == 0) {
            currentModifier = modifier;
            dirty = (restartComposer.Z(modifier) ? 4 : 2) | $changed;
        } else {
            currentModifier = modifier;
        }
        // (dirty & 3) != 2 runs the body unless the modifier slot reads unchanged and bit 0 is
        // clear.
        if (restartComposer.t((dirty & 3) != 2, dirty & 1)) {
            if (modifierDefault != 0) {
                currentModifier = t6f.a_4;
            }
            if (qt5.j()) {
                qt5.m(674858850, dirty, -1, "uz.click.evo.screens.cardpicker.AddNewCard (CardPickerBottomSheet.kt:155)");
            }
            t6f.a companion = t6f.a_4;
            // The caller's modifier is chained after the row's own styling via then(), not before
            // it.
            t6f rowModifier = d7f.y(c12.d(th4.a(t8i.o(q8n.h(companion, 0.0F, 1, null), fv8.h(16.0F), 0.0F, 2, null),
                    ThemeAliasKt.getAppShape(restartComposer, 0).getRounded()),
                    ThemeAliasKt.getAppColor(restartComposer, 0).getSurface().getContainer(), null, 2, null),
                    "add_new_card").then(currentModifier);
            lk0.a alignment = lk0.a_4;
            lk0.c centerVertically = alignment.i();
            iie rowMeasurePolicy = vsl.b(de1.a.l(), centerVertically, restartComposer, 48);
            int rowKeyHash = Long.hashCode(rq5.b(restartComposer, 0));
            nu5 rowLocalMap = restartComposer.w();
            t6f rowMaterialized = kt5.e(restartComposer, rowModifier);
            ct5.a nodeCompanion = ct5.P;
            Function0 rowFactory = nodeCompanion.b();
            if (restartComposer.o() == null) {
                rq5.d();
            }
            restartComposer.N();
            if (restartComposer.i()) {
                restartComposer.P(rowFactory);
            } else {
                restartComposer.y();
            }
            lt5 rowUpdater = mgq.b(restartComposer);
            mgq.e(rowUpdater, rowMeasurePolicy, nodeCompanion.d());
            mgq.e(rowUpdater, rowLocalMap, nodeCompanion.f());
            mgq.e(rowUpdater, rowKeyHash, nodeCompanion.c());
            mgq.d(rowUpdater, nodeCompanion.a());
            mgq.e(rowUpdater, rowMaterialized, nodeCompanion.e());
            btl rowScope = btl.a;
            t6f iconBoxModifier = c12.d(th4.a(q8n.i(q8n.x(companion, fv8.h(80.0F)), fv8.h(50.0F)),
                    ThemeAliasKt.getAppShape(restartComposer, 0).getRoundedSmall()),
                    ThemeAliasKt.getAppColor(restartComposer, 0).getSurface().getContainerVariant(), null, 2, null);
            iie boxMeasurePolicy = hp2.h(alignment.o(), false);
            int boxKeyHash = Long.hashCode(rq5.b(restartComposer, 0));
            nu5 boxLocalMap = restartComposer.w();
            t6f boxMaterialized = kt5.e(restartComposer, iconBoxModifier);
            Function0 boxFactory = nodeCompanion.b();
            if (restartComposer.o() == null) {
                rq5.d();
            }
            restartComposer.N();
            if (restartComposer.i()) {
                restartComposer.P(boxFactory);
            } else {
                restartComposer.y();
            }
            lt5 boxUpdater = mgq.b(restartComposer);
            mgq.e(boxUpdater, boxMeasurePolicy, nodeCompanion.d());
            mgq.e(boxUpdater, boxLocalMap, nodeCompanion.f());
            mgq.e(boxUpdater, boxKeyHash, nodeCompanion.c());
            mgq.d(boxUpdater, nodeCompanion.a());
            mgq.e(boxUpdater, boxMaterialized, nodeCompanion.e());
            mp2 boxScope = np2.a;
            sbi painter = wbi.c(AppDrawables.icAddCard, restartComposer, 0);
            long iconTint = ThemeAliasKt.getAppColor(restartComposer, 0).getPrimary().getDefault();
            cvb.c(painter, null, q8n.t(boxScope.j(companion, alignment.e()), fv8.h(24.0F)), iconTint, restartComposer,
                    sbi.g | 0x30, 0);
            restartComposer.B();
            String text = p9o.b(AppStrings.addNewCard, restartComposer, 0);
            long textColor = ThemeAliasKt.getAppColor(restartComposer, 0).getOnSurface().getDefault();
            r5p textStyle = ThemeAliasKt.getAppTypo(restartComposer, 0).getBody();
            a3p.b(text, t8i.o(companion, fv8.h(12.0F), 0.0F, 2, null), textColor, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, textStyle, restartComposer, 48, 0, 65528);
            restartComposer.B();
            if (qt5.j()) {
                qt5.l();
            }
        } else {
            restartComposer.Q();
        }
        // Registers a restart with the resolved modifier and the original masks, so a re-run
        // computes the default the same way.
        n7m scope = restartComposer.p();
        if (scope != null) {
            t6f finalModifier = currentModifier;
            scope.a((nextComposer, force) -> addNewCardRestart(finalModifier, $changed, $default, nextComposer, force));
        }
    }

    /**
     * Picker inside a bottom sheet. Defaults by $default bit: 0x2 showLoading true, 0x4 and 0x8 no
     * restriction lists, 0x10 no-op function0, 0x20 not clickable, 0x40 title from
     * AppStrings.cardPickerTitle, 0x100 no selection, 0x200 hidden, 0x400 no close, 0x800 fraud
     * shown, 0x2000 no-op back press, 0x4000 view model resolved from the store owner. function1
     * and onBottomSheetDismissRequest have no default bit and are always used as given.
     */
    public static final void cardPickerBottomSheet(t6f modifier, boolean showLoading, List list, List list2,
            Function0 function0, boolean isClickable, String title, Function1 function1, Long l, boolean show,
            boolean showClose, boolean showFraud, Function0 onBottomSheetDismissRequest, Function0 onBackPress,
            CardsViewModel viewModel, lt5 composer, int $changed, int $changed1, int $default) {
        int dirty = $changed;
        int dirty1 = $changed1;
        lt5 restartComposer = composer.k(686952901);
        // Compose change tracking: each parameter gets its own bits in the dirty masks
        int modifierDefault = $default & 1;
        t6f currentModifier;
        if (modifierDefault != 0) {
            dirty = $changed | 6;
            currentModifier = modifier;
        } else if (($changed & 6) == 0) {
            currentModifier = modifier;
            dirty = (restartComposer.Z(modifier) ? 4 : 2) | $changed;
        } else {
            currentModifier = modifier;
        }
        int showLoadingDefault = $default & 2;
        if (showLoadingDefault != 0) {
            dirty |= 0x30;
        } else if (($changed & 0x30) == 0) {
            dirty |= restartComposer.c(showLoading) ? 32 : 16;
        }
        int listDefault = $default & 4;
        // These three constants double as slot values written later into the second mask: 256 for
        // a changed dismiss callback, 1024 for an unchanged back press, 8192 for an unchanged view
        // model.
        int dismissChangedBit = 256;
        List currentList;
        if (listDefault != 0) {
            dirty |= 0x180;
            currentList = list;
        } else if (($changed & 0x180) == 0) {
            currentList = list;
            dirty |= restartComposer.K(list) ? 256 : 128;
        } else {
            currentList = list;
        }
        int list2Default = $default & 8;
        int backPressUnchangedBit = 1024;
        if (list2Default != 0) {
            dirty |= 0xc00;
        } else if (($changed & 0xc00) == 0) {
            dirty |= restartComposer.K(list2) ? 2048 : 1024;
        }
        int function0Default = $default & 0x10;
        int viewModelUnchangedBit = 8192;
        if (function0Default != 0) {
            dirty |= 0x6000;
        } else if (($changed & 0x6000) == 0) {
            dirty |= restartComposer.K(function0) ? 16384 : 8192;
        }
        int isClickableDefault = $default & 0x20;
        if (isClickableDefault != 0) {
            dirty |= 0x30000;
        } else if (($changed & 0x30000) == 0) {
            dirty |= restartComposer.c(isClickable) ? 131072 : 65536;
        }
        int titleDefault = $default & 0x40;
        String currentTitle;
        if (titleDefault != 0) {
            dirty |= 0x180000;
            currentTitle = title;
        } else {
            currentTitle = title;
            if (($changed & 0x180000) == 0) {
                dirty |= restartComposer.Z(title) ? 1048576 : 524288;
            }
        }
        if (($changed & 0xc00000) == 0) {
            dirty |= restartComposer.K(function1) ? 8388608 : 4194304;
        }
        int selectedDefault = $default & 0x100;
        if (selectedDefault != 0) {
            dirty |= 0x6000000;
        } else if (($changed & 0x6000000) == 0) {
            dirty |= restartComposer.Z(l) ? 67108864 : 33554432;
        }
        int showDefault = $default & 0x200;
        if (showDefault != 0) {
            dirty |= 0x30000000;
        } else if (($changed & 0x30000000) == 0) {
            dirty |= restartComposer.c(show) ? 536870912 : 268435456;
        }
        int showCloseDefault = $default & 0x400;
        if (showCloseDefault != 0) {
            dirty1 = $changed1 | 6;
        } else if (($changed1 & 6) == 0) {
            dirty1 = $changed1 | (restartComposer.c(showClose) ? 4 : 2);
        }
        int showFraudDefault = $default & 0x800;
        if (showFraudDefault != 0) {
            dirty1 |= 0x30;
        } else if (($changed1 & 0x30) == 0) {
            dirty1 |= restartComposer.c(showFraud) ? 32 : 16;
        }
        int dirtyWithDismiss = ($changed1 & 0x180) == 0
                ? dirty1 | (!restartComposer.K(onBottomSheetDismissRequest) ? 128 : dismissChangedBit) : dirty1;
        int onBackPressDefault = $default & 0x2000;
        if (onBackPressDefault != 0) {
            dirtyWithDismiss |= 0xc00;
        } else if (($changed1 & 0xc00) == 0) {
            dirtyWithDismiss |= restartComposer.K(onBackPress) ? 2048 : backPressUnchangedBit;
        }
        // A defaulted view model is marked unchanged here, because it is only resolved once the
        // body runs.
        int dirtyWithViewModel = ($changed1 & 0x6000) == 0 ? dirtyWithDismiss
                | (($default & 0x4000) == 0 && restartComposer.K(viewModel) ? 16384 : viewModelUnchangedBit)
                : dirtyWithDismiss;
        CardsViewModel currentViewModel;
        List currentList2;
        Long currentSelected;
        Function0 currentOnBackPress;
        Function0 currentFunction0;
        // 306783378 is 0x12492492, the unchanged pattern repeated across all ten slots of the
        // first mask. 9362 (0x2492) is the same pattern for the five slots of the second. Any slot
        // reading otherwise, or bit 0 being set, makes the body run.
        if (restartComposer.t((dirty & 0x12492493) != 306783378 || (dirtyWithViewModel & 0x2493) != 9362, dirty & 1)) {
            restartComposer.L();
            // With bit 0 of $changed set and S() false, the values passed in are kept as they are,
            // without applying defaults.
            if (($changed & 1) != 0 && !restartComposer.S()) {
                restartComposer.Q();
                if (($default & 0x4000) != 0) {
                    // The defaulted view model's slot bits are cleared, so the instance already
                    // held is not reported as a new argument.
                    dirtyWithViewModel &= ~0xe000;
                }
                currentList2 = list2;
                currentFunction0 = function0;
                currentSelected = l;
                currentOnBackPress = onBackPress;
                currentViewModel = viewModel;
            } else {
                if (modifierDefault != 0) {
                    currentModifier = t6f.a_4;
                }
                if (showLoadingDefault != 0) {
                    showLoading = true;
                }
                if (listDefault != 0) {
                    currentList = null;
                }
                if (list2Default != 0) {
                    currentList2 = null;
                } else {
                    currentList2 = list2;
                }
                if (function0Default != 0) {
                    // The no-op is created only when the slot holds the lt5.a_4.a() sentinel, and
                    // is then stored. Later passes reuse that one instance rather than a fresh
                    // lambda that would read as changed.
                    Object remembered = restartComposer.I();
                    if (remembered == lt5.a_4.a()) {
                        remembered = (Function0) () -> noOpAction();
                        restartComposer.z(remembered);
                    }
                    currentFunction0 = (Function0) remembered;
                } else {
                    currentFunction0 = function0;
                }
                if (isClickableDefault != 0) {
                    isClickable = false;
                }
                if (titleDefault != 0) {
                    currentTitle = null;
                }
                if (selectedDefault != 0) {
                    currentSelected = null;
                } else {
                    currentSelected = l;
                }
                show = showDefault != 0 ? false : show;
                if (showCloseDefault != 0) {
                    showClose = false;
                }
                if (showFraudDefault != 0) {
                    showFraud = true;
                }
                if (onBackPressDefault != 0) {
                    Object remembered = restartComposer.I();
                    if (remembered == lt5.a_4.a()) {
                        remembered = (Function0) () -> noOpBackPress();
                        restartComposer.z(remembered);
                    }
                    currentOnBackPress = (Function0) remembered;
                } else {
                    currentOnBackPress = onBackPress;
                }
                if (($default & 0x4000) != 0) {
                    restartComposer.H(1890788296);
                    byq owner = tvd.a.b(restartComposer, tvd.c);
                    // A view model can only be resolved through a store owner; without one the
                    // error is reported and the function stops here.
                    if (owner == null) {
                        unnamed.w0.a("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                        return;
                    }
                    androidx.lifecycle.t.c factory = ugb.a(owner, restartComposer, 0);
                    restartComposer.H(1729797275);
                    // Owners that are androidx.lifecycle.e supply their own creation extras; any
                    // other owner gets ai6.b.c.
                    ai6 extras = owner instanceof androidx.lifecycle.e
                            ? ((androidx.lifecycle.e) owner).getDefaultViewModelCreationExtras() : ai6.b.c;
                    kxq resolved = rxq.b(CardsViewModel.class, owner, null, factory, extras, restartComposer, 36936, 0);
                    restartComposer.Y();
                    restartComposer.Y();
                    currentViewModel = (CardsViewModel) resolved;
                    dirtyWithViewModel &= ~0xe000;
                } else {
                    currentViewModel = viewModel;
                }
            }
            restartComposer.C();
            if (qt5.j()) {
                qt5.m(686952901, dirty, dirtyWithViewModel,
                        "uz.click.evo.screens.cardpicker.CardPickerBottomSheet (CardPickerBottomSheet.kt:58)");
            }
            // list restricts by card type and list2 by account id. Supplying both is rejected
            // before anything is drawn.
            if (currentList != null && currentList2 != null) {
                unnamed.w0.a("Use only one restriction type at once");
                return;
            }
            // The sheet body reads this state through cardPickerBottomSheet$lambda$0, so the
            // content sees the current cards and fraud flag.
            j2o cardsState = oha.c(currentViewModel.getCardsState(), null, null, null, restartComposer, 0, 7);
            // When show is false nothing is drawn, but the restart below is still registered.
            if (show) {
                restartComposer.a0(-504440022);
                String sheetTitle;
                if (currentTitle == null) {
                    restartComposer.a0(-1263197749);
                    sheetTitle = p9o.b(AppStrings.cardPickerTitle, restartComposer, 0);
                    restartComposer.U();
                } else {
                    restartComposer.a0(-1263198028);
                    restartComposer.U();
                    sheetTitle = currentTitle;
                }
                // Java lambdas capture only effectively final locals, and these parameters are
                // reassigned above, so the sheet body gets fixed copies.
                boolean sheetShowFraud = showFraud;
                boolean sheetShowLoading = showLoading;
                List sheetList = currentList;
                List sheetList2 = currentList2;
                boolean sheetIsClickable = isClickable;
                boolean sheetShowClose = showClose;
                Long sheetSelected = currentSelected;
                Function0 sheetOnBackPress = currentOnBackPress;
                Function0 sheetFunction0 = currentFunction0;
                // Forwards the modifier slot (dirty & 0xe) and moves the dismiss slot from bits
                // 7-9 of the second mask to bits 16-18, appBottomSheet's sixth parameter position.
                // Example: an unchanged dismiss value of 128 << 9 is 65536.
                AppBottomSheetKt.appBottomSheet(currentModifier, sheetTitle, false, null, false,
                        onBottomSheetDismissRequest, null, null, false, 0L, null,
                        uu4.e(-1579178168, true,
                        (Function3) (sheetScope, sheetComposer, sheetChanged) -> bottomSheetContent(sheetShowFraud,
                        sheetShowLoading, sheetList, sheetList2, sheetIsClickable, sheetShowClose, sheetSelected,
                        function1, sheetOnBackPress, sheetFunction0, cardsState, (zo4) sheetScope, (lt5) sheetComposer,
                        (Integer) sheetChanged), restartComposer, 54), restartComposer,
                        dirty & 0xe | 0x6000000 | dirtyWithViewModel << 9 & 0x70000, 48, 1756);
            } else {
                restartComposer.a0(-507152739);
            }
            restartComposer.U();
            if (qt5.j()) {
                qt5.l();
            }
        } else {
            // When skipped, the parameters keep the caller's values, so the restart lambda passes
            // them on unchanged.
            restartComposer.Q();
            currentList2 = list2;
            currentOnBackPress = onBackPress;
            currentFunction0 = function0;
            currentSelected = l;
            currentViewModel = viewModel;
        }
        // Registers re-entry with the resolved values and the original masks.
        n7m scope = restartComposer.p();
        if (scope != null) {
            t6f finalModifier = currentModifier;
            boolean finalShowLoading = showLoading;
            List finalList = currentList;
            List finalList2 = currentList2;
            Function0 finalFunction0 = currentFunction0;
            boolean finalIsClickable = isClickable;
            String finalTitle = currentTitle;
            Long finalSelected = currentSelected;
            boolean finalShow = show;
            boolean finalShowClose = showClose;
            boolean finalShowFraud = showFraud;
            Function0 finalOnBackPress = currentOnBackPress;
            CardsViewModel finalViewModel = currentViewModel;
            scope.a((nextComposer, force) -> cardPickerBottomSheetRestart(finalModifier, finalShowLoading, finalList,
                    finalList2, finalFunction0, finalIsClickable, finalTitle, function1, finalSelected, finalShow,
                    finalShowClose, finalShowFraud, onBottomSheetDismissRequest, finalOnBackPress, finalViewModel,
                    $changed, $changed1, $default, nextComposer, force));
        }
    }

    /**
     * Default for function0 when it is omitted; does nothing.
     */
    public static final Unit noOpAction() {
        return Unit.a;
    }

    /**
     * Default for onBackPress when it is omitted; does nothing.
     */
    public static final Unit noOpBackPress() {
        return Unit.a;
    }

    /**
     * Unchecked cast of the state's current value; a value of any other type throws
     * ClassCastException.
     */
    public static final CardPickerUIState cardPickerBottomSheet$lambda$0(j2o state) {
        return (CardPickerUIState) state.getValue();
    }

    /**
     * List of cards. Its defaults differ from the sheet's: showFraud defaults to false here but to
     * true in the sheet. showLoading defaults to true, the lists and selection to null, and
     * isClickable and showClose to false. value, function1, function0 and function02 have no
     * default bits.
     */
    public static final void cardPickerContent(t6f modifier, g5c value, boolean showLoading, List list, List list2,
            boolean isClickable, boolean showClose, boolean showFraud, Long l, Function1 function1, Function0 function0,
            Function0 function02, lt5 composer, int $changed, int $changed1, int $default) {
        int dirty = $changed;
        lt5 restartComposer = composer.k(276709421);
        int modifierDefault = $default & 1;
        t6f currentModifier;
        if (modifierDefault != 0) {
            dirty = $changed | 6;
            currentModifier = modifier;
        } else if (($changed & 6) == 0) {
            currentModifier = modifier;
            dirty = (restartComposer.Z(modifier) ? 4 : 2) | $changed;
        } else {
            currentModifier = modifier;
        }
        if (($changed & 0x30) == 0) {
            dirty |= restartComposer.Z(value) ? 32 : 16;
        }
        int showLoadingDefault = $default & 4;
        if (showLoadingDefault != 0) {
            dirty |= 0x180;
        } else if (($changed & 0x180) == 0) {
            dirty |= restartComposer.c(showLoading) ? 256 : 128;
        }
        int listDefault = $default & 8;
        if (listDefault != 0) {
            dirty |= 0xc00;
        } else if (($changed & 0xc00) == 0) {
            dirty |= restartComposer.K(list) ? 2048 : 1024;
        }
        int list2Default = $default & 0x10;
        List currentList2;
        if (list2Default != 0) {
            dirty |= 0x6000;
            currentList2 = list2;
        } else if (($changed & 0x6000) == 0) {
            currentList2 = list2;
            dirty |= restartComposer.K(list2) ? 16384 : 8192;
        } else {
            currentList2 = list2;
        }
        int isClickableDefault = $default & 0x20;
        if (isClickableDefault != 0) {
            dirty |= 0x30000;
        } else if (($changed & 0x30000) == 0) {
            dirty |= restartComposer.c(isClickable) ? 131072 : 65536;
        }
        int showCloseDefault = $default & 0x40;
        if (showCloseDefault != 0) {
            dirty |= 0x180000;
        } else if (($changed & 0x180000) == 0) {
            dirty |= restartComposer.c(showClose) ? 1048576 : 524288;
        }
        int showFraudDefault = $default & 0x80;
        if (showFraudDefault != 0) {
            dirty |= 0xc00000;
        } else if (($changed & 0xc00000) == 0) {
            dirty |= restartComposer.c(showFraud) ? 8388608 : 4194304;
        }
        int selectedDefault = $default & 0x100;
        if (selectedDefault != 0) {
            dirty |= 0x6000000;
        } else if (($changed & 0x6000000) == 0) {
            dirty |= restartComposer.Z(l) ? 67108864 : 33554432;
        }
        if (($changed & 0x30000000) == 0) {
            dirty |= restartComposer.K(function1) ? 536870912 : 268435456;
        }
        int dirty1;
        if (($changed1 & 6) == 0) {
            dirty1 = $changed1 | (restartComposer.K(function0) ? 4 : 2);
        } else {
            dirty1 = $changed1;
        }
        int dirtyWithFraudClick = ($changed1 & 0x30) == 0
                ? dirty1 | (restartComposer.K(function02) ? 32 : 16) : dirty1;
        // Stays false when showFraud is defaulted, so the banner shows only if the caller passes
        // true.
        boolean currentShowFraud = false;
        Long currentSelected;
        List currentList;
        // Same skip rule as the sheet: 0x12492492 across the ten first-mask slots, and 18 (0x12)
        // for the second-mask slots of function0 and function02.
        if (restartComposer.t((dirty & 0x12492493) != 306783378 || (dirtyWithFraudClick & 0x13) != 18, dirty & 1)) {
            currentModifier = modifierDefault != 0 ? t6f.a_4 : currentModifier;
            if (showLoadingDefault != 0) {
                showLoading = true;
            }
            if (listDefault != 0) {
                currentList = null;
            } else {
                currentList = list;
            }
            if (list2Default != 0) {
                currentList2 = null;
            }
            if (isClickableDefault != 0) {
                isClickable = false;
            }
            if (showCloseDefault != 0) {
                showClose = false;
            }
            boolean alwaysFalse;
            if (showFraudDefault != 0) {
                alwaysFalse = false;
            } else {
                alwaysFalse = false;
                currentShowFraud = showFraud;
            }
            if (selectedDefault != 0) {
                currentSelected = null;
            } else {
                currentSelected = l;
            }
            if (qt5.j()) {
                qt5.m(276709421, dirty, dirtyWithFraudClick,
                        "uz.click.evo.screens.cardpicker.CardPickerContent (CardPickerBottomSheet.kt:105)");
            }
            // Same one-restriction rule as the sheet, checked again because this function is
            // public and can be called directly.
            if (currentList != null && currentList2 != null) {
                unnamed.w0.a("Use only one restriction type at once");
                return;
            }
            de1.f spacing = de1.a.t(fv8.h(8.0F));
            // The list content is rebuilt only when one of its inputs changed
            boolean invalid = (0x1c00000 & dirty) == 8388608 | (dirtyWithFraudClick & 0x70) == 32 | (dirty & 0x70) == 32
                    | restartComposer.K(currentList) | restartComposer.K(currentList2)
                    | (0xe000000 & dirty) == 67108864 | (0x70000 & dirty) == 131072
                    | (0x70000000 & dirty) == 536870912 | (dirty & 0x380) == 256 | (0x380000 & dirty) == 1048576
                    | ((dirtyWithFraudClick & 0xe) == 4 ? true : alwaysFalse);
            // On first composition the slot holds the lt5.a_4.a() sentinel, so the items lambda is
            // built even when no input reads as changed.
            Object content = restartComposer.I();
            if (invalid || content == lt5.a_4.a()) {
                List itemsList = currentList;
                boolean itemsShowFraud = currentShowFraud;
                boolean itemsShowClose = showClose;
                List itemsList2 = currentList2;
                Long itemsSelected = currentSelected;
                boolean itemsIsClickable = isClickable;
                boolean itemsShowLoading = showLoading;
                content = (Function1) listScope -> cardPickerContentItems(itemsShowFraud, value, itemsShowClose,
                        function02, itemsList, itemsList2, itemsSelected, itemsIsClickable, function1, itemsShowLoading,
                        function0, (umd) listScope);
                currentList = itemsList;
                restartComposer.z(content);
            }
            sfd.d(currentModifier, null, null, false, spacing, null, null, false, null, (Function1) content,
                    restartComposer, dirty & 0xe | 0x6000, 494);
            if (qt5.j()) {
                qt5.l();
            }
        } else {
            // When skipped, the caller's values are taken for the restart lambda.
            restartComposer.Q();
            currentSelected = l;
            currentList = list;
            currentShowFraud = showFraud;
        }
        boolean finalIsClickable = isClickable;
        n7m scope = restartComposer.p();
        if (scope != null) {
            t6f finalModifier = currentModifier;
            boolean finalShowLoading = showLoading;
            List finalList = currentList;
            List finalList2 = currentList2;
            boolean finalShowClose = showClose;
            boolean finalShowFraud = currentShowFraud;
            Long finalSelected = currentSelected;
            scope.a((nextComposer, force) -> cardPickerContentRestart(finalModifier, value, finalShowLoading,
                    finalList, finalList2, finalIsClickable, finalShowClose, finalShowFraud, finalSelected, function1,
                    function0, function02, $changed, $changed1, $default, nextComposer, force));
        }
    }

    /**
     * Builds the list entries. function02 is the fraud banner's click and function0 the add-card
     * header's click. list becomes the card-type restriction and list2 the account-id one.
     */
    public static final Unit cardPickerContentItems(boolean showFraud, g5c value, boolean showClose,
            Function0 function02, List list, List list2, Long l, boolean isClickable, Function1 function1,
            boolean showLoading, Function0 function0, umd listScope) {
        // Fraud banner first, then one item per card, then the add-card header
        if (showFraud) {
            umd.g(listScope, null, null,
                    uu4.c(2123918449, true,
                    (rya) (itemScope, index, itemComposer, itemChanged) -> invokeFraudStatusItem(function02,
                    (nid) itemScope, (Integer) index, (lt5) itemComposer, (Integer) itemChanged)), 3, null);
        }
        // One item per element of value, each keyed through NoOpFunction1, so every card's key is
        // null.
        NoOpFunction1 key = NoOpFunction1.INSTANCE;
        listScope.k(value.size(), null, new IndexedItemMapper(key, value),
                uu4.c(802480018, true,
                new CardPickerItemContent(value, list, list2, l, isClickable, function1, showLoading)));
        // A visible fraud banner suppresses the add-card header, even when showClose is true.
        if (showClose && !showFraud) {
            umd.e(listScope, null, null,
                    uu4.c(949748262, true,
                    (Function3) (headerScope, headerComposer, headerChanged) -> invokeAddNewCardHeader(function0,
                    (nid) headerScope, (lt5) headerComposer, (Integer) headerChanged)), 3, null);
        }
        return Unit.a;
    }

    public static final Unit fraudStatusItem(Function0 onClick, nid itemScope, int index, lt5 composer, int changed) {
        // 0x81 is bit 0 plus the low bit of the slot at bit 7. Only the value 128, unchanged and
        // not forced, is skipped.
        if (composer.t((changed & 0x81) != 128, changed & 1)) {
            if (qt5.j()) {
                qt5.m(2123918449, changed, -1,
                        "uz.click.evo.screens.cardpicker.CardPickerContent.<anonymous>.<anonymous>.<anonymous> (CardPickerBottomSheet.kt:113)");
            }
            FraudStatusCardKt.FraudStatusCardContent(null, onClick, composer, 0, 1);
            if (qt5.j()) {
                qt5.l();
            }
        } else {
            composer.Q();
        }
        return Unit.a;
    }

    /**
     * Wraps addNewCard in a modifier carrying onClick, followed by fv8.h(12.0F).
     */
    public static final Unit addNewCardHeader(Function0 onClick, nid itemScope, lt5 composer, int changed) {
        if (composer.t((changed & 0x11) != 16, changed & 1)) {
            if (qt5.j()) {
                qt5.m(949748262, changed, -1,
                        "uz.click.evo.screens.cardpicker.CardPickerContent.<anonymous>.<anonymous>.<anonymous> (CardPickerBottomSheet.kt:144)");
            }
            addNewCard(t8i.m(kh4.n(t6f.a_4, false, null, null, null, onClick, 15, null), fv8.h(12.0F)), composer, 0,
                    0);
            if (qt5.j()) {
                qt5.l();
            }
        } else {
            composer.Q();
        }
        return Unit.a;
    }
}
