/*
 * Closes as soon as it is created and reports RESULT_CANCELED to the caller.
 */
package com.yandex.pay.lite.internal.strategy.error.presentation

import android.os.Bundle
import com.yandex.pay.lite.core.activity.BaseActivity

/**
 * Сразу закрывается с отменённым результатом.
 */
class ErrorResultActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The result is set before finish so the caller gets it.
        setResult(RESULT_CANCELED)
        finish()
    }
}
