/*
 * Declares read-write properties for cashback highlight texts and flags, cashback amounts kept as
 * strings, a pinned web view service URL, and one optional data object.
 */
package uz.click.evo.data.local.pref.legacy

import uz.click.evo.data.local.dto.YandexPlusDto
import javax.inject.Singleton

@Singleton
interface ServiceDataStorageLegacy {
    var paymentBigCashbackHighlight: String
    var paymentBigCashback: Boolean
    var indoorBigCashbackHighlight: String
    var indoorBigCashback: Boolean
    var currentMonthCashbackAmount: String
    var totalCashbackAmount: String
    var pinnedWebViewServiceUrl: String
    /**
     * This is the only nullable property here.
     */
    var yandexData: YandexPlusDto?
}
