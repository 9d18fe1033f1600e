package uz.myid.android.sdk;

/**
 * Stateless singleton state whose type is always SUCCESS. All instances are equal and share one
 * hash.
 */
public final class AddedFavorite implements AccessState {

    public static final AddedFavorite instance = new AddedFavorite();
    public static final ErrorType successType = ErrorType.SUCCESS;

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof AddedFavorite;
    }

    @Override
    public ErrorType getType() {
        return successType;
    }

    @Override
    public int hashCode() {
        return -518668238;
    }

    @Override
    public String toString() {
        return "AddedFavorite";
    }
}
