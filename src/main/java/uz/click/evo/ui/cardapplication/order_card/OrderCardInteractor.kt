/*
 * Contract for sending a card order: fileToBase64 turns files into Base64 text, which can be
 * passed with the region, city, bank and design to addOrderCard. Every call returns a Single, and
 * resolveRealPath's default body works without any override.
 */
package uz.click.evo.ui.cardapplication.order_card

import android.content.Context

import io.reactivex.Single

import uz.click.evo.data.remote.request.cardapplication.OrderCardInfo

interface OrderCardInteractor {
    fun addOrderCard(cardType: String, region: Long, city: Long, bankCode: String, design: Int, personalData: OrderCardInfo, pImage: String, pResidence: String): Single<Boolean>
    fun fileToBase64(path: String, isImage: Boolean, context: Context?): Single<String>
    fun updateUserInfo(): Single<Boolean>
    /** The photo's real (canonical) file path. */
    fun resolveRealPath(path: String, context: Context): String = java.io.File(path).canonicalPath
}
