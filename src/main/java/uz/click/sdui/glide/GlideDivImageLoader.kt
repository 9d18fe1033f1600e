package uz.click.sdui.glide

import com.yandex.div.core.images.BitmapSource
import uz.myid.android.sdk.ro6

/**
 * Any value other than REMOTE or LOCAL maps to MEMORY.
 */
internal fun ro6.toBitmapSource(): BitmapSource = when (this) {
    ro6.REMOTE -> BitmapSource.NETWORK
    ro6.LOCAL -> BitmapSource.DISK
    else -> BitmapSource.MEMORY
}
