/*
 * Contract for watching stored contacts as a stream and refreshing them from the device.
 */
package uz.click.evo.ui.confirmation.pickcontact

import android.content.Context
import io.reactivex.Flowable
import io.reactivex.Single
import uz.click.evo.data.local.entity.Contact

interface PickContactInteractor {


    fun getContactsBoundSource(): Flowable<List<Contact>>


    fun updateContacts(context: Context): Single<Boolean>
}
