/*
 * Builds and caches ComposableHolder objects that wrap a composable block together with its key
 * and tracked flag. createComposableLambda makes a fresh holder on every call. The remembered and
 * cached paths create a holder once and then only swap in the newest block on later compositions.
 * canReuseComposable compares two content items by their recompose scopes.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.remember

val composableLambdaKey = Any()

fun shiftBitsByOne(int: Int): Int =
    shiftBitsByIndex(1, int)

fun shiftBitsByTwo(int: Int): Int =
    shiftBitsByIndex(2, int)

// Each slot takes three bits, offset by one
fun shiftBitsByIndex(
    num: Int,
    int: Int
): Int = num shl ((int % 10) * 3 + 1)

fun createComposableLambda(key: Int, tracked: Boolean, block: Any): ComposableLambda =
    ComposableHolder(
        key = key,
        tracked = tracked,
        block = block
    )

@Composable
@NonRestartableComposable
fun rememberComposableLambda(
    key: Int,
    tracked: Boolean,
    block: Any?
): ComposableLambda =
    remember {
        ComposableHolder(
            key = key,
            tracked = tracked,
            block = block
        )
    }.apply {
        // remember builds the holder once, while setContent runs on every composition so the
        // holder always runs the latest block.
        setContent(block)
    }

fun composableLambdaCached(composer: Composer, key: Int, tracked: Boolean, block: Any?): ComposableLambda {
    // The rotated key keeps the group key apart from the lambda's own key
    composer.startMovableGroup(key.rotateLeft(1), composableLambdaKey)
    val remembered = composer.rememberedValue()
    val lambda: ComposableHolder
    // Composer.Empty marks that nothing is stored yet in this group, so a new holder is stored;
    // otherwise the stored holder gets the new block.
    if (remembered === Composer.Empty) {
        lambda = ComposableHolder(
            key = key,
            tracked = tracked,
            block = block
        )
        composer.updateRememberedValue(lambda)
    } else {
        lambda = remembered as ComposableHolder
        lambda.setContent(block)
    }
    composer.endMovableGroup()
    return lambda
}

/**
 * A null lhs returns true, because the outer check is only "not false".
 */
fun canReuseComposable(lhs: ContentItem?, rhs: ContentItem?): Boolean =
    (lhs?.let {
        when {
            it !is RecomposeScope ||
                    rhs !is RecomposeScope-> false
            // A scope that can no longer restart counts as reusable whatever rhs is.
            it.isValidRestart() .not() -> true
            it == rhs || it.scope == rhs.scope -> true
            else -> false
        }
    }) != false
