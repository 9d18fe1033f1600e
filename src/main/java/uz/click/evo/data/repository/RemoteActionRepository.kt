/*
 * Declares one remote action call, keyed by service id and step, that exchanges key-value maps.
 */
package uz.click.evo.data.repository

import io.reactivex.Single

interface RemoteActionRepository {
    fun remoteAction(
        serviceId: Int,
        step: Int,
        inputJson: HashMap<String, Any>,
        setTo: ArrayList<String>
    ): Single<HashMap<String, Any>>
}
