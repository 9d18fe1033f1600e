/*
 * Defines two singleton events a wallet screen can emit, one to open the add-card screen and one
 * to open the personalize screen. Each class has one shared INSTANCE, counts any object of its own
 * type as equal, and returns a fixed hash code and its own class name as text.
 */
package uz.click.evo.ui.auth.wallet;

public interface WalletScreenEvent {

    public static final class AddCardScreenOpen implements WalletScreenEvent {
        public static final AddCardScreenOpen INSTANCE = new AddCardScreenOpen();

        public boolean equals(Object other) {
            // A different object is still equal if it has the same class, so a second instance
            // would match INSTANCE.
            if (this != other) {
                return (other instanceof AddCardScreenOpen) && true;
            }
            return true;
        }

        public int hashCode() {
            return 822321784;
        }

        public String toString() {
            return "AddCardScreenOpen";
        }
    }

    public static final class PersonalizeScreenOpen implements WalletScreenEvent {
        public static final PersonalizeScreenOpen INSTANCE = new PersonalizeScreenOpen();

        public boolean equals(Object other) {
            if (this != other) {
                return (other instanceof PersonalizeScreenOpen) && true;
            }
            return true;
        }

        public int hashCode() {
            return -1024883205;
        }

        public String toString() {
            return "PersonalizeScreenOpen";
        }
    }
}
