package uz.myid.android.sdk

import androidx.work.NetworkType
import androidx.work.impl.model.WorkSpec

class NetworkNotRoamingController(
    tracker: ConstraintSource
) : BaseConstraintController<NetworkState>(tracker) {

    override val stateValue: Int = 7

    override fun hasConstraint(spec: WorkSpec) =
        spec.constraints.requiredNetworkType == NetworkType.NOT_ROAMING

    override fun isMet(state: NetworkState): Boolean {
        // Constrained when not connected or roaming, so work runs only on a connected network that
        // is not roaming.
        return !state.isConnected || state.isRoaming
    }

    companion object {
        private val TAG = Logs.tag("NetworkNotRoamingCtrlr")
    }
}
