package uz.myid.android.sdk

/** Check digits of the payment codes, written from their caller. */
object CodeGenerator {
    /** The Luhn check digit of a string of digits: "7992739871" gives 3. */
    fun luhnCheckDigit(digits: String): Int {
        var sum = 0
        var double = true
        for (i in digits.length - 1 downTo 0) {
            var d = digits[i] - '0'
            if (double) {
                d *= 2
                if (d > 9) d -= 9
            }
            sum += d
            double = !double
        }
        return (10 - sum % 10) % 10
    }
}
