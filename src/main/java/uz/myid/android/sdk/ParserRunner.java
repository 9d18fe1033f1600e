/*
 * Runs a RequestExecutor over an ApiRequest and returns its ApiResponse. It uses parseStream when
 * the executor is a StreamParser and executeDefault otherwise. parseInput wraps an InputSource in
 * an InputSourceReader-backed ApiRequest first. The executor is reset after every parse, whether
 * it succeeds or fails.
 */
package uz.myid.android.sdk;

import java.util.ArrayList;
import java.util.List;

public class ParserRunner implements ParseEventSource {
    public RequestExecutor parser;
    /**
     * Untyped list that collects listeners registered through addListener.
     */
    public List listeners = new ArrayList();

    public ParserRunner(RequestExecutor parser) {
        this.parser = parser;
    }

    @Override
    public void addListener(ParseListener listener) {
        listeners.add(listener);
    }

    public ApiResponse parse(ApiRequest charStream) {
        ApiResponse result = null;
        // Registered listeners are dropped at the start of each parse.
        listeners.clear();
        try {
            RequestExecutor parser = this.parser;
            if (parser instanceof StreamParser) {
                result = ((StreamParser) parser).parseStream(charStream);
            } else {
                result = parser.executeDefault(charStream);
            }
        } catch (Exception e) {
            // a failed parse is reported to the caller
            throw new RuntimeException(e);
        } finally {
            // Runs on both success and failure, so the executor starts the next parse reset.
            parser.reset();
        }
        return result;
    }

    public ApiResponse parseInput(InputSource input) {
        return parse(toCharStream(input));
    }

    public ApiRequest toCharStream(InputSource input) {
        return new ApiRequest(new InputSourceReader(input));
    }

    public List getListeners() {
        // Returns a copy, so changes made by the caller do not reach the internal list.
        return new ArrayList(listeners);
    }

}
