package uz.myid.android.sdk

import uz.click.evo.data.local.dto.widget.ClickPulseWidgetDto

/**
 * Copies important and pulseLink over unchanged, with no conversion.
 */
internal fun ClickPulseWidget.toDto(): ClickPulseWidgetDto {
    return ClickPulseWidgetDto(
        important = important,
        pulseLink = pulseLink
    )
}
