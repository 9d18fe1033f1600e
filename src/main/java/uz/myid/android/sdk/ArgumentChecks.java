package uz.myid.android.sdk;

public final class ArgumentChecks {

    public static void failWithMessage(String message, int argIndex, Object badArg) {
        // Always throws. The message, index and argument are joined with no separator.
        throw new IllegalArgumentException(new StringBuilder(message).append(argIndex).append(badArg).toString());
    }

    /**
     * Always throws: a required argument is missing. The return type lets callers use it as a value.
     */
    public static Object throwMissingArgument(String key) {
        throw new IllegalStateException("Missing argument: " + key);
    }
}
