/*
 * Filters an amount string in a single reverse pass and maps the cursor onto the filtered text.
 */
package uz.click.evo.utils.amountedittext

// Keeps digits and the last decimal point, moving the cursor past removed characters
class CleanerImpl: Cleaner {
    override fun clean(text: String, selection: Int): Pair<String, Int> {
        if (text.isEmpty()){
            return Pair("", 0)
        }
        val clean = StringBuilder()
        var posicaoPontuacao = false
        val textoOriginal = text.reversed().toString()
        // The cursor is kept as a distance from the end, so removals to its right don't shift it.
        var posicaoCursor = text.length - selection
        var indicePosicao = 0

        for (char in textoOriginal) {
            if (char.toString() == "." && !posicaoPontuacao) {
                clean.append(char.toString())
                posicaoPontuacao = true
            } else if (Character.isDigit(char)) {
                clean.append(char.toString())
            } else if (indicePosicao >= posicaoCursor) {
                posicaoCursor += 1
            }
            indicePosicao += 1
        }
        val cleanReversed = clean.reverse().toString()
        return Pair(cleanReversed, (text.length - posicaoCursor))
    }
}
