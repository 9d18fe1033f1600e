package uz.click.evo.data.local.entity

import org.json.JSONArray
import org.json.JSONObject
import uz.myid.android.sdk.af2
import uz.myid.android.sdk.cxa
import uz.myid.android.sdk.dm3
import uz.myid.android.sdk.hf2
import uz.myid.android.sdk.s2k
import uz.myid.android.sdk.t3k
import uz.myid.android.sdk.t4o
import uz.myid.android.sdk.yf2
import uz.myid.android.sdk.zl3

data class Promo(
    var localId: Long = 0,

    var type: t3k = t3k.PROMO_UNKNOWN,
    var name: String = "",

    var status: Int = 0,
    var badge: Boolean = false,
    var data: String? = null
) {
    // Parses [data] for the current type; a failed parse yields Unit rather than null
    fun getOption(): Any? {
        // Used as an expression, so the when must cover every t3k value and a new type will not
        // compile without a branch.
        return when (type) {
            t3k.CASHBACK_NOTIFY -> try {
                val title = "options"

                // This return leaves getOption itself, so a missing payload gives null, not Unit,
                // even inside the try.
                val promoStr = data ?: return null
                val list = arrayListOf<zl3>()
                JSONObject(promoStr).let {
                    val options = it.getJSONArray(title)
                    for (i in 0 until options.length()) {
                        // One bad entry fails the whole parse, so a partial list is never
                        // returned.
                        list.add(
                            zl3(
                                options.getJSONObject(i).getString("info"),
                                options.getJSONObject(i).getString("highlight"),
                                options.getJSONObject(i).getString("icon"),
                                options.getJSONObject(i).getString("path"),
                                options.getJSONObject(i).getString("design")
                            )
                        )
                    }
                    dm3(it.getDouble("percent"), list)
                }
            } catch (e: Exception) {
                Unit
            }

            t3k.PROMO_5k -> try {
                val promoStr = data ?: return null
                JSONObject(promoStr).run {
                    s2k(
                        getDouble("promo_balance").toFloat(),
                        getInt("invites_left"),
                        getDouble("earned").toFloat()
                    )
                }
            } catch (e: Exception) {
                Unit
            }

            // Unlike the other branches this one has no try, so malformed JSON or a missing
            // required key throws out of getOption instead of yielding Unit. Here data is a
            // top-level JSON array, not an object.
            t3k.BIG_CASHBACK -> {
                val dataStr = data ?: return null

                val list = arrayListOf<hf2>()
                val jsonArray = JSONArray(dataStr)
                val jsonArrayLength = jsonArray.length()
                for (i in 0 until jsonArrayLength) {
                    val jsonObject = jsonArray.getJSONObject(i)
                    val code = yf2.findByCode(jsonObject.getString("code"))
                    list.add(
                        hf2(
                            jsonObject.getString("info"),
                            if (jsonObject.has("highlight")) {
                                // Highlight is optional and defaults to an empty string; every
                                // other key is required.
                                jsonObject.getString("highlight")
                            } else {
                                ""
                            },
                            code,
                            jsonObject.getInt("status")
                        )
                    )
                }
                af2(list)
            }

            t3k.STAY_HOME -> try {
                val dataStr = data ?: return null

                JSONObject(dataStr).run {
                    val promoAmount = getLong("promo_amount")
                    val promoBalance = getLong("promo_balance")
                    val userStatus = getInt("user_status")
                    t4o(
                        promoAmount,
                        promoBalance,
                        getString("status_text"),
                        userStatus
                    )
                }
            } catch (e: Exception) {
                Unit
            }

            t3k.FROM_HOME -> try {
                val dataStr = data ?: return null

                JSONObject(dataStr).run {
                    cxa(getString("url"))
                }
            } catch (e: Exception) {
                Unit
            }

            // These types carry no parsed option, whatever data holds.
            t3k.REVIEW_STATUS -> null

            t3k.PROMO_UNKNOWN -> null
        }
    }
}
