/*
 * Moshi adapter that turns status strings into the SDK's AuthStatus through fromStatus, and writes
 * its status field back out.
 */
package uz.click.evo.data.remote.adapter

import uz.myid.android.sdk.AuthStatus
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class TafStatusTypeAdapter {
    @FromJson
    fun fromJson(value: String): AuthStatus {
        return AuthStatus.fromStatus(value)
    }

    @ToJson
    fun toJson(status: AuthStatus): String {
        return status.status
    }
}
