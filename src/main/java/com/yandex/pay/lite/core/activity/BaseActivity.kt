package com.yandex.pay.lite.core.activity

import androidx.appcompat.app.AppCompatActivity
import com.yandex.pay.lite.core.activity.insets.InsetsController

/**
 * Base of the Pay lite screens. A screen that draws edge to edge overrides insetsController and
 * registers it once its root view exists; the others keep null.
 */
abstract class BaseActivity : AppCompatActivity() {
    open val insetsController: InsetsController? = null
}
