/*
 * Returns current epoch milliseconds plus a random offset from 0 to 1000 inclusive.
 */
package com.app.basemodule.utils

object RandomUtils {
   fun reqeustRandom(): Long {
        return System.currentTimeMillis() + (0..1000).random()
    }
}
