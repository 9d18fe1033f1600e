/*
 * Draws a card search result screen with Jetpack Compose. SearchedCardResult lays out a column
 * with a header row and a lazy list. When exactly one card is found and the account item's b() is
 * null, it also adds a button. The list may open with a contact item for the account, followed by
 * one SelectableCardRow per card, keyed by card number hash. Tapping a row or the button calls the
 * caller's function2 with a card and the account item. Each composable passes a lambda to the
 * scope from p(); the lambda calls the function again through the restart helpers at the top, with
 * bit 0 of changed set.
 */
package uz.myid.android.sdk;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public abstract class SearchedCardResultKt {

    // Re-runs CardSelectionHeaderRow when its scope is recomposed.
    public static Unit restartCardSelectionHeaderRow(String str, boolean showLoader, int changed, Composer composer, int force) {
        // The captured arguments are passed back as they were; only changed gets bit 0 set before
        // RecomposeScopeImplKt.a is applied.
        CardSelectionHeaderRow(str, showLoader, composer, RecomposeScopeImplKt.a(changed | 1));
        return Unit.a;
    }

    /**
     * Adapts SearchContactItem to the argument order of the item lambda built in
     * populateResultList.
     */
    public static Unit searchContactItemLambda(TransferAccountItem transferAccountItem, Function0 function0, LazyItemScope lazyItemScope, Composer composer, int changed) {
        return SearchContactItem(transferAccountItem, function0, lazyItemScope, composer, changed);
    }

    // Re-runs SelectableCardRow when its scope is recomposed.
    public static Unit restartSelectableCardRow(SearchedCardUiState searchedCardUiState, Function0 function0, int changed, Composer composer, int force) {
        SelectableCardRow(searchedCardUiState, function0, composer, RecomposeScopeImplKt.a(changed | 1));
        return Unit.a;
    }

    // Re-runs SearchedCardResult when its scope is recomposed.
    public static Unit restartSearchedCardResult(Modifier modifier, TransferAccountItem transferAccountItem, ItemList itemList, Function2 function2, Function0 function0, int changed, int defaults, Composer composer, int force) {
        // defaults is passed through unchanged, so a restart applies the same substitutions;
        // modifier and itemList arrive as the values captured after the first call.
        SearchedCardResult(modifier, transferAccountItem, itemList, function2, function0, composer, RecomposeScopeImplKt.a(changed | 1), defaults);
        return Unit.a;
    }

    /**
     * Draws a row of formatted text built from str and, when showLoader is true, a small loading
     * indicator after it.
     */
    public static final void CardSelectionHeaderRow(String str, boolean showLoader, Composer composer, int changed) {
        int dirty;
        String title;
        Composer restartComposer = composer.k(1730578358);
        // Each parameter owns a slot of bits in changed: str is masked by 6 (values 2 or 4) and
        // showLoader by 48 (values 16 or 32). A slot left at zero is filled here from the result
        // of Z or c.
        if ((changed & 6) == 0) {
            dirty = (restartComposer.Z(str) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= restartComposer.c(showLoader) ? 32 : 16;
        }
        // 19 is bit 0 plus the low bit of both slots. The first argument is false only when dirty
        // & 19 equals 18, meaning str's slot holds 2, showLoader's holds 16 and bit 0 is clear; in
        // that case the body is skipped and Q is called instead.
        if (!restartComposer.t((dirty & 19) != 18, dirty & 1)) {
            restartComposer.Q();
        } else {
            if (ComposerTracing.j()) {
                ComposerTracing.m(1730578358, dirty, -1, "uz.click.evo.screens.transfer.searchcardresult.CardSelectionHeaderRow (SearchedCardResult.kt:84)");
            }
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // The measure policy, key hash, local map and materialized modifier computed here are
            // written through the updater calls below.
            MeasurePolicy measurePolicy = BoxLayout.b(Arrangement.a.l(), Alignment.Companion.i(), restartComposer, 48);
            int compositeKeyHash = Long.hashCode(CompositionKeys.b(restartComposer, 0));
            CompositionLocalMap localMap = restartComposer.w();
            Modifier materialized = ComposedModifierKt.e(restartComposer, modifierCompanion);
            ComposeNode.Companion nodeCompanion = ComposeNode.Companion;
            Function0 factory = nodeCompanion.b();
            if (restartComposer.o() == null) {
                CompositionKeys.d();
            }
            restartComposer.N();
            if (restartComposer.i()) {
                restartComposer.P(factory);
            } else {
                restartComposer.y();
            }
            Composer updater = StateUtils.b(restartComposer);
            StateUtils.e(updater, measurePolicy, nodeCompanion.d());
            StateUtils.e(updater, localMap, nodeCompanion.f());
            StateUtils.e(updater, compositeKeyHash, nodeCompanion.c());
            StateUtils.d(updater, nodeCompanion.a());
            StateUtils.e(updater, materialized, nodeCompanion.e());
            RowScopeInstance rowScope = RowScopeInstance.a;
            // Title choice: null str gives null, which later prints as an empty string; an empty
            // str gives the r1 string resource; any other str is used as is. Example: str "" puts
            // the r1 text into the v0 format, while str null puts an empty argument there.
            if (str == null) {
                restartComposer.a0(1958797436);
                title = null;
            } else {
                restartComposer.a0(1958797437);
                title = str.length() == 0 ? StringResources2.b(SdkResourceIds.r1, restartComposer, 0) : str;
            }
            restartComposer.U();
            // The title is the single format argument of the v0 resource, drawn with colors and
            // typography taken from ThemeAliasKt.
            AppText.b(StringResources2.c(SdkResourceIds.v0, new Object[]{title == null ? "" : title}, restartComposer, 0), null, ThemeAliasKt.getAppColor(restartComposer, 0).e().h(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ThemeAliasKt.getAppTypo(restartComposer, 0).c(), restartComposer, 0, 0, 65530);
            // The indicator is 16dp with 8dp padding before it; the else branch draws nothing and
            // only passes a different key to a0.
            if (showLoader) {
                restartComposer.a0(1958981205);
                LoadingIndicatorKt.b(SizeModifiers.t(PaddingKt.q(modifierCompanion, Dp.h(8.0F), 0.0f, 0.0f, 0.0f, 14, null), Dp.h(16.0F)), 0.0f, 0.0f, restartComposer, 6, 6);
            } else {
                restartComposer.a0(1955084784);
            }
            restartComposer.U();
            restartComposer.B();
            if (ComposerTracing.j()) {
                ComposerTracing.l();
            }
        }
        // The restart lambda is handed over whether or not the body was skipped, and it captures
        // the original str, showLoader and changed.
        ScopeUpdateScope scope = restartComposer.p();
        if (scope != null) {
            scope.a((Function2<Composer, Integer, Unit>) (nextComposer, force) -> restartCardSelectionHeaderRow(str, showLoader, changed, nextComposer, force));
        }
    }

    /**
     * Lays out the result screen in a column. modifier and itemList are optional and selected by
     * bits 1 and 4 of defaults. function2 receives a card and the account item on selection, and
     * function0 is forwarded to the contact item.
     */
    public static final void SearchedCardResult(Modifier modifier, TransferAccountItem transferAccountItem, ItemList itemList, Function2 function2, Function0 function0, Composer composer, int changed, int defaults) {
        int dirty;
        Modifier modifier2 = modifier;
        ItemList itemList2;
        Composer restartComposer = composer.k(1921174579);
        // Slot masks: modifier 6, transferAccountItem 48, itemList 384, function2 3072, function0
        // 24576. A defaulted parameter gets 6 or 384 set outright, so its argument is never
        // checked.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (restartComposer.Z(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= restartComposer.Z(transferAccountItem) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= restartComposer.Z(itemList) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= restartComposer.K(function2) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= restartComposer.K(function0) ? 16384 : 8192;
        }
        // 9363 is bit 0 plus the low bit of each of the five slots (1+2+16+128+1024+8192). The
        // body is skipped only when dirty & 9363 equals 9362: every slot holds its low value and
        // bit 0 is clear.
        if (!restartComposer.t((dirty & 9363) != 9362, dirty & 1)) {
            restartComposer.Q();
            // On the skip path no defaults are applied, so modifier2 and itemList2 keep the
            // arguments exactly as passed.
            itemList2 = itemList;
        } else {
            if ((defaults & 1) != 0) {
                modifier2 = Modifier.Companion;
            }
            // Bit 1 of defaults replaces modifier with Modifier.Companion, and bit 4 replaces
            // itemList with an empty persistent list.
            itemList2 = (defaults & 4) != 0 ? PersistentCollections.emptyPersistentList() : itemList;
            if (ComposerTracing.j()) {
                ComposerTracing.m(1921174579, dirty, -1, "uz.click.evo.screens.transfer.searchcardresult.SearchedCardResult (SearchedCardResult.kt:38)");
            }
            Arrangement arrangement = Arrangement.a;
            MeasurePolicy measurePolicy = BoxKt2.a(arrangement.m(), Alignment.Companion.k(), restartComposer, 0);
            int compositeKeyHash = Long.hashCode(CompositionKeys.b(restartComposer, 0));
            CompositionLocalMap localMap = restartComposer.w();
            Modifier materialized = ComposedModifierKt.e(restartComposer, modifier2);
            ComposeNode.Companion nodeCompanion = ComposeNode.Companion;
            Function0 factory = nodeCompanion.b();
            if (restartComposer.o() == null) {
                CompositionKeys.d();
            }
            restartComposer.N();
            if (restartComposer.i()) {
                restartComposer.P(factory);
            } else {
                restartComposer.y();
            }
            Composer updater = StateUtils.b(restartComposer);
            StateUtils.e(updater, measurePolicy, nodeCompanion.d());
            StateUtils.e(updater, localMap, nodeCompanion.f());
            StateUtils.e(updater, compositeKeyHash, nodeCompanion.c());
            StateUtils.d(updater, nodeCompanion.a());
            StateUtils.e(updater, materialized, nodeCompanion.e());
            ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.a;
            // The header gets the account item's e() value and k() flag, or null and false when
            // there is no account item.
            CardSelectionHeaderRow(transferAccountItem != null ? transferAccountItem.e() : null, transferAccountItem != null ? transferAccountItem.k() : false, restartComposer, 0);
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // The list fills the width, has 16dp top padding, and uses an arrangement built from
            // 8dp.
            Modifier listModifier = PaddingKt.q(SizeModifiers.h(modifierCompanion, 0.0f, 1, null), 0.0f, Dp.h(16.0F), 0.0f, 0.0f, 13, null);
            Arrangement.HorizontalOrVertical verticalArrangement = arrangement.t(Dp.h(8.0F));
            int accountBits = dirty & 112;
            int itemsBits = dirty & 896;
            int selectBits = dirty & 7168;
            // invalid is true when any captured input's slot holds its high value: 32 for the
            // account item, 256 for itemList, 2048 for function2 or 16384 for function0. Example:
            // itemList with 256 set rebuilds the list lambda; otherwise the object returned by I()
            // is reused.
            boolean invalid = (accountBits == 32) | (itemsBits == 256) | ((dirty & 57344) == 16384) | (selectBits == 2048);
            Object content = restartComposer.I();
            if (invalid || content == Composer.Companion.a()) {
                ItemList items = itemList2;
                // The lambda reads the list through items, so it sees itemList2 after the default
                // is applied.
                content = (Function1<LazyListScope, Unit>) listScope -> populateResultList(transferAccountItem, items, function0, function2, listScope);
                restartComposer.z(content);
            }
            LazyListHost.d(listModifier, null, null, false, verticalArrangement, null, null, false, null, (Function1) content, restartComposer, 24582, 494);
            // The button branch runs only when there is exactly one card and no b() value on the
            // account item (or no account item at all); zero cards or several cards show just the
            // list.
            if (itemList2.size() == 1 && (transferAccountItem != null ? transferAccountItem.b() : null) == null) {
                restartComposer.a0(-1687012845);
                // A spacer weighted 1.0 in the column scope comes before the button, and a 48dp
                // spacer follows it.
                SpacerKt2.a(WeightModifier.weightWithDefaults(columnScopeInstance, modifierCompanion, 1.0f, false, 2, null), restartComposer, 0);
                String buttonText = StringResources2.b(SdkResourceIds.di, restartComposer, 0);
                // The click lambda uses only function2, the list and the account item, so
                // function0's slot is left out of this check.
                boolean selectInvalid = (selectBits == 2048) | (itemsBits == 256) | (accountBits == 32);
                Object onClick = restartComposer.I();
                if (selectInvalid || onClick == Composer.Companion.a()) {
                    ItemList items = itemList2;
                    onClick = (Function0<Unit>) () -> invokeSelection(function2, items, transferAccountItem);
                    restartComposer.z(onClick);
                }
                // The button fills the width and takes its text from the di string resource.
                AppButton.d(buttonText, (Function0) onClick, SizeModifiers.h(modifierCompanion, 0.0f, 1, null), null, null, false, false, null, 0.0f, null, 0, restartComposer, 384, 0, 2040);
                SpacerKt2.a(SizeModifiers.i(modifierCompanion, Dp.h(48.0F)), restartComposer, 6);
            } else {
                restartComposer.a0(-1690150107);
            }
            restartComposer.U();
            restartComposer.B();
            if (ComposerTracing.j()) {
                ComposerTracing.l();
            }
        }
        // modifier3 and itemList3 carry the values after default substitution when the body ran.
        ScopeUpdateScope scope = restartComposer.p();
        if (scope != null) {
            Modifier modifier3 = modifier2;
            ItemList itemList3 = itemList2;
            scope.a((Function2<Composer, Integer, Unit>) (nextComposer, force) -> restartSearchedCardResult(modifier3, transferAccountItem, itemList3, function2, function0, changed, defaults, nextComposer, force));
        }
    }

    /**
     * Fills the lazy list with an optional contact item first, then one row per card. The contact
     * item is added when the account item's b() is non-null, or when an account item exists but
     * itemList is empty. Example: an account item with b() null and two cards gives two card rows
     * only; the same item with no cards gives just the contact item; no account item and no cards
     * gives an empty list.
     */
    public static final Unit populateResultList(TransferAccountItem transferAccountItem, ItemList itemList, Function0 function0, Function2 function2, LazyListScope lazyListScope) {
        if ((transferAccountItem != null ? transferAccountItem.b() : null) != null || (transferAccountItem != null && itemList.isEmpty())) {
            LazyListScope.e(lazyListScope, null, null, ComposableLambdaKt.c(823853261, true, (Function3<LazyItemScope, Composer, Integer, Unit>) (itemScope, itemComposer, itemChanged) -> searchContactItemLambda(transferAccountItem, function0, itemScope, itemComposer, itemChanged)), 3, null);
        }
        Function1 keySelector = (Function1<SearchedCardUiState, Object>) card -> cardKey(card);
        ContentTypeNone contentType = ContentTypeNone.INSTANCE;
        // ItemKeyFunction gives each card its card number hash as a key, and ContentTypeNone gives
        // every card a null content type.
        lazyListScope.k(itemList.size(), new ItemKeyFunction(keySelector, itemList), new ItemContentTypeFunction(contentType, itemList), ComposableLambdaKt.c(802480018, true, new SearchResultItemContent(itemList, function2, transferAccountItem)));
        return Unit.a;
    }

    /**
     * Draws the contact entry for the account item, which must be non-null; both conditions in
     * populateResultList ensure this. function0 is handed on to drawChat.
     */
    public static final Unit SearchContactItem(TransferAccountItem transferAccountItem, Function0 function0, LazyItemScope lazyItemScope, Composer composer, int changed) {
        String date;
        // Only bit 0 and bit 16 of changed take part in this skip test.
        if (!composer.t((changed & 17) != 16, changed & 1)) {
            composer.Q();
        } else {
            if (ComposerTracing.j()) {
                ComposerTracing.m(823853261, changed, -1, "uz.click.evo.screens.transfer.searchcardresult.SearchedCardResult.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SearchedCardResult.kt:49)");
            }
            composer.a0(1449004000);
            String name = transferAccountItem.e();
            // An empty name falls back to the r1 string resource, the same fallback the header
            // uses.
            if (name.length() == 0) {
                name = StringResources2.b(SdkResourceIds.r1, composer, 0);
            }
            composer.U();
            String second = transferAccountItem.h();
            String third = transferAccountItem.a();
            Long timestamp = transferAccountItem.d();
            // A missing timestamp, or a null result from DateUtils3.s, leaves the date as an empty
            // string.
            if (timestamp == null || (date = DateUtils3.s(timestamp, null, 1, null)) == null) {
                date = "";
            }
            boolean loading = transferAccountItem.k();
            TransferChatComponent.drawChat(TestTagsKt.testTagIfEnabled(SizeModifiers.h(Modifier.Companion, 0.0f, 1, null), "search_contact_item"), name, second, third, date, loading, function0, "search_contact_name", composer, 12582918, 0);
            if (ComposerTracing.j()) {
                ComposerTracing.l();
            }
        }
        return Unit.a;
    }

    /**
     * The lazy list key for a card is its card number hash.
     */
    public static final Object cardKey(SearchedCardUiState searchedCardUiState1) {
        return searchedCardUiState1.getCardNumberHash();
    }

    /**
     * The button action calls function2 with CollectionsKt.s0 of the card list and the account
     * item; it is built only when the list holds one card.
     */
    public static final Unit invokeSelection(Function2 function2, ItemList itemList, TransferAccountItem transferAccountItem) {
        function2.invoke(CollectionsKt.s0(itemList), transferAccountItem);
        return Unit.a;
    }

    /**
     * Draws one card cell for a search result, with function0 passed on as its action.
     */
    public static final void SelectableCardRow(SearchedCardUiState searchedCardUiState, Function0 function0, Composer composer, int changed) {
        int dirty;
        Composer restartComposer = composer.k(-543865924);
        if ((changed & 6) == 0) {
            dirty = changed | (restartComposer.Z(searchedCardUiState) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= restartComposer.K(function0) ? 32 : 16;
        }
        if (!restartComposer.t((dirty & 19) != 18, dirty & 1)) {
            restartComposer.Q();
        } else {
            if (ComposerTracing.j()) {
                ComposerTracing.m(-543865924, dirty, -1, "uz.click.evo.screens.transfer.searchcardresult.SelectableCardRow (SearchedCardResult.kt:105)");
            }
            String cardHolder = searchedCardUiState.getCardHolder();
            // A null card holder is shown as an empty string; the other fields are passed on as
            // returned.
            String holder = cardHolder == null ? "" : cardHolder;
            String cardNumber = searchedCardUiState.getCardNumber();
            String logoUrl = searchedCardUiState.getLogoUrl();
            String backgroundColor = searchedCardUiState.getBankBackgroundColor();
            String cardTypeLogoUrl = searchedCardUiState.getCardTypeLogoUrl();
            // function0's slot bits (16 or 32) are shifted left by 9 into mask 57344, the slot of
            // the fifteenth BankCardCell argument where function0 sits; for example, 32 becomes
            // 16384. The boolean before the two false arguments is true only when the bank logo
            // URL is empty and the card type logo URL is not.
            BankCardCellKt.BankCardCell(TestTagsKt.testTagIfEnabled(Modifier.Companion, "search_card_item"), holder, "", null, 0L, cardNumber, null, cardTypeLogoUrl, logoUrl, backgroundColor, null, searchedCardUiState.getLogoUrl().length() == 0 && searchedCardUiState.getCardTypeLogoUrl().length() > 0, false, false, function0, false, null, "search_card_item", restartComposer, 390, ((dirty << 9) & 57344) | 12582912, 111704);
            if (ComposerTracing.j()) {
                ComposerTracing.l();
            }
        }
        ScopeUpdateScope scope = restartComposer.p();
        if (scope != null) {
            scope.a((Function2<Composer, Integer, Unit>) (nextComposer, force) -> restartSelectableCardRow(searchedCardUiState, function0, changed, nextComposer, force));
        }
    }

    /**
     * The click action for one card row calls onSelect with the card and account item it was built
     * with. renderItem keeps one instance per row and builds a new one when Z returns true for any
     * of the three values.
     */
    public static final class SelectCardAction implements Function0 {
        public final Function2 onSelect;
        public final SearchedCardUiState card;
        public final TransferAccountItem item;

        public SelectCardAction(Function2 function2, SearchedCardUiState searchedCardUiState1, TransferAccountItem transferAccountItem1) {
            this.onSelect = function2;
            this.card = searchedCardUiState1;
            this.item = transferAccountItem1;
        }

        @Override
        public Object invoke() {
            run();
            return Unit.a;
        }

        public final void run() {
            this.onSelect.invoke(this.card, this.item);
        }
    }

    /**
     * Turns a list index into a lazy list key by applying keySelector to the card at that index;
     * an index outside the list makes List.get throw IndexOutOfBoundsException.
     */
    public static final class ItemKeyFunction implements Function1 {
        public final Function1 keySelector;
        public final List items;

        public ItemKeyFunction(Function1 function1, List list) {
            this.keySelector = function1;
            this.items = list;
        }

        public final Object keyAt(int index) {
            return this.keySelector.invoke(this.items.get(index));
        }

        @Override
        public Object invoke(Object index) {
            // The index arrives boxed as a Number and is unboxed to an int before the lookup.
            return keyAt(((Number) index).intValue());
        }
    }

    /**
     * Works like ItemKeyFunction, but for content types; with ContentTypeNone every index maps to
     * null.
     */
    public static final class ItemContentTypeFunction implements Function1 {
        public final Function1 contentTypeSelector;
        public final List items;

        public ItemContentTypeFunction(Function1 function1, List list) {
            this.contentTypeSelector = function1;
            this.items = list;
        }

        @Override
        public Object invoke(Object index) {
            return contentTypeAt(((Number) index).intValue());
        }

        public final Object contentTypeAt(int index) {
            return this.contentTypeSelector.invoke(this.items.get(index));
        }
    }

    /**
     * A content type selector that returns null for every item, whatever the item is.
     */
    public static final class ContentTypeNone implements Function1 {
        public static final ContentTypeNone INSTANCE = new ContentTypeNone();

        @Override
        public final Void invoke(Object item) {
            return null;
        }
    }

    /**
     * Lazy item content for card rows: b unboxes the scope, index, composer and changed flags and
     * forwards them to renderItem.
     */
    public static final class SearchResultItemContent implements LazyItemContent {
        public final Function2 onSelect;
        public final List items;
        public final TransferAccountItem item;

        public SearchResultItemContent(List list, Function2 function2, TransferAccountItem transferAccountItem) {
            this.items = list;
            this.onSelect = function2;
            this.item = transferAccountItem;
        }

        @Override
        public Object b(Object itemScope, Object index, Object composer, Object changed) {
            renderItem((LazyItemScope) itemScope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
            return Unit.a;
        }

        public final void renderItem(LazyItemScope lazyItemScope, int index, Composer composer, int changed) {
            int dirty;
            boolean invalid;
            Object action;
            // Slot 6 holds the item scope and 48 the index. 147 (1+2+16+128) also covers bit 128,
            // which no check here sets, so the body is skipped only when changed already has 128
            // set, the scope slot is 2, the index slot is 16 and bit 0 is clear.
            if ((changed & 6) == 0) {
                dirty = (composer.Z(lazyItemScope) ? 4 : 2) | changed;
            } else {
                dirty = changed;
            }
            if ((changed & 48) == 0) {
                dirty |= composer.e(index) ? 32 : 16;
            }
            if (!composer.t((dirty & 147) != 146, dirty & 1)) {
                composer.Q();
            } else {
                if (ComposerTracing.j()) {
                    ComposerTracing.m(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
                }
                SearchedCardUiState card = (SearchedCardUiState) this.items.get(index);
                composer.a0(991116342);
                // The bitwise | calls Z on all three values, even when an earlier call has already
                // returned true.
                invalid = composer.Z(this.onSelect) | composer.Z(card) | composer.Z(this.item);
                action = composer.I();
                if (invalid || action == Composer.Companion.a()) {
                    action = new SelectCardAction(this.onSelect, card, this.item);
                    composer.z(action);
                }
                // The row is passed changed 0, so SelectableCardRow checks both of its arguments
                // itself.
                SearchedCardResultKt.SelectableCardRow(card, (Function0) action, composer, 0);
                composer.U();
                if (ComposerTracing.j()) {
                    ComposerTracing.l();
                }
            }
        }
    }
}
