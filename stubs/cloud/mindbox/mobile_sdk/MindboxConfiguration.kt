// Stand-in for Mindbox's MindboxConfiguration (the SDK is not served here): the domain and endpoint the SDK would talk to.
package cloud.mindbox.mobile_sdk

import android.content.Context

class MindboxConfiguration private constructor(
    val context: Context,
    val domain: String,
    val endpointId: String,
    val shouldCreateCustomer: Boolean,
) {
    class Builder(private val context: Context, private val domain: String, private val endpointId: String) {
        private var shouldCreateCustomer = true

        fun shouldCreateCustomer(shouldCreateCustomer: Boolean): Builder = apply {
            this.shouldCreateCustomer = shouldCreateCustomer
        }

        fun build(): MindboxConfiguration = MindboxConfiguration(context, domain, endpointId, shouldCreateCustomer)
    }
}
