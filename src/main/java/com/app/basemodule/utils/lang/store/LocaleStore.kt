/*
 * Contract for reading, saving and flagging first setup of an app locale.
 */
package com.app.basemodule.utils.lang.store

import java.util.Locale

interface LocaleStore {
    fun getLocale(): Locale
    fun persistLocale(locale: Locale)
    fun isInited(): Boolean
    fun initial()
}
