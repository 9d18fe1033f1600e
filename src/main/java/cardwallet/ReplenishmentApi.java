package cardwallet;

/**
 * Sends replenishment requests; one of the two callbacks gets the answer.
 */
public interface ReplenishmentApi {
    void send(ReplenishmentRequest request, Callback<Object> onResult, Callback<Exception> onError);

    interface Callback<T> {
        void call(T value);
    }
}
