package uz.myid.android.sdk

import android.content.Intent

/**
 * Абстрактный класс для обработки результатов активности.
 *
 * Извлекает [ParsedResult3] из [Intent] по ключу "result_key"; при ошибке возвращает [ParsedResult3.Empty].
 *
 * @see ActivityResultHandler
 */
abstract class ActivityResultParser : ActivityResultHandler {

    override fun parseResult(resultCode: Int, intent: Intent?): ParsedResult3 = when (resultCode) {
        // Only result code 1 is read; any other code, including cancellation, yields Empty.
        1 -> extractResult(intent)
        else -> ParsedResult3.Empty
    }

    /**
     * A null intent or missing extra makes checkNotNull throw, which runCatching turns into Empty.
     */
    fun extractResult(intent: Intent?) = runCatching {
        checkNotNull(intent?.getParcelableExtra<ParsedResult3>("result_key"))
    }.getOrDefault(ParsedResult3.Empty)

    companion object
}
