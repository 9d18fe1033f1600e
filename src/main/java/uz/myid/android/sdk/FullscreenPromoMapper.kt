/*
 * Converts a fullscreen promo API model into its local DTO, and drops any promo that has no usable
 * image.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.dto.smp.FullscreenPromoDto

internal class FullscreenPromoMapper : Function1<FullscreenPromoApiModel, FullscreenPromoDto?> {
    override fun invoke(p1: FullscreenPromoApiModel): FullscreenPromoDto? {
        val smp = p1

        // A null, empty or whitespace-only imageUrl makes the whole mapping return null; the other
        // fields are copied as they are.
        val imagePreviewUrl = smp.imageUrl?.takeUnless { it.isBlank() } ?: return null

        return FullscreenPromoDto(
            id = smp.id,
            name = smp.name,
            imagePreviewUrl = imagePreviewUrl,
            deeplink = smp.deeplink,
            title = smp.title,
            subtitle = smp.subtitle,
            buttonText = smp.buttonText,
        )
    }
}
