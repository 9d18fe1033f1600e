/*
 * Concatenates four message parts, with null parts rendered as "null", and throws them as an
 * IllegalStateException; the method never returns normally.
 */
package uz.myid.android.sdk;

public final class IllegalStateThrower {
    public static void throwIllegalState(String one, Object two, Object three, Object four) {
        StringBuilder sb = new StringBuilder(one);
        sb.append(two);
        sb.append(three);
        sb.append(four);
        String assertionInfo = sb.toString();
        throw new IllegalStateException(assertionInfo.toString());
    }
}
