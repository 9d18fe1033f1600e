package uz.myid.android.sdk

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf

/**
 * Класс для хранения состояния анимации.
 *
 * Содержит:
 * - Источник анимации
 * - Спецификация анимации
 * - Текущий прогресс анимации
 */
internal class AnimatedValueHolder(
    /** Источник анимации. */
    val source: AnimationSource,
    /** Спецификация анимации. */
    val spec: AnimationSpec,
    /** Начальный прогресс анимации. */
    initialProgress: Float = 0f,
    var state: MutableState<Boolean> = mutableStateOf(false)
) {

    /** Состояние прогресса. */
    private val progressState = mutableFloatStateOf(initialProgress)

    /** Текущее значение прогресса. */
    fun getProgress(): Float = progressState.floatValue
}
