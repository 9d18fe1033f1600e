/*
 * Describes a session as a lifecycle State plus an optional SessionError with a code and a cause.
 * The static factories build SessionStateImpl and SessionErrorImpl, and pass null when no error or
 * cause is given.
 */
package uz.myid.android.sdk;

public abstract class SessionState {

    public static abstract class SessionError {
        public static SessionError ofCode(int code) {
            return ofCodeWithCause(code, null);
        }

        public static SessionError ofCodeWithCause(int code, Throwable cause) {
            return new SessionErrorImpl(code, cause);
        }

        public abstract Throwable getCause();

        public abstract int getCode();
    }

    public enum State {
        /**
         * The constants are listed in lifecycle order, from waiting to open through to closed.
         */
        PENDING_OPEN,
        OPENING,
        OPEN,
        CLOSING,
        CLOSED
    }

    public abstract SessionError getError();

    public abstract State getState();

    public static SessionState create(State state) {
        return create(state, null);
    }

    public static SessionState create(State state, SessionError sessionError) {
        return new SessionStateImpl(state, sessionError);
    }
}
