/*
 * Shows a Compose screen of nearby indoor services and opens a payment screen for the service the
 * user taps. In onCreate it starts collecting a location flow from the activity-scoped
 * TransferViewModel, passing the coordinates to the activity-scoped IndoorMapViewModel and asking
 * it to load buildings. onCreateView returns a ComposeView that wraps NearbyIndoorRoute in the app
 * theme. Its two callbacks hand the tapped IndoorService to IndoorPaymentActivity or PayActivity.
 */
package uz.click.evo.ui.clickboom

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uz.click.evo.ui.indoor.indoorpay.IndoorPaymentActivity
import uz.click.evo.ui.pay.PayActivity
import uz.myid.android.sdk.AppThemeConfiguration
import uz.myid.android.sdk.AppThemeUI
import uz.myid.android.sdk.IndoorMapViewModel
import uz.click.evo.data.local.entity.IndoorService
import uz.myid.android.sdk.NearbyIndoorRoute
import uz.myid.android.sdk.TransferViewModel
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.launchIn

@AndroidEntryPoint
class ClickRadarIndoorsFragment : Hilt_ClickRadarIndoorsFragment() {

    @Inject
    internal lateinit var appThemeConfiguration: AppThemeConfiguration

    /**
     * Both view models are scoped to the host activity, so they outlive this fragment's
     * re-creation and are shared with the activity's other fragments.
     */
    private val radarViewModel: IndoorMapViewModel by activityViewModels()
    private val indoorsViewModel: TransferViewModel by activityViewModels()

    // Passes the current coordinates to the radar and reloads the buildings on each emission.
    private fun collectLocation() {
        // debounce(1) keeps only emissions not followed by another within 1 ms, and mapLatest
        // cancels a still-running block when a new value arrives. The collection runs in the
        // fragment's lifecycleScope and stops when the fragment is destroyed.
        indoorsViewModel.locationEnabledFlow().debounce(1).mapLatest {
            // A missing latitude or longitude is sent as 0f.
            radarViewModel.setLocation(
                indoorsViewModel.latitude?.toFloat() ?: 0f,
                indoorsViewModel.longitude?.toFloat() ?: 0f
            )
            radarViewModel.loadBuildings()
        }.launchIn(lifecycleScope)
    }

    @Composable
    fun renderRoot() {
        AppThemeUI(appThemeConfiguration.getMode()) {
            renderIndoors()
        }
    }

    @Composable
    fun renderIndoors() {
        NearbyIndoorRoute(
            viewModel = radarViewModel,
            onPaymentClicked = { openIndoor(it) },
            onServiceClicked = { openPay(it) },
        )
    }

    private fun openIndoor(indoorService: IndoorService) {
        val intent = Intent(requireActivity(), IndoorPaymentActivity::class.java)
        // IndoorPaymentActivity must read these same extra keys; a service without a location
        // sends 0f for both coordinates.
        intent.putExtra("INDOOR", indoorService)
        intent.putExtra("LAT", indoorService.location?.lat ?: 0f)
        intent.putExtra("LONG", indoorService.location?.long ?: 0f)
        intent.putExtra("KEY_ADVERTISEMENT", indoorService.advertisementEntity)
        startActivity(intent)
    }

    private fun openPay(indoorService: IndoorService) {
        // Null cardTypes becomes an empty list, and version is passed as a Long or as null.
        startActivity(
            PayActivity.newServiceIntent(
                context = requireActivity(),
                serviceId = indoorService.id,
                image = indoorService.image,
                cardTypes = indoorService.cardTypes ?: emptyList(),
                version = indoorService.version?.toLong(),
                timestamp = 7,
                advertisementEntity = indoorService.advertisementEntity
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called here, collection starts once per fragment instance rather than once per view.
        collectLocation()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {

        // The composition is disposed with the view tree's lifecycle owner, so it follows the
        // fragment's view rather than the fragment itself.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        setContent {
            renderRoot()
        }
    }

}
