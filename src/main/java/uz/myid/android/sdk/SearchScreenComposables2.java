/*
 * Holds four composable lambdas for the search screen. Each is created once in the static
 * initializer from a static content method and kept in a static field, and only the first two
 * fields have getters. The content methods share one shape: ask the composer whether to run,
 * bracket the body with trace start and end while tracing is active, and otherwise skip the group.
 * Two of them draw the search text, and two render previews of a result row and of the whole
 * screen. The preview callbacks are no-op methods, each wrapped in a lambda that is stored in the
 * composer's remembered slots on the first run and reused afterwards.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SearchScreenComposables2 {
   /**
    * Singleton instance; the lambdas themselves live in static fields, not in instance state.
    */
   public static final SearchScreenComposables2 INSTANCE = new SearchScreenComposables2();
   /**
    * Filled only by the static block, so these fields are non-null once the class is initialized.
    */
   public static Function2 lambda_1475200255;
   public static Function2 lambda_1929960997;
   public static Function2 lambda_1289998278;
   public static Function2 lambda_2119828951;

   /**
    * Only the title and label lambdas have getters; the two preview lambdas are reachable only
    * through their public fields.
    */
   public final Function2 getLambda_1475200255$shared_release() {
      return lambda_1475200255;
   }

   public final Function2 getLambda_1929960997$shared_release() {
      return lambda_1929960997;
   }

   static {
      // Each lambda gets the same numeric key that its method passes to traceEventStart, with the
      // label and preview keys written negative, and false as the second argument for all four.
      lambda_1475200255 = ComposableLambdaFactory.create(1475200255, false, (Function2<UiComposer, Integer, Unit>) SearchScreenComposables2::titleContent);
      lambda_1929960997 = ComposableLambdaFactory.create(-1929960997, false, (Function2<UiComposer, Integer, Unit>) SearchScreenComposables2::labelContent);
      lambda_1289998278 = ComposableLambdaFactory.create(-1289998278, false, (Function2<UiComposer, Integer, Unit>) SearchScreenComposables2::resultItemPreview);
      lambda_2119828951 = ComposableLambdaFactory.create(2119828951, false, (Function2<UiComposer, Integer, Unit>) SearchScreenComposables2::searchScreenPreview);
   }

   /**
    * Does nothing; the screen preview passes it as the retry callback.
    */
   public static final Unit previewRetried() {
      return Unit.INSTANCE;
   }

   /**
    * No-op click handler for the result-row preview.
    */
   public static final Unit previewItemClicked(SearchResultItem item) {
      return Unit.INSTANCE;
   }

   /**
    * Renders the search text in the theme's primary content color with the body typography.
    */
   public static Unit labelContent(UiComposer composer, int changed) {
      // The low two bits of changed decide the first argument: changed = 2 gives 2 & 3 = 2, so
      // false, while changed = 0 or 1 gives true. The composer's answer then decides between
      // running the body and skipping the group.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         // Each trace start is matched by the end below, and both run only while tracing is in
         // progress.
         if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventStart(-1929960997, changed, -1,
                  "uz.click.evo.screens.search.ComposableSingletons$SearchScreenKt.lambda$-1929960997.<anonymous> (SearchScreen.kt:242)");
         }
         // Only the text, color and typography are set; the other arguments are defaults, and the
         // trailing integers are passed as given.
         TextComposable.render(StringResources.stringResource(StringRes.searchText, composer, 0), null, AppTheme.colors(composer, 0).getContent().getPrimary(), 0L, null, null, null, 0L, null, null, 0L, 0, false,
               0, 0, null, AppTheme.typography(composer, 0).getBody(), composer, 0, 0, 65530);
         if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventEnd();
         }
      } else {
         // Skipping to the group end leaves the body unexecuted on this pass.
         composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }

   /**
    * Previews a single result row built from a fixed sample item.
    */
   public static Unit resultItemPreview(UiComposer composer, int changed) {
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventStart(-1289998278, changed, -1,
                  "uz.click.evo.screens.search.ComposableSingletons$SearchScreenKt.lambda$-1289998278.<anonymous> (SearchScreen.kt:513)");
         }
         // Sample data for the preview only; the row receives it together with a no-op click
         // handler.
         SearchResultItem sampleItem = new SearchResultItem(1L, "Lorem Ipsum", null, "12:24", "8600 55** **** 1111", null, 32, null);
         // The click lambda is created only when the remembered slot holds the composer's empty
         // marker, which happens on the first run. Later runs reuse the stored instance, so the
         // row gets the same function object each time.
         Object rememberedClick = composer.rememberedValue();
         if (rememberedClick == UiComposer.Companion.getEmpty()) {
            rememberedClick = (Function1<SearchResultItem, Unit>) item -> previewItemClicked(item);
            composer.updateRememberedValue(rememberedClick);
         }
         SearchScreenUi.resultRow(null, sampleItem, (Function1) rememberedClick, composer, 432, 1);
         if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }

   /**
    * Previews the full search screen with a default state and ten no-op callbacks.
    */
   public static Unit searchScreenPreview(UiComposer composer, int changed) {
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventStart(2119828951, changed, -1,
                  "uz.click.evo.screens.search.ComposableSingletons$SearchScreenKt.lambda$2119828951.<anonymous> (SearchScreen.kt:532)");
         }
         // A state built from nulls and false flags, used only as preview input.
         SearchScreenState state = new SearchScreenState(null, null, null, null, false, false, false, false, false, false, false, 2047, null);
         // rememberedValue is called once per callback in a fixed order, and each result is
         // replaced only when it equals the empty marker. Keeping that order is what lets each
         // read find its own stored lambda.
         Object rememberedQuery = composer.rememberedValue();
         // The companion is fetched once and reused for every empty-marker check below.
         UiComposer.Companion companion = UiComposer.Companion;
         if (rememberedQuery == companion.getEmpty()) {
            rememberedQuery = (Function1<String, Unit>) query -> previewQueryChanged(query);
            composer.updateRememberedValue(rememberedQuery);
         }
         Function1 onQueryChanged = (Function1) rememberedQuery;
         Object rememberedBack = composer.rememberedValue();
         if (rememberedBack == companion.getEmpty()) {
            rememberedBack = (Function0) () -> previewBackPressed();
            composer.updateRememberedValue(rememberedBack);
         }
         Function0 onBackPressed = (Function0) rememberedBack;
         Object rememberedFilterSelected = composer.rememberedValue();
         if (rememberedFilterSelected == companion.getEmpty()) {
            rememberedFilterSelected = (Function1<SearchFilter, Unit>) filter -> previewFilterSelected(filter);
            composer.updateRememberedValue(rememberedFilterSelected);
         }
         Function1 onFilterSelected = (Function1) rememberedFilterSelected;
         Object rememberedFilterRemoved = composer.rememberedValue();
         if (rememberedFilterRemoved == companion.getEmpty()) {
            rememberedFilterRemoved = (Function1<SearchFilter, Unit>) filter -> previewFilterRemoved(filter);
            composer.updateRememberedValue(rememberedFilterRemoved);
         }
         Function1 onFilterRemoved = (Function1) rememberedFilterRemoved;
         Object rememberedAction = composer.rememberedValue();
         if (rememberedAction == companion.getEmpty()) {
            rememberedAction = (Function1<SearchAction, Unit>) action -> previewActionClicked(action);
            composer.updateRememberedValue(rememberedAction);
         }
         Function1 onActionClicked = (Function1) rememberedAction;
         Object rememberedOption = composer.rememberedValue();
         if (rememberedOption == companion.getEmpty()) {
            rememberedOption = (Function1<SearchOption, Unit>) option -> previewOptionClicked(option);
            composer.updateRememberedValue(rememberedOption);
         }
         Function1 onOptionClicked = (Function1) rememberedOption;
         Object rememberedSuggestion = composer.rememberedValue();
         if (rememberedSuggestion == companion.getEmpty()) {
            rememberedSuggestion = (Function1<String, Unit>) suggestion -> previewSuggestionClicked(suggestion);
            composer.updateRememberedValue(rememberedSuggestion);
         }
         Function1 onSuggestionClicked = (Function1) rememberedSuggestion;
         Object rememberedResult = composer.rememberedValue();
         if (rememberedResult == companion.getEmpty()) {
            rememberedResult = (Function1<SearchResultItem, Unit>) item -> previewResultClicked(item);
            composer.updateRememberedValue(rememberedResult);
         }
         Function1 onResultClicked = (Function1) rememberedResult;
         Object rememberedHistoryCleared = composer.rememberedValue();
         if (rememberedHistoryCleared == companion.getEmpty()) {
            rememberedHistoryCleared = (Function0) () -> previewHistoryCleared();
            composer.updateRememberedValue(rememberedHistoryCleared);
         }
         Function0 onHistoryCleared = (Function0) rememberedHistoryCleared;
         Object rememberedRetry = composer.rememberedValue();
         if (rememberedRetry == companion.getEmpty()) {
            rememberedRetry = (Function0) () -> previewRetried();
            composer.updateRememberedValue(rememberedRetry);
         }
         // The remembered callbacks go in the screen's parameter order with retry last; the
         // trailing integers are passed as given.
         SearchScreenUi.searchScreen(state, null, onQueryChanged, onBackPressed, onFilterSelected, onFilterRemoved, onActionClicked, onOptionClicked, onSuggestionClicked, onResultClicked,
               onHistoryCleared, (Function0) rememberedRetry, composer, 920350086, 54, 2);
         if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }

   /**
    * Renders the search text tagged "title", leaving color and typography at their defaults.
    */
   public static Unit titleContent(UiComposer composer, int changed) {
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventStart(1475200255, changed, -1,
                  "uz.click.evo.screens.search.ComposableSingletons$SearchScreenKt.lambda$1475200255.<anonymous> (SearchScreen.kt:210)");
         }
         // Adds the "title" tag to the default modifier.
         UiModifier titleModifier = TagModifiers.withTag(UiModifier.DEFAULT, "title");
         TextComposable.render(StringResources.stringResource(StringRes.searchText, composer, 0), titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
               composer, 48, 0, 131068);
         if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }

   /**
    * Like previewRetried, this and the handlers below ignore their argument and return Unit; they
    * serve only as preview callbacks.
    */
   public static final Unit previewQueryChanged(String query) {
      return Unit.INSTANCE;
   }

   public static final Unit previewBackPressed() {
      return Unit.INSTANCE;
   }

   public static final Unit previewFilterSelected(SearchFilter filter) {
      return Unit.INSTANCE;
   }

   public static final Unit previewFilterRemoved(SearchFilter filter) {
      return Unit.INSTANCE;
   }

   public static final Unit previewActionClicked(SearchAction action) {
      return Unit.INSTANCE;
   }

   public static final Unit previewOptionClicked(SearchOption option) {
      return Unit.INSTANCE;
   }

   public static final Unit previewSuggestionClicked(String suggestion) {
      return Unit.INSTANCE;
   }

   public static final Unit previewResultClicked(SearchResultItem item) {
      return Unit.INSTANCE;
   }

   public static final Unit previewHistoryCleared() {
      return Unit.INSTANCE;
   }
}
