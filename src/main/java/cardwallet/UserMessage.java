/*
 * Carries a message identified either by a user id or by device info; each public constructor sets
 * one of them and leaves the other null.
 */
package cardwallet;

public class UserMessage {
    public final String userId;
    public final MobileInfo mobileInfo;
    public final String message;

    private UserMessage(String userId, String message, MobileInfo mobileInfo) {
        this.userId = userId;
        this.message = message;
        this.mobileInfo = mobileInfo;
    }

    public UserMessage(String userId, String message) {
        this(userId, message, null);
    }

    public UserMessage(MobileInfo mobileInfo, String message) {
        this(null, message, mobileInfo);
    }

}
