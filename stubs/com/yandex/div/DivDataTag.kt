// Stand-in for DivKit (not served here): the tag that names one DivData set on a Div2View.
package com.yandex.div

data class DivDataTag(val id: String) {
    companion object {
        @JvmField
        val INVALID = DivDataTag("")
    }
}
