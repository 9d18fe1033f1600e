package uz.myid.android.sdk

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import uz.click.evo.screens.reports.searchservice.SearchServiceRoute

/*
 * The reports' service search graph, as SearchServiceNavigation.java decompiles it (that file
 * stays out of the build).
 */

fun NavController.navigateToSearchService(navOptions: NavOptions? = null) {
    navigate(SearchServiceRoute, navOptions)
}

fun NavGraphBuilder.addSearchServiceScreen(
    onBack: () -> Unit,
    onSearch: (String) -> Unit,
    onSelect: (SearchHintItem) -> Unit,
) {
    composable<SearchServiceRoute> {
        SearchServiceRoute(onBack = onBack, onSearch = onSearch, onSelect = onSelect)
    }
}
