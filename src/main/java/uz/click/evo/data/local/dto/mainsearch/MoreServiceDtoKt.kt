@file:JvmName("MoreServiceDtoKt")

package uz.click.evo.data.local.dto.mainsearch

import android.content.Context
import moreservice.MoreService

// Conversion is not supported; always throws.
fun MoreService.toDto(context: Context): MoreServiceDto = throw NullPointerException()
