package uz.myid.android.sdk

import android.os.Build
import androidx.work.NetworkType
import androidx.work.impl.model.WorkSpec

class NetworkMeteredController(tracker: ConstraintSource) : BaseConstraintController<NetworkState>(tracker) {
    override val reason: Int = 7

    /**
     * Applies only to work that requires a METERED network type.
     */
    override fun hasConstraint(spec: WorkSpec): Boolean =
        spec.constraints.requiredNetworkType == NetworkType.METERED

    override fun isMet(value: NetworkState): Boolean {
        // Before API 26 only the connected state is checked
        return if (Build.VERSION.SDK_INT < 26) {
            // This warning is logged on every check below API 26.
            Logs.get().warn(TAG, "Metered network constraint is not supported before API 26, only checking for connected state.")
            !value.isConnected()
        } else {
            // From API 26 the result also depends on the metered state, not only on
            // connectivity.
            !value.isConnected() || !value.isMetered()
        }
    }

	companion object {
        private val TAG = Logs.makeTag("NetworkMeteredCtrlr")
    }
}
