// Stand-in for DivKit (not served here): where a loaded image came from.
package com.yandex.div.core.images

enum class BitmapSource { NETWORK, DISK, MEMORY }
