package uz.myid.android.sdk;

/**
 * Singleton state: equals matches any UserRemovedState, and hashCode is constant, so all instances
 * compare alike.
 */
public final class UserRemovedState implements AccessState {
    public static final UserRemovedState INSTANCE = new UserRemovedState();
    public static final ErrorType type = ErrorType.ERROR;

    @Override
    public ErrorType getType() {
        return type;
    }

    public String toString() {
        return "UserRemoved";
    }

    public int hashCode() {
        return 438402488;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserRemovedState)) {
            return false;
        }
        return true;
    }
}
