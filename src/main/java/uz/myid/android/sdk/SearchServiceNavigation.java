/*
 * Wires the search-service screen into navigation. addSearchServiceScreen registers a destination
 * keyed by the SearchServiceRoute class, with an empty map, an empty list and null options. Its
 * content renders SearchServiceRoute with the back, search and select callbacks.
 * navigateToSearchService pushes the singleton route through
 * AppNavController.navigateWithDefaults, and the WithDefaults variant lets callers omit the
 * options.
 */
package uz.myid.android.sdk;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import uz.click.evo.screens.reports.searchservice.SearchServiceRoute;

public abstract class SearchServiceNavigation {
   /**
    * Composable body of the destination, bracketed by trace markers when tracing is on. The scope
    * and back-stack entry arguments are not used.
    */
   public static Unit searchServiceContent(Function0 onBack, Function1 onSearch, Function1 onSelect, ScreenScope scope, BackStackEntry entry, Composer2 composer, int changed){
      if (ComposerTracing.isTraceInProgress()) {
         ComposerTracing.traceEventStart(-1824678687, changed, -1, "uz.click.evo.screens.reports.searchservice.searchServiceScreen.<anonymous> (SearchServiceNavigation.kt:22)");
      }

      SearchServiceScreenKt.SearchServiceRoute(null, onBack, onSearch, onSelect, composer, 0, 1);
      if (ComposerTracing.isTraceInProgress()) {
         ComposerTracing.traceEventEnd();
      }

      return Unit.INSTANCE;
   }

   public static final void navigateToSearchService(AppNavController navController, AppNavOptions navOptions) {
      // Passes the singleton route and the given options, which may be null. Which of the
      // remaining parameters take their defaults is decided inside navigateWithDefaults.
      AppNavController.navigateWithDefaults(navController, SearchServiceRoute.INSTANCE, navOptions, null, 4, null);
   }

   // Bit 0 of the mask drops the given navOptions in favour of null.
   public static void navigateToSearchServiceWithDefaults(AppNavController navController, AppNavOptions navOptions, int mask, Object unused) {
      navigateToSearchService(navController, (mask & 1) != 0 ? null : navOptions);
   }

   public static final void addSearchServiceScreen(TypedNavGraphBuilder builder, Function0 onBack, Function1 onSearch, Function1 onSelect) {
      // Uses the same numeric key as the trace call in searchServiceContent, and the lambda casts
      // its four arguments and forwards them with the three callbacks.
      ComposableContent content = ComposableLambdas.create(-1824678687, true,
              (ComposableFunction4) (scope, entry, composer, changed) -> searchServiceContent(onBack, onSearch, onSelect,
              (ScreenScope) scope, (BackStackEntry) entry, (Composer2) composer, (Integer) changed));
      Map map = MapUtils.emptyMap();
      List list = ListUtils.emptyList();
      NavGraphComposable.composable(builder, KotlinClasses.getOrCreateKotlinClass(SearchServiceRoute.class), map, list, null, null, null, null, null, content);
   }
}
