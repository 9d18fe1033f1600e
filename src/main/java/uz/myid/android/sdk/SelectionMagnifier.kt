/*
 * Turns a position source into an animated State by snapshotting the source, feeding its changes
 * to MagnifierPositionCollector and exposing the Animatable that collector drives. The converter
 * maps DragEventData to Vector2D and back so the Animatable can interpolate it, and
 * magnifierModifier hands the result to a composed modifier.
 */
package uz.myid.android.sdk

import androidx.compose.animation.core.Animatable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow

private val Unspecified = Vector2D(Float.NaN, Float.NaN)

private val sizeConverter = TwoDimConverters.twoWayConverter(
    convertToVector = ::vectorToSize,
    convertFromVector = ::sizeToVector
)

private val initialOffset = DragEventData(0.01f, 0.01f)
private val defaultSpec = AnimationSpec5(payload = initialOffset)

/**
 * Splits the packed long, sending the high 32 bits to v1 and the low 32 bits to v2; a value
 * matching the unspecified pattern becomes the NaN vector instead.
 */
private fun vectorToSize(size: DragEventData): Vector2D {
    val packedValue = size.packedValue

    return if ((packedValue and 0x7FFFFFFF7FFFFFFFL) != 0x7FC000007FC00000L) {
        val high = (packedValue ushr 32).toInt()
        val low = (packedValue and 0xFFFFFFFFL).toInt()
        Vector2D(
            Float.fromBits(high),
            Float.fromBits(low))
    } else {
        Unspecified
    }
}

private fun sizeToVector(vector: Vector2D): DragEventData {
    return DragEventData(
        Float.fromBits(vector.v1.toRawBits()),
        Float.fromBits(vector.v2.toRawBits())
    )
}

internal val getDefaultSpec get() = defaultSpec
private val State<DragEventData>.offset: DragEventData get() = value

@Composable
internal fun rememberAnimatedMagnifierPosition(
    targetPosition: () -> DragEventData
): State<DragEventData> {
    // Remembered without keys, so it keeps reading the first targetPosition lambda; state reads
    // inside that lambda still update it.
    val magnifierCenterState = remember {
        derivedStateOf(targetPosition)
    }
    val distanceMagnifierState = remember {
        Animatable(
            initialValue = magnifierCenterState.offset,
            typeConverter = sizeConverter,
            visibilityThreshold = initialOffset,
        )
    }
    // Keyed on Unit, so collection starts once and is cancelled when this call leaves composition.
    LaunchedEffect(Unit) {
        snapshotFlow {
            magnifierCenterState.offset
        }.collect(MagnifierPositionCollector(distanceMagnifierState, this))
    }
    return distanceMagnifierState.asState()
}

/**
 * Wraps this modifier so that [magnifierCenter] receives a smoothly animated version of the
 * position returned by [sourceCenter].
 */
internal fun Modifier3.magnifierModifier(
    sourceCenter: () -> DragEventData,
    magnifierCenter: (() -> DragEventData) -> Modifier3,
): Modifier3 {
    // composed is needed because the animation uses remember and LaunchedEffect, which only run
    // inside composition.
    return composed {
        // Animated position that follows the source center.
        val sourceCenterAnimation = rememberAnimatedMagnifierPosition(sourceCenter)

        magnifierCenter {
            sourceCenterAnimation.offset
        }
    }
}
