package cardwallet;

/**
 * The SDK's logger; its logging calls are not in the code, only the references to it.
 */
public class ServiceConfig {
}
