/*
 * Matches a search string against merchant names across scripts by transliteration, so Latin input
 * can find Cyrillic names and Cyrillic input can find Latin ones. The four maps give the spellings
 * each letter, and some two-letter groups, may take in the other script. searchFromServices picks
 * the map pair for the script of the input and turns the input into a regex. Each unit becomes its
 * spelling or a group of alternatives, and a merchant is kept when its lowercased name matches
 * that regex or contains the input.
 */
package uz.click.evo.utils

import java.util.Locale
import uz.click.evo.data.local.entity.ServiceMerchant

object DictonaryForOffline {

    /**
     * Cyrillic letter to Latin spellings; a single spelling is appended as is, and an empty one
     * drops the letter from the pattern.
     */
    val cyrillic: HashMap<String, Array<String>> = hashMapOf(
        "\u0430" to arrayOf("a"),
        "\u0431" to arrayOf("b"),
        "\u0432" to arrayOf("v", "w"),
        "\u0433" to arrayOf("g"),
        "\u0434" to arrayOf("d"),
        "\u0435" to arrayOf("e", "ye", "a"),
        "\u0451" to arrayOf("e", "yo"),
        "\u0436" to arrayOf("zh", "j", "g"),
        "\u0437" to arrayOf("z"),
        "\u0438" to arrayOf("i", "ee", "y", "ea"),
        "\u0439" to arrayOf("i", "y", "j"),
        "\u043a" to arrayOf("k", "q", "c"),
        "\u043b" to arrayOf("l"),
        "\u043c" to arrayOf("m"),
        "\u043d" to arrayOf("n"),
        "\u043e" to arrayOf("o"),
        "\u043f" to arrayOf("p"),
        "\u0440" to arrayOf("r"),
        "\u0441" to arrayOf("s", "c"),
        "\u0442" to arrayOf("t"),
        "\u0443" to arrayOf("u", "oo"),
        "\u0444" to arrayOf("f"),
        "\u0445" to arrayOf("h"),
        "\u0446" to arrayOf("c"),
        "\u0447" to arrayOf("ch"),
        "\u0448" to arrayOf("sh"),
        "\u0449" to arrayOf("sh"),
        "\u044a" to arrayOf(""),
        "\u044b" to arrayOf("i"),
        "\u044c" to arrayOf(""),
        "\u044d" to arrayOf("e", "a"),
        "\u044e" to arrayOf("yu", "u", "ju"),
        "\u044f" to arrayOf("ya", "ja"),
    )
    /**
     * Two-letter Cyrillic groups, tried before single letters at each position.
     */
    val cyrillicSyllable: HashMap<String, Array<String>> = hashMapOf(
        "\u0430\u0439" to arrayOf("i", "a", "y"),
        "\u0430\u0438" to arrayOf("i", "a"),
        "\u0435\u0438" to arrayOf("a"),
        "\u0435\u0439" to arrayOf("a"),
        "\u043e\u043b" to arrayOf("all"),
        "\u0430\u043b" to arrayOf("all"),
        "\u043a\u0441" to arrayOf("x", "ks"),
    )

    /**
     * Used for Latin input; an empty alternative, as in the entry for e, makes that letter
     * optional in the pattern.
     */
    val latin: HashMap<String, Array<String>> = hashMapOf(
        "a" to arrayOf("\u0430", "\u044d", "e"),
        "b" to arrayOf("\u0431"),
        "c" to arrayOf("\u0446", "\u0441"),
        "d" to arrayOf("\u0434"),
        "e" to arrayOf("\u0435", "\u044d", ""),
        "f" to arrayOf("\u0444"),
        "g" to arrayOf("\u0433"),
        "h" to arrayOf("\u0445", "\u0433"),
        "i" to arrayOf("\u0438", "\u0430\u0439", "\u044b"),
        "j" to arrayOf("\u0439", "\u0436"),
        "k" to arrayOf("\u043a"),
        "l" to arrayOf("\u043b"),
        "m" to arrayOf("\u043c"),
        "n" to arrayOf("\u043d"),
        "o" to arrayOf("\u043e"),
        "p" to arrayOf("\u043f"),
        "q" to arrayOf("\u043a"),
        "r" to arrayOf("\u0440"),
        "s" to arrayOf("\u0441"),
        "t" to arrayOf("\u0442"),
        "u" to arrayOf("\u0443", "\u044e"),
        "v" to arrayOf("\u0432"),
        "w" to arrayOf("\u0432"),
        "x" to arrayOf("\u043a\u0441", "\u043a\u0437", "\u0437"),
        "y" to arrayOf("\u0439", "\u0438"),
        "z" to arrayOf("\u0437"),
    )
    val latinSyllable: HashMap<String, Array<String>> = hashMapOf(
        "ph" to arrayOf("\u0444"),
        "oo" to arrayOf("\u0443"),
        "ee" to arrayOf("\u0438"),
        "ew" to arrayOf("\u044c\u044e"),
        "ch" to arrayOf("\u0447", "\u043a"),
        "sh" to arrayOf("\u0448"),
    )

    /**
     * Returns a new list in the order of the input list, or an empty one when the text mixes
     * scripts or holds digits or other symbols.
     */
    fun searchFromServices(list: ArrayList<ServiceMerchant>, text: String): ArrayList<ServiceMerchant> {
        val searchExpression = text.lowercase(Locale.getDefault())
        val isCyrillic: Boolean
        // The flag is true for Latin-only input, which selects the Latin-to-Cyrillic maps. Both
        // patterns are anchored and need at least one character, so empty text returns an empty
        // list.
        isCyrillic =
            if (Regex("^[\\u0400-\\u04FF_\\s-]+\$").containsMatchIn(searchExpression)) false
            else if (Regex("^[a-z_\\s-]+\$").containsMatchIn(searchExpression)) true
            else return arrayListOf()

        val lettersDictionary: HashMap<String, Array<String>> = if (isCyrillic) latin else cyrillic
        val syllableDictionary: HashMap<String, Array<String>> =
            if (isCyrillic) latinSyllable else cyrillicSyllable
        // Builds a regex of the alternative transliterations of each syllable or letter
        var regex = ""
        var index = 0
        // One pass can consume a matched syllable and then also the letter after it.
        while (index < searchExpression.length) {
            if (searchExpression[index] == ' ') {
                regex += " "
                index++
                continue
            }
            val seachText = searchExpression.substring(index)

            // For "shop", the entry "sh" matches at 0 and index moves to 2, so the same pass
            // appends the entry for "o". The next pass handles "p".
            for (e in syllableDictionary.entries) {
                if (seachText.indexOf(e.key) != 0) continue
                if (e.value.size > 1) {
                    val reg = e.value.joinToString("|") { it }
                    regex += "($reg)"
                } else {
                    regex += e.value[0]
                }

                index += e.key.length
                break
            }
            // A syllable may end the input, leaving no letter to read.
            if (searchExpression.length > index) {
                if ((lettersDictionary[searchExpression[index].toString()]?.size
                        ?: -1) > 1
                ) {
                    val reg =
                        lettersDictionary[searchExpression[index].toString()]!!.joinToString("|") { it }
                    regex += "($reg)"
                } else {
                    // A space is kept. Other characters with no entry, such as underscore or
                    // hyphen, add nothing. Input made only of these builds an empty pattern,
                    // which matches every name.
                    regex += lettersDictionary[searchExpression[index].toString()]?.get(0)
                        ?: if (searchExpression[index] == ' ') " " else ""
                }

            }
            index++
        }
        val listRes = arrayListOf<ServiceMerchant>()

        // The regex is rebuilt for each name, and the plain substring test also finds names that
        // share the input's own script.
        list.forEach {
            val name = it.name.lowercase(Locale.getDefault())
            if (Regex(regex).containsMatchIn(name) || it.name.lowercase(Locale.getDefault())
                    .contains(searchExpression)
            ) {
                listRes.add(it)
            }
        }
        return listRes
    }
}
