/*
 * Declares persisted cashback amounts as strings, an optional Yandex Plus record, big-cashback
 * flags with their highlight texts, and a pinned web-view service URL.
 */
package uz.click.evo.data.local.pref.store

import uz.click.evo.data.local.dto.YandexPlusDto

interface ServiceDataStorage {
    var currentMonthCashbackAmount: String
    var totalCashbackAmount: String

    var yandexData: YandexPlusDto?
    var indoorBigCashback: Boolean
    var paymentBigCashback: Boolean

    var indoorBigCashbackHighlight: String
    var paymentBigCashbackHighlight: String

    var pinnedWebViewServiceUrl: String
}
