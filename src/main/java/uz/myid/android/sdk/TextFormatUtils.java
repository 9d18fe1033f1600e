package uz.myid.android.sdk;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public abstract class TextFormatUtils {
   // Replaces a mask placeholder with the next digit of the number, or keeps the placeholder when digits run out
   public static CharSequence nextDigitOrMatch(IndexHolder index, String phoneNumber, MatchResult matchResult) {
      // At a non-digit the index does not advance, so every later placeholder also stays "x".
      if (index.value < phoneNumber.length() && Character.isDigit(phoneNumber.charAt(index.value))) {
         return String.valueOf(phoneNumber.charAt(index.value++));
      }

      return matchResult.getValue();
   }

   /**
    * Each lowercase "x" in the pattern takes the next digit in order. "998901234567" with the
    * default pattern gives "+998 (90) 123-45-67". A leading "+" leaves all placeholders unchanged.
    */
   public static final String applyPhoneMask(String phoneNumber, String pattern) {
      Regex regex = new Regex("x");
      IndexHolder index = new IndexHolder();
      return regex.replace(pattern, (MatchResult it) -> nextDigitOrMatch(index, phoneNumber, it));
   }

   /**
    * Bit 1 of mask means pattern was omitted and the default pattern is used; marker is ignored.
    */
   public static String applyPhoneMask$default(String phoneNumber, String pattern, int mask, Object marker) {
      if ((mask & 1) != 0) {
         pattern = "+xxx (xx) xxx-xx-xx";
      }

      return applyPhoneMask(phoneNumber, pattern);
   }

   /**
    * Non-digits are dropped first, and fewer than 12 digits returns the input unchanged. "+998 90
    * 123 45 67" has 12 digits, hides 12 - 9 = 3, and gives "+998 90 *** 45 67".
    */
   public static final String maskPhoneNumber(String phoneNumber) {
      StringBuilder digitsBuilder = new StringBuilder();
      int length = phoneNumber.length();
      for (int i = 0; i < length; i++) {
         char current = phoneNumber.charAt(i);
         if (Character.isDigit(current)) {
            digitsBuilder.append(current);
         }
      }

      String digits = digitsBuilder.toString();
      if (digits.length() < 12) {
         return phoneNumber;
      }

      String countryCode = digits.substring(0, 3);
      String operatorCode = digits.substring(3, 5);
      String lastFour = digits.substring(digits.length() - 4);
      // Digits between the operator code and the last four are hidden
      int hiddenCount = digits.length() - 9;
      return "+" + countryCode + " " + operatorCode + " " + (hiddenCount == 5 ? "*** **" : StringsKt.repeat("*", hiddenCount)) + " " + lastFour.substring(0, 2)
              + " " + lastFour.substring(2);
   }

   /**
    * Colors only the first occurrence of kodText. Text before and after it keeps baseTextColor.
    * Bits 4, 8, 16 and 32 of $default mean ignoreCase, baseTextColor, kodTextColor and decoration
    * were omitted.
    */
   public static final AnnotatedText buildColoredText(String text, String kodText, boolean ignoreCase, long baseTextColor, long kodTextColor, DecorationType decoration, Composer2 $composer, int $changed, int $default) {
      if (($default & 4) != 0) {
         ignoreCase = true;
      }

      if (($default & 8) != 0) {
         baseTextColor = ThemeAliasKt.getAppColor($composer, 0).getColors().getBaseTextColor();
      }

      kodTextColor = ($default & 16) != 0 ? ThemeAliasKt.getAppColor($composer, 0).getColors().getAccentColor() : kodTextColor;
      decoration = ($default & 32) != 0 ? null : decoration;
      if (ComposerTracing.isTraceInProgress()) {
         ComposerTracing.traceEventStart(1094992345, $changed, -1, "uz.click.evo.designsystem.extensions.buildAnnotatedString (TextExt.kt:21)");
      }

      AnnotatedText.AnnotatedStringBuilder annoBuilder = new AnnotatedText.AnnotatedStringBuilder(0, 1, null);

      try {
         int kodStart = StringsKt.r0(text, kodText, 0, ignoreCase, 2, null);
         // A result of -1 means kodText was not found, and the whole text takes baseTextColor.
         if (kodStart == -1) {
            int basePartIdx = annoBuilder.pushStyle(new SpanStyle(baseTextColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, 65534, null));

            try {
               annoBuilder.append(text);
            } finally {
               annoBuilder.pop(basePartIdx);
            }
         } else {
            int kodEnd = kotlin.ranges.e.l(kodStart + kodText.length(), text.length());
            int basePartIdx = annoBuilder.pushStyle(new SpanStyle(baseTextColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, 65534, null));

            try {
               annoBuilder.append(text.substring(0, kodStart));
            } finally {
               annoBuilder.pop(basePartIdx);
            }

            int boldPartIdx = annoBuilder.pushStyle(new SpanStyle(kodTextColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, decoration, null, null, null, 61438, null));

            try {
               annoBuilder.append(text.substring(kodStart, kodEnd));
            } finally {
               annoBuilder.pop(boldPartIdx);
            }

            int afterPartIdx = annoBuilder.pushStyle(new SpanStyle(baseTextColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, 65534, null));

            try {
               annoBuilder.append(text.substring(kodEnd, text.length()));
            } finally {
               annoBuilder.pop(afterPartIdx);
            }
         }
      } catch (Exception e) {
         annoBuilder.append(text);
      }

      AnnotatedText result = annoBuilder.toAnnotatedString();
      if (ComposerTracing.isTraceInProgress()) {
         ComposerTracing.traceEventEnd();
      }

      return result;
   }

   /**
    * Same split as buildColoredText, but the matched part is bold and both colors default to the
    * primary text color.
    */
   public static final AnnotatedText buildBoldText(String text, String kodText, boolean ignoreCase, long baseTextColor, long kodTextColor, Composer2 $composer, int $changed, int $default) {
      if (($default & 4) != 0) {
         ignoreCase = true;
      }

      if (($default & 8) != 0) {
         baseTextColor = ThemeAliasKt.getAppColor($composer, 0).getColors().getPrimaryTextColor();
      }

      kodTextColor = ($default & 16) != 0 ? ThemeAliasKt.getAppColor($composer, 0).getColors().getPrimaryTextColor() : kodTextColor;
      if (ComposerTracing.isTraceInProgress()) {
         ComposerTracing.traceEventStart(-1671982055, $changed, -1, "uz.click.evo.designsystem.extensions.buildBoldAnnotatedString (TextExt.kt:105)");
      }

      AnnotatedText.AnnotatedStringBuilder annoBuilder = new AnnotatedText.AnnotatedStringBuilder(0, 1, null);

      try {
         int kodStart = StringsKt.r0(text, kodText, 0, ignoreCase, 2, null);
         if (kodStart == -1) {
            int basePartIdx = annoBuilder.pushStyle(new SpanStyle(baseTextColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, 65534, null));

            try {
               annoBuilder.append(text);
            } finally {
               annoBuilder.pop(basePartIdx);
            }
         } else {
            int kodEnd = kotlin.ranges.e.l(kodStart + kodText.length(), text.length());
            int basePartIdx = annoBuilder.pushStyle(new SpanStyle(baseTextColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, 65534, null));

            try {
               annoBuilder.append(text.substring(0, kodStart));
            } finally {
               annoBuilder.pop(basePartIdx);
            }

            int boldPartIdx = annoBuilder.pushStyle(new SpanStyle(kodTextColor, 0L, Constraints3.Companion.getBold(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, 65530, null));

            try {
               annoBuilder.append(text.substring(kodStart, kodEnd));
            } finally {
               annoBuilder.pop(boldPartIdx);
            }

            int afterPartIdx = annoBuilder.pushStyle(new SpanStyle(baseTextColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, 65534, null));

            try {
               annoBuilder.append(text.substring(kodEnd, text.length()));
            } finally {
               annoBuilder.pop(afterPartIdx);
            }
         }
      } catch (Exception e) {
         annoBuilder.append(text);
      }

      AnnotatedText result = annoBuilder.toAnnotatedString();
      if (ComposerTracing.isTraceInProgress()) {
         ComposerTracing.traceEventEnd();
      }

      return result;
   }

   public static final String extractKodCode(String text) {
      if (text == null) {
         return null;
      } else {
         // Flag 2 is Pattern.CASE_INSENSITIVE. "Kod: AB12cd" yields "AB12cd".
         Pattern pattern = Pattern.compile("Kod:\\s*([A-Za-z0-9]{6})", 2);
         Matcher matcher = pattern.matcher(text);
         if (matcher.find()) {
            return matcher.group(1);
         } else {
            // The fallback takes the first six alphanumerics anywhere, even inside a longer word:
            // "Welcome" yields "Welcom".
            pattern = Pattern.compile("([A-Za-z0-9]{6})");
            matcher = pattern.matcher(text);
            return matcher.find() ? matcher.group(0) : null;
         }
      }
   }

   public static final String extractSixDigitCode(String text) {
      if (text == null) {
         return null;
      } else {
         // The first six consecutive digits are returned, even from a longer run: "12345678"
         // yields "123456".
         Pattern pattern = Pattern.compile("(\\d{6})");
         Matcher matcher = pattern.matcher(text);
         return matcher.find() ? matcher.group(0) : null;
      }
   }
}
