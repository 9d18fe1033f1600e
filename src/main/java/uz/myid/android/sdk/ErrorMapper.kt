package uz.myid.android.sdk

import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import uz.myid.android.sdk.capture.MyIdException

/**
 * Turns failures into MyIdException with text chosen by locale language: "en", "ru", or the
 * default text.
 */
object ErrorMapper {

    /*
    * @description: This function is used to convert a throwable to an ErrorModel
    * @receiver: The throwable to convert
    * @return: ErrorModel
    * */
    fun Throwable.toErrorResult(): ErrorModel {
        // IOException also matches the listed subclasses, so every I/O failure gets the connection
        // text. Anything else gets the internal-error text. Both use code 103 and append the
        // original message.
        val throwable = when (this) {
            is SocketTimeoutException, // Check connection and Try again more later
            is ConnectException, //Check your internet connection and try again.
            is UnknownHostException, //Check your internet connection and try again.
            is IOException -> MyIdException(
                MyIdConfigHolder.locale.language.let {
                    // Matches only the bare language code; any other language falls to else.
                    when (it) {
                        "en" -> "Connection error. Please try again later (${this.message})"
                        "ru" -> "Просим проверить интернет соединение и повторить снова ($message)"
                        else -> "Internet aloqangizni tekshiring va qaytadan urinib ko'ring (${this.message})"
                    }
                }, 103
            )

            else -> {
                MyIdException(
                    MyIdConfigHolder.locale.language.let {
                        when (it) {
                            "en" -> "MyID internal error. Call the number 71 5550100 (${this.message})"
                            "ru" -> "Внутренняя ошибка. Обратитесь по номеру 71 5550100 ($message)"
                            else -> "MyID ichki xatolik. 71 5550100 raqam orqali bog'laning (${this.message})"
                        }
                    }, 103
                )
            }
        }
        return ErrorModel(throwable)
    }

    /*
    * @description: This function is used to create a MyIdException from a message and a code
    * @param message: The message to use
    * @param code: The error code to use
    * @return: MyIdException
    * */
    fun createException(message: String?, code: Int?): MyIdException {
        // A null message is treated as empty.
        var messae = message ?: ""
        // Blank includes empty, so null or whitespace messages get the internal-error text; a null
        // message is appended as "null".
        if (messae.isBlank()) {
            messae = MyIdConfigHolder.locale.language.let {
                when (it) {
                    "en" -> "MyID internal error. Call the number 71 5550100 ($message)"
                    "ru" -> "Внутренняя ошибка. Обратитесь по номеру 71 5550100 ($message)"
                    else -> "MyID ichki xatolik. 71 5550100 raqam orqali bog'laning ($message)"
                }
            }
        }
        if (messae.isEmpty()) {
            messae = MyIdConfigHolder.locale.language.let {
                when (it) {
                    "en" -> "Invalid request. Call the number 71 5550100"
                    "ru" -> "В запросе не переданы необходимые параметры. Обратитесь по номер 71 5550100"
                    else -> "Barcha kerakli parametrlar so'rovda yuborilmadi. 71 5550100 raqam orqali bog'laning"
                }
            }
            return MyIdException(
                messae,
                code ?: 103
            )
        }
        // A missing code defaults to 103.
        return MyIdException(
            messae, code ?: 103
        )
    }

}
