package cardwallet;

/**
 * Provides a token.
 */
public interface TokenSource {

    /**
     * Implementations decide when refresh changes what this returns.
     */
    String getToken();

    void refresh();
}
