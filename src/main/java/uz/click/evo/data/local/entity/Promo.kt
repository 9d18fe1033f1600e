/*
 * Promo holds one promotion record whose type-specific details are stored as a raw JSON string in
 * data. getOption decodes that string, choosing the JSON shape and result class from type. A
 * caller gets one of three outcomes: a decoded object, null when data is absent or the type has no
 * payload, or Unit when parsing fails. Callers must therefore tell Unit apart from null and cast
 * the result according to type.
 */
package uz.click.evo.data.local.entity

import org.json.JSONArray
import org.json.JSONObject
import uz.click.evo.data.local.dto.promo.BigCashback
import uz.click.evo.data.local.dto.promo.FromHomeData
import uz.click.evo.data.local.dto.promo.CashbackData
import uz.click.evo.data.local.dto.promo.BigCashbackData
import uz.click.evo.data.local.dto.promo.Promo5kData
import uz.click.evo.data.enums.PromoType
import uz.click.evo.data.local.dto.promo.StayHomeData
import uz.click.evo.data.local.dto.promo.BigCashbackType
import uz.click.evo.data.local.dto.promo.CashBackOptionData

/**
 * All fields are mutable and defaulted, so a Promo can be built empty and filled in later;
 * getOption reads type and data at call time.
 */
data class Promo(
    var localId: Long = 0,

    var type: PromoType = PromoType.PROMO_UNKNOWN,
    var name: String = "",

    var status: Int = 0,
    var badge: Boolean = false,
    var data: String? = null
) {
    // Parses [data] for the current type; a failed parse yields Unit rather than null
    fun getOption(): Any? {
        // Used as an expression, so the when must cover every PromoType value and a new type will not
        // compile without a branch.
        return when (type) {
            // Expects an object with a numeric "percent" and an "options" array whose entries each
            // need all five string keys; one bad entry discards the whole list and yields Unit,
            // never a partial result.
            PromoType.CASHBACK_NOTIFY -> try {
                val title = "options"

                // This return exits getOption itself, not just the branch, so missing data gives
                // null instead of reaching the catch and becoming Unit.
                val promoStr = data ?: return null
                val list = arrayListOf<CashBackOptionData>()
                JSONObject(promoStr).let {
                    val options = it.getJSONArray(title)
                    for (i in 0 until options.length()) {
                        list.add(
                            CashBackOptionData(
                                options.getJSONObject(i).getString("info"),
                                options.getJSONObject(i).getString("highlight"),
                                options.getJSONObject(i).getString("icon"),
                                options.getJSONObject(i).getString("path"),
                                options.getJSONObject(i).getString("design")
                            )
                        )
                    }
                    CashbackData(it.getDouble("percent"), list)
                }
            } catch (e: Exception) {
                Unit
            }

            // All three keys are required; the two money values are read as doubles and narrowed
            // to Float.
            PromoType.PROMO_5k -> try {
                val promoStr = data ?: return null
                JSONObject(promoStr).run {
                    Promo5kData(
                        getDouble("promo_balance").toFloat(),
                        getInt("invites_left"),
                        getDouble("earned").toFloat()
                    )
                }
            } catch (e: Exception) {
                Unit
            }

            // Like the other branches, malformed JSON or a missing required key yields Unit.
            // Here data is a
            // top-level JSON array, not an object.
            PromoType.BIG_CASHBACK -> try {
                val dataStr = data ?: return null

                val list = arrayListOf<BigCashbackData>()
                val jsonArray = JSONArray(dataStr)
                val jsonArrayLength = jsonArray.length()
                for (i in 0 until jsonArrayLength) {
                    val jsonObject = jsonArray.getJSONObject(i)
                    // The raw code string is mapped through BigCashbackType before it is stored,
                    // so each entry holds the looked-up value rather than the text.
                    val code = BigCashbackType.findByCode(jsonObject.getString("code"))
                    list.add(
                        BigCashbackData(
                            jsonObject.getString("info"),
                            if (jsonObject.has("highlight")) {
                                jsonObject.getString("highlight")
                            } else {
                                ""
                            },
                            code,
                            jsonObject.getInt("status")
                        )
                    )
                }
                BigCashback(list)
            } catch (e: Exception) {
                Unit
            }

            // Amounts are read as Long, so a fractional JSON value such as 12.7 is truncated to 12
            // rather than rejected.
            PromoType.STAY_HOME -> try {
                val dataStr = data ?: return null

                JSONObject(dataStr).run {
                    val promoAmount = getLong("promo_amount")
                    val promoBalance = getLong("promo_balance")
                    val userStatus = getInt("user_status")
                    StayHomeData(
                        promoAmount,
                        promoBalance,
                        getString("status_text"),
                        userStatus
                    )
                }
            } catch (e: Exception) {
                Unit
            }

            // Only a "url" string is needed; any other keys in the object are ignored.
            PromoType.FROM_HOME -> try {
                val dataStr = data ?: return null

                JSONObject(dataStr).run {
                    FromHomeData(getString("url"))
                }
            } catch (e: Exception) {
                Unit
            }

            // These types return null whatever data holds, so their stored JSON is never parsed
            // here.
            PromoType.REVIEW_STATUS -> null

            PromoType.PROMO_UNKNOWN -> null
        }
    }
}
