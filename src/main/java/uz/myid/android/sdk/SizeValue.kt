/*
 * Sealed size choices: wrap content, a Long with an enabled flag (Fixed, Dynamic), or a bare Long
 * (Pixels).
 */
package uz.myid.android.sdk

public sealed abstract class SizeValue {

    public object WrapContent : SizeValue()

    public class Fixed(public val value: Long, public val isEnabled: Boolean) : SizeValue()

    public class Pixels(public val value: Long) : SizeValue()

    public class Dynamic(public val value: Long, public val isEnabled: Boolean) : SizeValue()
}
