/*
 * Defines a Throwable that carries a message and a nullable integer code defaulting to 0.
 */
package uz.click.sdui.data.model.exceptions

class CustomException(override val message: String?, val code: Int? = 0) : Throwable()
