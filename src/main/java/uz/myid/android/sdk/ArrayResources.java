package uz.myid.android.sdk;

/**
 * String-array resource ids, read from the generated R.
 */
public abstract class ArrayResources {
    public static int commentSuggestions = R.array.comment_suggestions;
}
