package uz.myid.android.sdk

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import java.util.regex.Matcher
import java.util.regex.Pattern

object TextFormatUtils {
   /**
    * Each lowercase "x" in the pattern takes the next digit in order. "998901234567" with the
    * default pattern gives "+998 (90) 123-45-67". A leading "+" leaves all placeholders unchanged.
    */
   @JvmStatic
   @JvmOverloads
   fun applyPhoneMask(phoneNumber: String, pattern: String = "+xxx (xx) xxx-xx-xx"): String {
      val regex = Regex("x")
      var index = 0
      // Replaces a mask placeholder with the next digit of the number, or keeps the placeholder
      // when digits run out. At a non-digit the index does not advance, so every later
      // placeholder also stays "x".
      return regex.replace(pattern) {
         if (index < phoneNumber.length && Character.isDigit(phoneNumber[index])) {
            phoneNumber[index++].toString()
         } else {
            it.value
         }
      }
   }

   /**
    * Non-digits are dropped first, and fewer than 12 digits returns the input unchanged. "+998 90
    * 123 45 67" has 12 digits, hides 12 - 9 = 3, and gives "+998 90 *** 45 67".
    */
   @JvmStatic
   fun maskPhoneNumber(phoneNumber: String): String {
      val digitsBuilder = StringBuilder()
      for (current in phoneNumber) {
         if (Character.isDigit(current)) {
            digitsBuilder.append(current)
         }
      }

      val digits = digitsBuilder.toString()
      if (digits.length < 12) {
         return phoneNumber
      }

      val countryCode = digits.substring(0, 3)
      val operatorCode = digits.substring(3, 5)
      val lastFour = digits.substring(digits.length - 4)
      // Digits between the operator code and the last four are hidden
      val hiddenCount = digits.length - 9
      return "+" + countryCode + " " + operatorCode + " " + (if (hiddenCount == 5) "*** **" else "*".repeat(hiddenCount)) + " " + lastFour.substring(0, 2) +
              " " + lastFour.substring(2)
   }

   /**
    * Colors only the first occurrence of kodText. Text before and after it keeps baseTextColor.
    * ignoreCase, baseTextColor, kodTextColor and decoration may be omitted.
    */
   @JvmStatic
   @Composable
   fun buildColoredText(
      text: String,
      kodText: String,
      ignoreCase: Boolean = true,
      baseTextColor: Color = getAppColor().text.Primary,
      kodTextColor: Color = getAppColor().text.Accent,
      decoration: TextDecoration? = null
   ): AnnotatedString {
      val annoBuilder = AnnotatedString.Builder()

      try {
         val kodStart = text.indexOf(kodText, 0, ignoreCase)
         // A result of -1 means kodText was not found, and the whole text takes baseTextColor.
         if (kodStart == -1) {
            val basePartIdx = annoBuilder.pushStyle(SpanStyle(color = baseTextColor))

            try {
               annoBuilder.append(text)
            } finally {
               annoBuilder.pop(basePartIdx)
            }
         } else {
            val kodEnd = (kodStart + kodText.length).coerceAtMost(text.length)
            val basePartIdx = annoBuilder.pushStyle(SpanStyle(color = baseTextColor))

            try {
               annoBuilder.append(text.substring(0, kodStart))
            } finally {
               annoBuilder.pop(basePartIdx)
            }

            val boldPartIdx = annoBuilder.pushStyle(SpanStyle(color = kodTextColor, textDecoration = decoration))

            try {
               annoBuilder.append(text.substring(kodStart, kodEnd))
            } finally {
               annoBuilder.pop(boldPartIdx)
            }

            val afterPartIdx = annoBuilder.pushStyle(SpanStyle(color = baseTextColor))

            try {
               annoBuilder.append(text.substring(kodEnd, text.length))
            } finally {
               annoBuilder.pop(afterPartIdx)
            }
         }
      } catch (e: Exception) {
         annoBuilder.append(text)
      }

      return annoBuilder.toAnnotatedString()
   }

   /**
    * Same split as buildColoredText, but the matched part is bold and both colors default to the
    * primary text color.
    */
   @JvmStatic
   @Composable
   fun buildBoldText(
      text: String,
      kodText: String,
      ignoreCase: Boolean = true,
      baseTextColor: Color = getAppColor().text.Primary,
      kodTextColor: Color = getAppColor().text.Primary
   ): AnnotatedString {
      val annoBuilder = AnnotatedString.Builder()

      try {
         val kodStart = text.indexOf(kodText, 0, ignoreCase)
         if (kodStart == -1) {
            val basePartIdx = annoBuilder.pushStyle(SpanStyle(color = baseTextColor))

            try {
               annoBuilder.append(text)
            } finally {
               annoBuilder.pop(basePartIdx)
            }
         } else {
            val kodEnd = (kodStart + kodText.length).coerceAtMost(text.length)
            val basePartIdx = annoBuilder.pushStyle(SpanStyle(color = baseTextColor))

            try {
               annoBuilder.append(text.substring(0, kodStart))
            } finally {
               annoBuilder.pop(basePartIdx)
            }

            val boldPartIdx = annoBuilder.pushStyle(SpanStyle(color = kodTextColor, fontWeight = FontWeight.Bold))

            try {
               annoBuilder.append(text.substring(kodStart, kodEnd))
            } finally {
               annoBuilder.pop(boldPartIdx)
            }

            val afterPartIdx = annoBuilder.pushStyle(SpanStyle(color = baseTextColor))

            try {
               annoBuilder.append(text.substring(kodEnd, text.length))
            } finally {
               annoBuilder.pop(afterPartIdx)
            }
         }
      } catch (e: Exception) {
         annoBuilder.append(text)
      }

      return annoBuilder.toAnnotatedString()
   }

   @JvmStatic
   fun extractKodCode(text: String?): String? {
      if (text == null) {
         return null
      } else {
         // "Kod: AB12cd" yields "AB12cd".
         var pattern: Pattern = Pattern.compile("Kod:\\s*([A-Za-z0-9]{6})", Pattern.CASE_INSENSITIVE)
         var matcher: Matcher = pattern.matcher(text)
         if (matcher.find()) {
            return matcher.group(1)
         } else {
            // The fallback takes the first six alphanumerics anywhere, even inside a longer word:
            // "Welcome" yields "Welcom".
            pattern = Pattern.compile("([A-Za-z0-9]{6})")
            matcher = pattern.matcher(text)
            return if (matcher.find()) matcher.group(0) else null
         }
      }
   }

   @JvmStatic
   fun extractSixDigitCode(text: String?): String? {
      if (text == null) {
         return null
      } else {
         // The first six consecutive digits are returned, even from a longer run: "12345678"
         // yields "123456".
         val pattern = Pattern.compile("(\\d{6})")
         val matcher = pattern.matcher(text)
         return if (matcher.find()) matcher.group(0) else null
      }
   }
}
