package dialogs

/**
 * The rows a StatusDialog lists under its title, written from its caller (VisaDirectActivity): the
 * payment's details, a link to its receipt, a divider.
 */
object InfoItems {
    class Details(val lines: List<String>)

    object Receipt

    object Divider

    fun details(lines: List<String>) = Details(lines)

    fun receipt() = Receipt

    fun divider() = Divider
}
