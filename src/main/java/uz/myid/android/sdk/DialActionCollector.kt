/*
 * Starts a phone intent for one fixed tel string for each emitted PhoneAction: Call uses
 * ACTION_CALL, which places the call and needs CALL_PHONE, while Dial uses ACTION_DIAL, which only
 * opens the dialer with the string filled in.
 */
package uz.myid.android.sdk

import android.content.Context
import android.content.Intent
import android.net.Uri
import kotlinx.coroutines.flow.FlowCollector

internal class DialActionCollector(private val context: Context) : FlowCollector<PhoneAction> {

    override suspend fun emit(value: PhoneAction) {
        try {
            // Uri.fromParts encodes the string, so its # is not read as the start of a fragment.
            when (value) {
                is PhoneAction.Call -> Intent(
                    /* action = */ Intent.ACTION_CALL,
                    /* uri = */ Uri.fromParts(/* scheme = */ "tel", "*880*2#", /* fragment = */ null)
                ).also(context::startActivity)

                is PhoneAction.Dial -> Intent(
                    /* action = */ Intent.ACTION_DIAL,
                    /* uri = */ Uri.fromParts(/* scheme = */ "tel", "*880*2#", /* fragment = */ null)
                ).also(context::startActivity)
            }
        } catch (_: SecurityException) {
            // Without the permission the request is silently dropped.
        }
    }
}
