/*
 * Declares the time synchronisation call, which takes a time value as a Long.
 */
package uz.click.evo.data.repository

import io.reactivex.Flowable
import uz.click.evo.data.remote.response.clickpass.TimeSyncResponse

interface ClickPassRepository {
    fun syncTime(dateTime: Long): Flowable<TimeSyncResponse>
}
