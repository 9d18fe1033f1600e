/*
 * Defines four fixed alert styles, each pairing a resource id with a function that takes a
 * Composer2 and an Int and returns a Color2. The constructor is internal, so outside code can only
 * pick one of the companion constants. Each color object calls the matching StatusColors function
 * and boxes the result into Color2.
 */
package uz.myid.android.sdk

class CellButtonAlertType internal constructor(
    val resId: Int,
    val color: Function2<Composer2, Int, Color2>,
) {

    companion object {
        /**
         * SUCCESS pairs cellButtonAlertSuccess with SuccessColor; the other constants follow the
         * same name pattern.
         */
        val SUCCESS: CellButtonAlertType = CellButtonAlertType(ResourceIds14.cellButtonAlertSuccess, SuccessColor)

        val NEUTRAL: CellButtonAlertType = CellButtonAlertType(ResourceIds14.cellButtonAlertNeutral, NeutralColor)

        val ATTENTION: CellButtonAlertType = CellButtonAlertType(ResourceIds14.cellButtonAlertAttention, AttentionColor)

        val ERROR: CellButtonAlertType = CellButtonAlertType(ResourceIds14.cellButtonAlertError, ErrorColor)
    }

    /**
     * As singletons, these color functions exist once and are shared by their constants; all four
     * pass the same fixed argument 6 to StatusColors.
     */
    private object SuccessColor : Function2<Composer2, Int, Color2> {
        override fun invoke(composer: Composer2, changed: Int): Color2 {

            return Color2.box(StatusColors.success(composer, 6))
        }
    }

    private object NeutralColor : Function2<Composer2, Int, Color2> {
        override fun invoke(composer: Composer2, changed: Int): Color2 {

            return Color2.box(StatusColors.neutral(composer, 6))
        }
    }

    private object ErrorColor : Function2<Composer2, Int, Color2> {
        override fun invoke(composer: Composer2, changed: Int): Color2 {

            return Color2.box(StatusColors.error(composer, 6))
        }
    }

    private object AttentionColor : Function2<Composer2, Int, Color2> {
        override fun invoke(composer: Composer2, changed: Int): Color2 {

            return Color2.box(StatusColors.attention(composer, 6))
        }
    }
}
