package cardwallet;

/**
 * Base for commands that produce a {@link CardDataPayload}.
 */
public abstract class BaseCardCommand extends Storage2 {

    public BaseCardCommand(ServiceConfig serviceConfig) {
        super(serviceConfig);
    }

    /**
     * Subclasses supply the payload that this command yields.
     */
    public abstract CardDataPayload getResult();
}
