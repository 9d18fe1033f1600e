/*
 * Holds a key plus start, middle and optional end content functions of three parameters each for
 * SlotsContract, with the end content defaulting to null.
 */
package uz.myid.android.sdk

import kotlin.jvm.functions.Function3

internal class ContentSlots(
    override val key: Any,
    override val startContent: Function3<*, *, *, *>,
    override val middleContent: Function3<*, *, *, *>,
    override val endContent: Function3<*, *, *, *>? = null
) : SlotsContract
