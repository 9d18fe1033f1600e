/*
 * Stateless string helpers that compute an MD5 hex digest and a Luhn check digit for a run of
 * digits.
 */
package com.app.basemodule.utils

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object CryptoUtil {

    fun md5(s: String): String {
        try {
            val md = MessageDigest.getInstance("MD5")
            md.update(s.toByteArray())
            val digest = md.digest()
            val sb = StringBuilder()
            for (i in digest.indices) {
                // Masking with 0xFF turns each signed byte into 0–255, and padding keeps two
                // characters per byte, so the result is 32 lowercase hex characters.
                var h = Integer.toHexString(digest[i].toInt() and 0xFF)
                while (h.length < 2) h = "0$h"
                sb.append(h)

            }
            return sb.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            // Returns an empty string when MD5 is unavailable.
            return ""
        }
    }


    /*
     * Computes the Luhn check digit for the given card number digits.
     */
    fun luhnAlgorithm(code: String): String {
        val arr: IntArray = code.map {
            Character.getNumericValue(it)
        }.toIntArray()
        // Doubles every second digit starting from the last one, because the check digit is not
        // yet appended; a result of 10 or more drops 9.
        for (x in arr.size - 1 downTo 0 step 2) {
            arr[x] += arr[x]
            if (arr[x] >= 10) {
                arr[x] = arr[x] - 9
            }
        }

        val sum = arr.sumOf { it }
        // The last digit of the sum times 9 brings the total to a multiple of ten: "7992739871"
        // sums to 67, and 67 × 9 = 603, so the check digit is 3.
        var result: String = "" + sum * 9
        result = result.substring(result.length - 1)
        return result
    }


}
