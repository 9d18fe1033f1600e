/*
 * A closed set of five choices a confirmation can end with, each a stateless singleton held in its
 * INSTANCE field.
 */
package uz.click.evo.ui.confirmation;

public interface ConfirmationOption {
    public static final class AcceptOption implements ConfirmationOption {
        /**
         * Holds no data, so callers can compare choices by identity or instanceof.
         */
        public static final AcceptOption INSTANCE = new AcceptOption();
    }

    public static final class DeclineOption implements ConfirmationOption {
        public static final DeclineOption INSTANCE = new DeclineOption();
    }

    public static final class DismissOption implements ConfirmationOption {
        public static final DismissOption INSTANCE = new DismissOption();
    }

    public static final class RetryOption implements ConfirmationOption {
        public static final RetryOption INSTANCE = new RetryOption();
    }

    public static final class SkipOption implements ConfirmationOption {
        public static final SkipOption INSTANCE = new SkipOption();
    }
}
