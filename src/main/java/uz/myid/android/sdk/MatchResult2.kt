package uz.myid.android.sdk

/**
 * One step of a mask parse: the node to go on with, the character put into the formatted text
 * (null for none), whether the input character was used up, and the character added to the
 * extracted value (null for none).
 */
class MatchResult2(val next: ParentNode, val text: Char?, accepted: Boolean, val extracted: Char?) {
    val isComplete: Boolean = accepted
}
