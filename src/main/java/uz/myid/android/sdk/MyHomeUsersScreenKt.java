/*
 * Shows a list of MyHomeUser entries, each clickable to request its removal, followed by a
 * remove-all button, and adds one of two confirmation dialogs when the view model's state asks for
 * it. MyHomeUsersRoute obtains the view model, collects its state, wraps its handlers as
 * remembered callbacks and passes them with the users to MyHomeUsersScreen, which draws a column
 * with a top bar and a lazy list. Each composable takes an int of change bits (three per argument
 * from bit 1, bit 0 forcing a run) and a mask of omitted arguments, and registers a restart lambda
 * that calls it again. Remembered values come from composer slots in call order.
 */
package uz.myid.android.sdk;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.State;

import java.util.List;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public abstract class MyHomeUsersScreenKt {

    /**
     * i carries the caller's change bits and i2 the omitted-argument mask, where value 2 means no
     * view model was passed and one must be resolved here.
     */
    public static final void MyHomeUsersRoute(Function0 function0, MyHomeUsersViewModel myHomeUsersViewModel, Composer2 composer2, int i, int i2) {
        Composer2 composer22 = composer2.startRestartGroup(2136453856);
        int i3;
        // The first argument's state sits in bits 1-2 (mask 6): 4 means changed and 2 means same;
        // only when the caller left them 0 (uncertain) is the value compared here.
        if ((i & 6) == 0) {
            i3 = (composer22.changed(function0) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        if ((i & 0x30) == 0) {
            // A view model that was omitted is reported as same (16) without comparing it, because
            // the null passed in is not the value that will be used.
            i3 |= (i2 & 2) == 0 && composer22.changed(myHomeUsersViewModel) ? 32 : 16;
        }
        // 0x13 keeps bit 0 and the low state bit of both arguments; the body is skipped only when
        // the result is exactly 18 (2|16). Example: back changed gives 4|16 = 20, and 20 & 0x13 =
        // 16, so the body runs.
        if (composer22.shouldExecute((i3 & 0x13) != 18, i3 & 1)) {
            composer22.startDefaults();
            // Bit 0 set means a restart with defaults already settled; unless the runtime marks
            // them invalid, the defaults group is skipped and the view model handed back by the
            // restart lambda is reused instead of resolved again.
            if ((i & 1) != 0 && !composer22.getDefaultsInvalid()) {
                composer22.skipToGroupEnd();
                if ((i2 & 2) != 0) {
                    // The view model was never compared, so its bits 4-6 are cleared back to
                    // uncertain.
                    i3 &= ~0x70;
                }
            } else if ((i2 & 2) != 0) {
                // Resolve the default view model from the current view model store owner.
                composer22.startReplaceableGroup(1890788296);
                ViewModelOwner owner = LocalViewModelStore.INSTANCE.currentOwner(composer22, LocalViewModelStore.DEFAULT_INDEX);
                // Without an owner there is no store to resolve the view model from, so the error
                // is reported and the route returns without drawing.
                if (owner == null) {
                    unnamed.Errors.illegalState("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    return;
                }
                ViewModelProvider.Factory factory = ViewModelFactories.createDefaultFactory(owner, composer22, 0);
                composer22.startReplaceableGroup(1729797275);
                // Owners that supply default creation extras pass them on to resolution; any other
                // owner gets the empty extras object.
                ViewModelCreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : ViewModelCreationExtras.Empty.INSTANCE;
                BaseViewModel resolved = ViewModelResolver.get(MyHomeUsersViewModel.class, owner, null, factory, extras, composer22, 36936, 0);
                composer22.endReplaceableGroup();
                composer22.endReplaceableGroup();
                myHomeUsersViewModel = (MyHomeUsersViewModel) resolved;
                // The resolved value replaces an argument that was never compared, so its change
                // bits are reset to uncertain.
                i3 &= ~0x70;
            }
            composer22.endDefaults();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(2136453856, i3, -1,
                        "uz.click.evo.screens.myhome.accesscontrol.MyHomeUsersRoute (MyHomeUsersScreen.kt:31)");
            }
            // Collecting the state flow here makes each new state value recompose the route; the
            // value is read through usersStateOf.
            State uiState = FlowStateCollector.collectAsState(myHomeUsersViewModel.getState(), null, null, null, composer22, 0, 7);
            UsersList users = usersStateOf(uiState).getUsers();
            // Each rememberedValue call reads the next slot, so the callbacks below must be
            // remembered in this same order on every pass; a different view model instance
            // rebuilds the bound reference, otherwise the stored one is reused and keeps its
            // identity for MyHomeUsersScreen's change checks.
            boolean removeUserClickedChanged = composer22.changed(myHomeUsersViewModel);
            Object removeUserClicked = composer22.rememberedValue();
            if (removeUserClickedChanged || removeUserClicked == Composer2.Companion.getEmpty()) {
                // Bound reference that forwards a clicked user to the view model's
                // onRemoveUserClicked and returns Unit, because Function1 must return a value.
                final class RemoveUserClickedReference extends FunctionReferenceBase implements Function1 {
                    public RemoveUserClickedReference(Object receiver) {
                        super(1, receiver, MyHomeUsersViewModel.class, "onRemoveUserClicked",
                                "onRemoveUserClicked(Luz/click/evo/screens/myhome/accesscontrol/MyHomeUsersState;)V", 0);
                    }

                    public final void callReceiver(MyHomeUser myHomeUser) {
                        ((MyHomeUsersViewModel) receiver).onRemoveUserClicked(myHomeUser);
                    }

                    @Override
                    public Object invoke(Object o) {
                        callReceiver((MyHomeUser) o);
                        return Unit.INSTANCE;
                    }
                }
                removeUserClicked = new RemoveUserClickedReference(myHomeUsersViewModel);
                composer22.updateRememberedValue(removeUserClicked);
            }
            FunctionRef onRemoveUserClicked = (FunctionRef) removeUserClicked;
            boolean removeAllClickedChanged = composer22.changed(myHomeUsersViewModel);
            Object removeAllClicked = composer22.rememberedValue();
            if (removeAllClickedChanged || removeAllClicked == Composer2.Companion.getEmpty()) {
                // Bound reference to onRemoveAllUsersClicked, wrapped as a no-argument callback
                // that returns Unit.
                final class RemoveAllUsersClickedReference extends FunctionReferenceBase implements Function0 {
                    public RemoveAllUsersClickedReference(Object receiver) {
                        super(0, receiver, MyHomeUsersViewModel.class, "onRemoveAllUsersClicked", "onRemoveAllUsersClicked()V", 0);
                    }

                    public final void callReceiver() {
                        ((MyHomeUsersViewModel) receiver).onRemoveAllUsersClicked();
                    }

                    @Override
                    public Object invoke() {
                        callReceiver();
                        return Unit.INSTANCE;
                    }
                }
                removeAllClicked = new RemoveAllUsersClickedReference(myHomeUsersViewModel);
                composer22.updateRememberedValue(removeAllClicked);
            }
            // Only the back callback's change bits (mask 0xe) are forwarded; the other arguments
            // go in as uncertain, so MyHomeUsersScreen compares them itself, and mask 0 means all
            // four arguments are used as given.
            MyHomeUsersScreen(function0, (Function0) (FunctionRef) removeAllClicked, (Function1) onRemoveUserClicked, users, composer22, i3 & 0xe, 0);
            // The dialog lives in a replace group whose key differs from the empty branch, so
            // flipping visibility swaps the whole group and drops the dialog's remembered
            // callbacks when it closes.
            if (usersStateOf(uiState).isRemoveUserDialogVisible()) {
                composer22.startReplaceGroup(-23093173);
                MyHomeUser selectedUser = usersStateOf(uiState).getSelectedUser();
                boolean dismissChanged = composer22.changed(myHomeUsersViewModel);
                Object dismiss = composer22.rememberedValue();
                if (dismissChanged || dismiss == Composer2.Companion.getEmpty()) {
                    MyHomeUsersViewModel currentViewModel = myHomeUsersViewModel;
                    // Dismissing calls setProcessing(false) on the view model; the local copy
                    // exists because myHomeUsersViewModel is reassigned above and a lambda may
                    // only capture effectively final variables.
                    dismiss = (Function0) () -> dismissRemoveUserDialog(currentViewModel);
                    composer22.updateRememberedValue(dismiss);
                }
                Function0 onDismiss = (Function0) dismiss;
                boolean confirmChanged = composer22.changed(myHomeUsersViewModel);
                Object confirm = composer22.rememberedValue();
                if (confirmChanged || confirm == Composer2.Companion.getEmpty()) {
                    final class RemoveUserReference extends FunctionReferenceBase implements Function1 {
                        public RemoveUserReference(Object receiver) {
                            super(1, receiver, MyHomeUsersViewModel.class, "onRemoveUser",
                                    "onRemoveUser(Luz/click/evo/screens/myhome/accesscontrol/MyHomeUsersState;)V", 0);
                        }

                        public final void callReceiver(MyHomeUser myHomeUser) {
                            ((MyHomeUsersViewModel) receiver).onRemoveUser(myHomeUser);
                        }

                        @Override
                        public Object invoke(Object o) {
                            callReceiver((MyHomeUser) o);
                            return Unit.INSTANCE;
                        }
                    }
                    // Confirming forwards the user given to the callback to the view model's
                    // onRemoveUser.
                    confirm = new RemoveUserReference(myHomeUsersViewModel);
                    composer22.updateRememberedValue(confirm);
                }
                MyHomeUsersComponentsKt.RemoveUserDialog(selectedUser, onDismiss, (Function1) (FunctionRef) confirm, composer22, 0, 0);
            } else {
                // Both branches open a group so the single endReplaceGroup after the if always has
                // one to close.
                composer22.startReplaceGroup(-24818974);
            }
            composer22.endReplaceGroup();
            // Mirrors the block above for the remove-all dialog under its own group key:
            // dismissing calls setLoading(false) and confirming calls onRemoveAllUsers, which
            // takes no user.
            if (usersStateOf(uiState).isRemoveAllDialogVisible()) {
                composer22.startReplaceGroup(-22835656);
                MyHomeUser selectedUser = usersStateOf(uiState).getSelectedUser();
                boolean dismissChanged = composer22.changed(myHomeUsersViewModel);
                Object dismiss = composer22.rememberedValue();
                if (dismissChanged || dismiss == Composer2.Companion.getEmpty()) {
                    MyHomeUsersViewModel currentViewModel = myHomeUsersViewModel;
                    dismiss = (Function0) () -> dismissRemoveAllDialog(currentViewModel);
                    composer22.updateRememberedValue(dismiss);
                }
                Function0 onDismiss = (Function0) dismiss;
                boolean confirmChanged = composer22.changed(myHomeUsersViewModel);
                Object confirm = composer22.rememberedValue();
                if (confirmChanged || confirm == Composer2.Companion.getEmpty()) {
                    final class RemoveAllUsersReference extends FunctionReferenceBase implements Function0 {
                        public RemoveAllUsersReference(Object receiver) {
                            super(0, receiver, MyHomeUsersViewModel.class, "onRemoveAllUsers", "onRemoveAllUsers()V", 0);
                        }

                        public final void callReceiver() {
                            ((MyHomeUsersViewModel) receiver).onRemoveAllUsers();
                        }

                        @Override
                        public Object invoke() {
                            callReceiver();
                            return Unit.INSTANCE;
                        }
                    }
                    confirm = new RemoveAllUsersReference(myHomeUsersViewModel);
                    composer22.updateRememberedValue(confirm);
                }
                // The confirm callback takes no argument; selectedUser is only forwarded to
                // RemoveConfirmationDialog along with RemovalType.ALL_USERS.
                RemoveAllUserDialog(selectedUser, onDismiss, (Function0) (FunctionRef) confirm, composer22, 0, 0);
            } else {
                composer22.startReplaceGroup(-24818974);
            }
            composer22.endReplaceGroup();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer22.skipToGroupEnd();
        }
        // A non-null scope means this group can be restarted on its own; its lambda captures the
        // view model used on this pass, so a restart reuses that instance instead of resolving one
        // again.
        RecomposeScopeImpl orNull = composer22.endRestartGroup();
        if (orNull != null) {
            MyHomeUsersViewModel finalViewModel = myHomeUsersViewModel;
            orNull.updateScope((nextComposer, force) -> MyHomeUsersRoute$lambda$2(function0, finalViewModel, i, i2,
                    (Composer2) nextComposer, (Integer) force));
        }
    }

    /**
     * Casts the current value of the collected state to UsersState; reading it during composition
     * registers the caller for recomposition when the value changes.
     */
    public static final UsersState usersStateOf(State state) {
        return (UsersState) state.getValue();
    }

    /**
     * Dismiss handler for the single-user dialog: clears the view model's processing flag and
     * returns Unit so it fits Function0.
     */
    public static final Unit dismissRemoveUserDialog(MyHomeUsersViewModel myHomeUsersViewModel) {
        myHomeUsersViewModel.setProcessing(false);
        return Unit.INSTANCE;
    }

    /**
     * Dismiss handler for the remove-all dialog; unlike the one above it clears the loading flag,
     * not the processing flag.
     */
    public static final Unit dismissRemoveAllDialog(MyHomeUsersViewModel myHomeUsersViewModel) {
        myHomeUsersViewModel.setLoading(false);
        return Unit.INSTANCE;
    }

    /**
     * i2 values 1, 2, 4 and 8 mark the back, remove-all, remove-user and users arguments as
     * omitted, and i holds their change bits in slots 1-3, 4-6, 7-9 and 10-12.
     */
    public static final void MyHomeUsersScreen(Function0 function0, Function0 function02, Function1 function1, List list, Composer2 composer2, int i,
            int i2) {
        int i3 = i;
        Composer2 composer22 = composer2.startRestartGroup(-1916088957);
        int backDefault = i2 & 1;
        Function0 function03;
        // An omitted argument gets both state bits set (6, 0x30, 0x180, 0xc00) so it counts as
        // unchanged without a comparison; its real value is filled in once the body runs.
        if (backDefault != 0) {
            i3 = i | 6;
            function03 = function0;
        } else if ((i & 6) == 0) {
            function03 = function0;
            i3 = (composer22.changed(function0) ? 4 : 2) | i;
        } else {
            function03 = function0;
        }
        int removeAllDefault = i2 & 2;
        if (removeAllDefault != 0) {
            i3 |= 0x30;
        } else if ((i & 0x30) == 0) {
            i3 |= composer22.changed(function02) ? 32 : 16;
        }
        int removeUserDefault = i2 & 4;
        if (removeUserDefault != 0) {
            i3 |= 0x180;
        } else if ((i & 0x180) == 0) {
            i3 |= composer22.changed(function1) ? 256 : 128;
        }
        int usersDefault = i2 & 8;
        List list2;
        if (usersDefault != 0) {
            i3 |= 0xc00;
            list2 = list;
        } else if ((i & 0xc00) == 0) {
            list2 = list;
            i3 |= composer22.changed(list) ? 2048 : 1024;
        } else {
            list2 = list;
        }
        Function1 function12;
        Function0 function04;
        // Skip test over bit 0 and each argument's low state bit: 0x493 is 1171 and 1170 is
        // 2|16|128|1024. Example: only the list changed gives 2|16|128|2048 = 2194, and 2194 &
        // 0x493 = 146, so the body runs; all unchanged gives 1170 and it skips.
        if (composer22.shouldExecute((i3 & 0x493) != 1170, i3 & 1)) {
            // Default callbacks are do-nothing lambdas kept in remembered slots, so the same
            // instance is reused on every pass; each default reads a slot only when its bit in i2
            // is set.
            if (backDefault != 0) {
                Object remembered = composer22.rememberedValue();
                if (remembered == Composer2.Companion.getEmpty()) {
                    remembered = (Function0) () -> MyHomeUsersScreen$lambda$2();
                    composer22.updateRememberedValue(remembered);
                }
                function03 = (Function0) remembered;
            }
            if (removeAllDefault != 0) {
                Object remembered = composer22.rememberedValue();
                if (remembered == Composer2.Companion.getEmpty()) {
                    remembered = (Function0) () -> MyHomeUsersScreen$lambda$3();
                    composer22.updateRememberedValue(remembered);
                }
                function04 = (Function0) remembered;
            } else {
                function04 = function02;
            }
            if (removeUserDefault != 0) {
                Object remembered = composer22.rememberedValue();
                if (remembered == Composer2.Companion.getEmpty()) {
                    remembered = (Function1) user -> MyHomeUsersScreen$lambda$4((MyHomeUser) user);
                    composer22.updateRememberedValue(remembered);
                }
                function12 = (Function1) remembered;
            } else {
                function12 = function1;
            }
            if (usersDefault != 0) {
                // An omitted users list becomes an empty list, which leaves only the remove-all
                // button in the lazy list.
                list2 = CollectionsKt2.emptyList();
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1916088957, i3, -1,
                        "uz.click.evo.screens.myhome.accesscontrol.MyHomeUsersScreen (MyHomeUsersScreen.kt:65)");
            }
            // The root column fills the screen and paints the theme's screen background before
            // padding for the system bars, so the colour also covers the area under the bars.
            Modifier3 d = InsetsPaddingKt.systemBarsPadding(BackgroundKt.background$default(SizeModifiers.fillMaxSize(Modifier3.Companion, 0.0F, 1, null),
                    ThemeAliasKt.getAppColor(composer22, 0).getBackgrounds().getScreen(), null, 2, null));
            Arrangement arrangement = Arrangement.INSTANCE;
            MeasurePolicy h = BoxKt2.columnMeasurePolicy(arrangement.getTop(), Alignment2.Companion.getStart(), composer22, 0);
            // The steps below emit the column layout node by hand: read the composite key hash and
            // the local map, materialize the modifier, then create a node on first insertion or
            // reuse the existing one on recomposition.
            int hashCode = Long.hashCode(CompositionKeys.getCurrentCompositeKeyHash(composer22, 0));
            CompositionLocalMap w = composer22.getCurrentCompositionLocalMap();
            Modifier3 o = ModifierOps.materialize(composer22, d);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 constructor = nodeCompanion.getConstructor();
            // A node can only be emitted with an applier present, so its absence is reported
            // before any node is started.
            if (composer22.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            composer22.startReusableNode();
            if (composer22.getInserting()) {
                composer22.createNode(constructor);
            } else {
                composer22.useNode();
            }
            Composer2 updater = StateUtils.identity(composer22);
            // setIfChanged pushes each property into the node only when it differs from the value
            // set on the previous pass.
            StateUtils.setIfChanged(updater, h, nodeCompanion.getSetMeasurePolicy());
            StateUtils.setIfChanged(updater, w, nodeCompanion.getSetResolvedCompositionLocals());
            StateUtils.setIfChanged(updater, hashCode, nodeCompanion.getSetCompositeKeyHash());
            StateUtils.emitUnit(updater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            StateUtils.setIfChanged(updater, o, nodeCompanion.getSetModifier());
            WeightAlignScopeImpl weightAlignScopeImpl = WeightAlignScopeImpl.instance;
            // Back is the fifth argument, whose state bits are 13-15: shifting the screen's bits
            // 1-3 left by 12 and masking with 0xe000 moves them there, e.g. changed (4) becomes
            // 0x4000. Mask 110 marks the null arguments 1, 2, 3, 5 and 6 as omitted.
            TopNavBarKt.TopNavBarWithBackButton(StringResources2.stringResource(SdkResourceIds.usersScreenTitle, composer22, 0), null, null, null, function03,
                    null, null, composer22, i3 << 12 & 0xe000, 110);
            Arrangement.ArrangementVertical t = arrangement.spacedBy(Dp.of(6.0F));
            PaddingValues e = PaddingKt.paddingValues(Dp.of(16.0F));
            // The list content is rebuilt when the list compares unequal or when the remove-user
            // or remove-all bits already say changed (256 and 32); those bits hold the comparisons
            // made at the top, so the callbacks are not compared a second time.
            boolean k = composer22.changed(list2) | (i3 & 0x380) == 256 | (i3 & 0x70) == 32;
            Object content = composer22.rememberedValue();
            if (k || content == Composer2.Companion.getEmpty()) {
                // list2 is reassigned when the list is omitted, so it is copied into a local
                // before the lambda captures it.
                List itemsList = list2;
                Function1 removeUserAction = function12;
                Function0 removeAllAction = function04;
                content = (Function1) listScope -> MyHomeUsersScreen$lambda$5$0(itemsList, removeUserAction, removeAllAction,
                        (LazyListScope) listScope);
                composer22.updateRememberedValue(content);
            }
            // Items are spaced 6 dp apart inside 16 dp of padding; flags 24960 (0x6180) set both
            // state bits for the padding and arrangement arguments (0x180 and 0x6000), and mask
            // 491 marks arguments 0, 1, 3, 5, 6, 7 and 8 as omitted.
            LazyListHost.LazyColumn(null, null, e, false, t, null, null, false, null, (Function1) content, composer22, 24960, 491);
            composer22.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            // When skipped, the callbacks keep the values passed in so the restart lambda below
            // still receives them.
            composer22.skipToGroupEnd();
            function12 = function1;
            function04 = function02;
        }
        RecomposeScopeImpl orNull = composer22.endRestartGroup();
        if (orNull != null) {
            Function0 finalBack = function03;
            Function0 finalRemoveAll = function04;
            Function1 finalRemoveUser = function12;
            List finalList = list2;
            // The restart passes the original mask i2, so omitted arguments stay omitted on the
            // next run and their remembered do-nothing lambdas are reused.
            orNull.updateScope((nextComposer, force) -> MyHomeUsersScreen$lambda$0(finalBack, finalRemoveAll, finalRemoveUser, finalList, i, i2,
                    (Composer2) nextComposer, (Integer) force));
        }
    }

    /**
     * This and the next two methods are the do-nothing defaults for an omitted back, remove-all
     * and remove-user callback.
     */
    public static final Unit MyHomeUsersScreen$lambda$2() {
        return Unit.INSTANCE;
    }

    public static final Unit MyHomeUsersScreen$lambda$3() {
        return Unit.INSTANCE;
    }

    public static final Unit MyHomeUsersScreen$lambda$4(MyHomeUser myHomeUser) {
        return Unit.INSTANCE;
    }

    /**
     * Builds the lazy list content: one item per user keyed by its id, then a single trailing item
     * keyed "remove_all" that holds the button. Keys keep each row's state with the same user when
     * the list changes order, and lazy list keys must be unique, so user ids must be distinct.
     */
    public static final Unit MyHomeUsersScreen$lambda$5$0(List list, Function1 function1, Function0 function0, LazyListScope lazyListScope) {
        LazyListScope.items$default(lazyListScope, list.size(), index -> MyHomeUsersScreen$lambda$5$1(list, (int) index), null,
                ComposableLambdas.composableLambdaInstance(-919127273, true,
                (LazyItemContent) (itemScope, index, itemComposer, itemChanged) -> userItemContent(list, function1, (LazyItemScope) itemScope,
                (Integer) index, (Composer2) itemComposer, (Integer) itemChanged)), 4, null);
        LazyListScope.item$default(lazyListScope, "remove_all", null,
                ComposableLambdas.composableLambdaInstance(1087713614, true,
                (Function3) (itemScope, itemComposer, itemChanged) -> removeAllItemContent(function0, (LazyItemScope) itemScope,
                (Composer2) itemComposer, (Integer) itemChanged)), 2, null);
        return Unit.INSTANCE;
    }

    /**
     * Runs for each index below the count given to items (list.size()), so list.get stays in range
     * for the list captured with it.
     */
    public static final Object MyHomeUsersScreen$lambda$5$1(List list, int i) {
        return ((MyHomeUser) list.get(i)).getId();
    }

    /**
     * Adapter from the lazy item callback to the row body; the boxed index is unboxed on the way
     * in.
     */
    public static Unit userItemContent(List list, Function1 function1, LazyItemScope lazyItemScope, int i, Composer2 composer, int i2) {
        return MyHomeUsersScreen$lambda$5$2(list, function1, lazyItemScope, i, composer, i2);
    }

    /**
     * Only the index is compared here (bits 0x30, via changedInt); the item scope is not used. The
     * body is skipped when i2 & 0x91 equals 144, i.e. 0x10 and 0x80 set and bit 0 clear.
     */
    public static final Unit MyHomeUsersScreen$lambda$5$2(List list, Function1 function1, LazyItemScope lazyItemScope, int i, Composer2 composer, int i2) {
        if ((i2 & 0x30) == 0) {
            i2 |= composer.changedInt(i) ? 32 : 16;
        }
        if (composer.shouldExecute((i2 & 0x91) != 144, i2 & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-919127273, i2, -1,
                        "uz.click.evo.screens.myhome.accesscontrol.MyHomeUsersScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MyHomeUsersScreen.kt:85)");
            }
            // The user comes from the list captured when the content lambda was built; a new list
            // rebuilds that lambda, so rows never read a stale list.
            MyHomeUser myHomeUser = (MyHomeUser) list.get(i);
            Modifier3 itemModifier = BackgroundKt.background(Modifier3.Companion, ThemeAliasKt.getAppColor(composer, 0).getBackgrounds().getItem(),
                    ThemeAliasKt.getAppShape(composer, 0).getMedium());
            // The click handler is rebuilt when either the callback or the user is a different
            // instance; it ignores the value UserItem passes and always forwards this row's own
            // user.
            boolean invalid = composer.changedInstance(function1) | composer.changedInstance(myHomeUser);
            Object onClick = composer.rememberedValue();
            if (invalid || onClick == Composer2.Companion.getEmpty()) {
                onClick = (Function1) clicked -> MyHomeUsersScreen$lambda$5$2$0$0(function1, myHomeUser, (MyHomeUser) clicked);
                composer.updateRememberedValue(onClick);
            }
            MyHomeUsersComponentsKt.UserItem(itemModifier, myHomeUser, (Function1) onClick, composer, 0, 0);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * The third parameter, the user reported by UserItem, is unused; the captured row user is what
     * reaches the remove-user callback.
     */
    public static final Unit MyHomeUsersScreen$lambda$5$2$0$0(Function1 function1, MyHomeUser myHomeUser, MyHomeUser myHomeUser2) {
        function1.invoke(myHomeUser);
        return Unit.INSTANCE;
    }

    /**
     * Adapter from the lazy item callback to the remove-all button.
     */
    public static Unit removeAllItemContent(Function0 function0, LazyItemScope lazyItemScope, Composer2 composer2, int i) {
        return RemoveAllButton(function0, lazyItemScope, composer2, i);
    }

    /**
     * Skipped when i & 0x11 equals 16, meaning bit 4 set and bit 0 clear; no argument is compared
     * here.
     */
    public static final Unit RemoveAllButton(Function0 function0, LazyItemScope lazyItemScope, Composer2 composer2, int i) {
        if (composer2.shouldExecute((i & 0x11) != 16, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1087713614, i, -1,
                        "uz.click.evo.screens.myhome.accesscontrol.MyHomeUsersScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MyHomeUsersScreen.kt:94)");
            }
            // The button spans the row at a fixed 36 dp height and runs the remove-all callback,
            // passed as the fifth argument; flags 6 set both state bits for the modifier and mask
            // 4072 marks arguments 3 and 5 to 11 as omitted.
            Modifier3 buttonModifier = SizeModifiers.height(SizeModifiers.fillMaxWidth(Modifier3.Companion, 0.0F, 1, null), Dp.of(36.0F));
            String label = StringResources2.stringResource(SdkResourceIds.removeAllButtonLabel, composer2, 0);
            ActionButtonKt.ActionButton(buttonModifier, label, ThemeAliasKt.getAppColor(composer2, 0).getActions().getPrimary(), null, function0, 0.0F, null,
                    null, null, false, false, 0.0F, composer2, 6, 0, 4072);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Here i2 values 2 and 4 mark dismiss and confirm as omitted; the user has no default and is
     * compared by instance through changedInstance, not by equality.
     */
    public static final void RemoveAllUserDialog(MyHomeUser myHomeUser, Function0 function0, Function0 function02, Composer2 composer2, int i, int i2) {
        Composer2 composer22 = composer2.startRestartGroup(254253399);
        int i3;
        if ((i & 6) == 0) {
            i3 = (composer22.changedInstance(myHomeUser) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        int dismissDefault = i2 & 2;
        if (dismissDefault != 0) {
            i3 |= 0x30;
        } else if ((i & 0x30) == 0) {
            i3 |= composer22.changed(function0) ? 32 : 16;
        }
        int confirmDefault = i2 & 4;
        if (confirmDefault != 0) {
            i3 |= 0x180;
        } else if ((i & 0x180) == 0) {
            i3 |= composer22.changed(function02) ? 256 : 128;
        }
        Function0 function03;
        Function0 function04;
        // Skipped only when 0x93 leaves exactly 146 (2|16|128): all three arguments unchanged and
        // bit 0 clear.
        if (composer22.shouldExecute((i3 & 0x93) != 146, i3 & 1)) {
            if (dismissDefault != 0) {
                Object remembered = composer22.rememberedValue();
                if (remembered == Composer2.Companion.getEmpty()) {
                    remembered = (Function0) () -> RemoveAllUserDialog$lambda$9$0();
                    composer22.updateRememberedValue(remembered);
                }
                function0 = (Function0) remembered;
            }
            function03 = function0;
            if (confirmDefault != 0) {
                Object remembered = composer22.rememberedValue();
                if (remembered == Composer2.Companion.getEmpty()) {
                    remembered = (Function0) () -> RemoveAllUserDialog$lambda$10$0();
                    composer22.updateRememberedValue(remembered);
                }
                function02 = (Function0) remembered;
            }
            function04 = function02;
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(254253399, i3, -1,
                        "uz.click.evo.screens.myhome.accesscontrol.RemoveAllUserDialog (MyHomeUsersScreen.kt:112)");
            }
            RemovalType allUsers = RemovalType.ALL_USERS;
            // Bits are remapped for RemoveConfirmationDialog: i3 << 3 moves the user from bits 1-3
            // to 4-6 (0x70) and dismiss from 4-6 to 7-9 (0x380), i3 << 6 moves confirm from 7-9 to
            // 13-15 (0xe000), 6 sets both state bits for ALL_USERS, and mask 8 omits the null
            // fourth argument.
            int i8 = i3 << 3;
            MyHomeUsersComponentsKt.RemoveConfirmationDialog(allUsers, myHomeUser, function03, null, function04, composer22,
                    i8 & 0x380 | (i8 & 0x70 | 6) | 0xe000 & i3 << 6, 8);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            // When skipped, the callbacks passed in are kept for the restart lambda.
            composer22.skipToGroupEnd();
            function04 = function02;
            function03 = function0;
        }
        RecomposeScopeImpl orNull = composer22.endRestartGroup();
        if (orNull != null) {
            Function0 function05 = function03;
            Function0 function06 = function04;
            orNull.updateScope((nextComposer, force) -> RemoveAllUserDialog$lambda$11$0(myHomeUser, function05, function06, i, i2,
                    (Composer2) nextComposer, (Integer) force));
        }
    }

    /**
     * This and the next method are the do-nothing defaults for an omitted dismiss and confirm
     * callback.
     */
    public static final Unit RemoveAllUserDialog$lambda$9$0() {
        return Unit.INSTANCE;
    }

    public static final Unit RemoveAllUserDialog$lambda$10$0() {
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for RemoveAllUserDialog: calls it again with bit 0 set via
     * updateChangedFlags(i | 1) and the original mask; the runtime's own flag argument i3 is not
     * used.
     */
    public static Unit RemoveAllUserDialog$lambda$11$0(MyHomeUser myHomeUser, Function0 function0, Function0 function02, int i, int i2, Composer2 composer,
            int i3) {
        RemoveAllUserDialog(myHomeUser, function0, function02, composer, ChangedFlags.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for MyHomeUsersScreen with the same bit 0 and mask handling as above.
     */
    public static Unit MyHomeUsersScreen$lambda$0(Function0 function0, Function0 function02, Function1 function1, List list, int i, int i2,
            Composer2 composer2, int i3) {
        MyHomeUsersScreen(function0, function02, function1, list, composer2, ChangedFlags.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for the route; the view model passed is the one used on the last pass, so the
     * defaults path skips resolving it again.
     */
    public static Unit MyHomeUsersRoute$lambda$2(Function0 function0, MyHomeUsersViewModel myHomeUsersViewModel, int i, int i2, Composer2 composer2,
            int i3) {
        MyHomeUsersRoute(function0, myHomeUsersViewModel, composer2, ChangedFlags.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }

}
