/*
 * Throws an XmlSaxException whose message is the text with both arguments appended with no
 * separator. For example, ("bad ", 1, "x") gives "bad 1x".
 */
package uz.myid.android.sdk;

public final class ThrowHelper2 {
    public static void throwFormatted(String message, Object arg1, Object arg2) throws XmlSaxException {
        throw new XmlSaxException(new StringBuilder(message).append(arg1).append(arg2).toString());
    }
}
