/*
 * Reads and writes nullable string arguments. h and a pass a Bundle to the h1m and y0m helpers,
 * and f and i convert values to and from text.
 */
package uz.myid.android.sdk

import android.os.Bundle

class StringNavType : emg<String?>(true) {
    override fun b(): String {
        return "string"
    }

    override fun h(bundle: Bundle, key: String, value: String?) {
        val writer = h1m.a(bundle)
        if (value != null) {
            h1m.r(writer, key, value)
        } else {
            h1m.m(writer, key)
        }
    }

    override fun a(bundle: Bundle, key: String): String? {
        val reader = y0m.a(bundle)
        // Null is returned when the key is absent or when y0m.w reports true for it.
        return if (y0m.b(reader, key) && !y0m.w(reader, key)) {
            y0m.r(reader, key)
        } else {
            null
        }
    }

    override fun f(value: String): String? {
        // The literal "null" stands for a null value
        return if (value == "null") {
            null
        } else {
            value
        }
    }

    override fun i(value: String?): String {
        // A null value becomes the text null, which f reads back as null, and any other value
        // passes through jmg.c.
        val escaped = value?.let { jmg.c(it) } ?: return "null"
        return escaped
    }
}
