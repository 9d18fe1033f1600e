/*
 * Moshi adapter that reads ServiceType from its string value and writes that value back.
 */
package uz.click.evo.data.remote.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class ServiceTypeAdapter {
    @FromJson
    fun fromJson(value: String): ServiceType {
        return ServiceType.findByValue(value)
    }

    @ToJson
    fun toJson(serviceType: ServiceType): String {
        // UNKNOWN is written as "unknown", so an unrecognised input string is not written back as
        // received.
        return serviceType.value
    }
}
