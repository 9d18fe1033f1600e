/*
 * Declares fetching a QrCodeForTransfer for one account id as a Single.
 */
package uz.click.evo.data.repository

import io.reactivex.Single
import uz.myid.android.sdk.QrCodeForTransfer

interface MyQRCodeRepository {
    fun getQRCode(accountId:Long): Single<QrCodeForTransfer>
}
