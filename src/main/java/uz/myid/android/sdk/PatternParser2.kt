package uz.myid.android.sdk

/**
 * Builds a mask's node chain from its pattern, in the syntax the callers' masks use
 * ("+998 ({##}) {###} {##} {##}", "{AA} {#######}", "+998 ([9]{#}) ..."):
 * - inside {}: '#' a digit, 'A' a letter, '_' a letter or digit; '9', 'a', '-' the same as
 *   optional slots; '$' any number of the kind before it, to the end;
 * - inside []: fixed characters, inserted and kept in the extracted value;
 * - elsewhere: characters shown only, kept out of the extracted value;
 * - '\' makes the next bracket a plain character.
 * The custom slots are taken but not read: PatternNode2 has no accepting class for them.
 * The identity SDK's own masks ("[00]{.}[00]{.}[0000]", "[AA][0000000]") give the brackets the other way round, with
 * '0' a digit; such a mask (a '0' in a [] block, no '#') is read in that syntax.
 */
class PatternParser2(customSlots: List<String?>) {

    private enum class Block { FREE, VALUE, FIXED }

    fun parse(pattern: String): ParentNode = parse(fromSdkSyntax(pattern), 0, Block.FREE, null)

    private fun fromSdkSyntax(pattern: String): String {
        if ('#' in pattern || !Regex("\\[[^\\]]*0").containsMatchIn(pattern)) return pattern
        var inValue = false
        return pattern.map { c ->
            when (c) {
                '[' -> '{'.also { inValue = true }
                ']' -> '}'.also { inValue = false }
                '{' -> '['
                '}' -> ']'
                '0' -> if (inValue) '#' else c
                else -> c
            }
        }.joinToString("")
    }

    private fun parse(pattern: String, index: Int, block: Block, last: Char?): ParentNode {
        if (index >= pattern.length) return EndNode()
        val c = pattern[index]
        if (last != '\\') {
            when (c) {
                '{' -> return parse(pattern, index + 1, Block.VALUE, c)
                '[' -> return parse(pattern, index + 1, Block.FIXED, c)
                '}', ']' -> return parse(pattern, index + 1, Block.FREE, c)
                '\\' -> return parse(pattern, index + 1, block, c)
            }
        }
        return when (block) {
            Block.VALUE -> when (c) {
                '#' -> PatternNode2(parse(pattern, index + 1, block, c), PatternNode2.CharClass.DigitClass())
                'A' -> PatternNode2(parse(pattern, index + 1, block, c), PatternNode2.CharClass.LetterClass())
                '_' -> PatternNode2(parse(pattern, index + 1, block, c), PatternNode2.CharClass.AlnumClass())
                '9' -> RepeatNode(parse(pattern, index + 1, block, c), PatternNode2.CharClass.DigitClass())
                'a' -> RepeatNode(parse(pattern, index + 1, block, c), PatternNode2.CharClass.LetterClass())
                '-' -> RepeatNode(parse(pattern, index + 1, block, c), PatternNode2.CharClass.AlnumClass())
                '$' -> PatternNode2(
                    when (last) {
                        '#', '9' -> PatternNode2.CharClass.DigitClass()
                        'A', 'a' -> PatternNode2.CharClass.LetterClass()
                        else -> PatternNode2.CharClass.AlnumClass()
                    }
                )
                else -> throw IllegalArgumentException("Unknown mask character '$c' in \"$pattern\"")
            }
            Block.FIXED -> LiteralCharState(parse(pattern, index + 1, block, c), c)
            Block.FREE -> DigitNode(parse(pattern, index + 1, block, c), c)
        }
    }
}
