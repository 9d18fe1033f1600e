/*
 * Two static helpers: formatDuration spells out a count of seconds as localized hour, minute and
 * second parts, and isValidJson tells whether text parses as a JSON object or array.
 */
package uz.myid.android.sdk

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal open class TextUtils2 {
    companion object {
        /**
         * Example: 3725 gives hours 1, minutes 2 and seconds 5, which in English reads "1 hour 2
         * minutes 5 seconds ", with each number as NumberText formats it. Zero parts are dropped.
         * Any negative input makes every part zero or negative, so none of the branches match.
         */
        fun formatDuration(seconds: Long): String {
            val hours = seconds / 3600
            val minutes = (seconds % 3600) / 60
            val remainingSeconds = seconds % 60

            // English switches to the plural above one, while the Russian and default words are
            // the same for one and many.
            val hourText = when {
                hours == 1L -> {
                    "${NumberText.format(hours)} ${
                        when(MyIdConfigHolder.locale.language) {
                            "en" -> "hour"
                            "ru" -> "час"
                            else -> "soat"
                        }
                    } "
                }
                hours > 1L -> "${NumberText.format(hours)} ${
                    when(MyIdConfigHolder.locale.language) {
                        "en" -> "hours"
                        "ru" -> "час"
                        else -> "soat"
                    }
                } "
                else -> ""
            }
            val minuteText = when {
                minutes == 1L -> {
                    "${NumberText.format(minutes)} ${
                        when(MyIdConfigHolder.locale.language) {
                            "en" -> "minute"
                            "ru" -> "мин"
                            else -> "daqiqa"
                        }
                    } "
                }
                minutes > 1L -> "${NumberText.format(minutes)} ${
                    when(MyIdConfigHolder.locale.language) {
                        "en" -> "minutes"
                        "ru" -> "мин"
                        else -> "daqiqa"
                    }
                } "
                else -> ""
            }
            val secondsText = when {
                remainingSeconds == 1L -> {
                    "${NumberText.format(remainingSeconds)} ${
                        when(MyIdConfigHolder.locale.language) {
                            "en" -> "second"
                            "ru" -> "сек"
                            else -> "soniya"
                        }
                    } "
                }
                remainingSeconds > 1L -> "${NumberText.format(remainingSeconds)} ${
                    when(MyIdConfigHolder.locale.language) {
                        "en" -> "seconds"
                        "ru" -> "сек"
                        else -> "soniya"
                    }
                } "
                else -> ""
            }
            // Each part carries its own trailing space, so a non-empty result ends with a space,
            // and zero or negative input yields an empty string.
            return "$hourText$minuteText$secondsText"
        }

            /**
             * Tries an object first, then an array; the text is invalid only when both throw
             * JSONException. A bare number, a quoted string or an empty string fails both.
             */
            fun isValidJson(text: String): Boolean {
                try {
                    JSONObject(text)
                } catch (e: JSONException) {
                    try {
                        JSONArray(text)
                    } catch (ex: JSONException) {
                        return false
                    }
                }

                return true
            }
    }

}
