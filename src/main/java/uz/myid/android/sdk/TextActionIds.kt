/*
 * Returns Android string resource IDs for text-action labels; resolveId hands its input back
 * unchanged.
 */
package uz.myid.android.sdk

import android.os.Build

object TextActionIds {
    fun getAutofillId(): Int {
        // On API 26 and below, lgk.a is used in place of android.R.string.autofill.
        val resId = if (Build.VERSION.SDK_INT <= 26) {
            lgk.a
        } else {
            android.R.string.autofill
        }
        return resolveId(resId)
    }
    fun getCutId(): Int = resolveId(android.R.string.cut)
    fun getCopyId(): Int = resolveId(android.R.string.copy)
    fun getPasteId(): Int = resolveId(android.R.string.paste)
    fun getSelectAllId(): Int = resolveId(android.R.string.selectAll)

    fun resolveId(resId: Int): Int = resId
}
