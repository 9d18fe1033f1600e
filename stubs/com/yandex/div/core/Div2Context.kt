// Stand-in for DivKit (not served here): the context Div2Views are made in; it carries the
// configuration.
package com.yandex.div.core

import android.content.Context
import android.view.ContextThemeWrapper
import androidx.lifecycle.LifecycleOwner

class Div2Context(
    baseContext: Context,
    val divConfiguration: DivConfiguration,
    themeId: Int = 0,
    val viewLifecycleOwner: LifecycleOwner? = null,
) : ContextThemeWrapper(baseContext, themeId)
