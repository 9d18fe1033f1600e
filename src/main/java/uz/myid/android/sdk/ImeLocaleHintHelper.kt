/*
 * Copies app locales into an EditorInfo's hint locales for the keyboard.
 */
package uz.myid.android.sdk

import android.os.LocaleList
import android.view.inputmethod.EditorInfo

internal object ImeLocaleHintHelper {
    fun applyLocales(info: EditorInfo, locales: AppLocaleList) {
        // An empty list sets the hints to null instead of building a LocaleList.
        if (locales == AppLocaleList.empty()) {
            info.hintLocales = null
            return
        }
        info.hintLocales = LocaleList(*locales.map { it.locale }.toTypedArray())
    }
}
