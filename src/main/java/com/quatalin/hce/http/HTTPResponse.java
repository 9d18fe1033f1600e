/*
 * Immutable pairing of an HTTP status code with the raw body bytes, validated once in the
 * constructor. toString builds a summary from decoded text fragments, the status code and the body
 * length, ending in a closing brace.
 */
package com.quatalin.hce.http;

import com.quatalin.hce.dao.SequenceDecoder;
import com.quatalin.hce.internal.card.StringDecryptor;

public class HTTPResponse {
    /**
     * The status constant that callers compare against getStatusCode.
     */
    public static final int HTTP_OK = 200;

    private final byte[] content;
    private final int statusCode;

    public HTTPResponse(int statusCode, byte[] content) {
        // Only 100 to 599 inclusive is accepted, so 200 and 599 pass while 99 and 600 throw
        // IllegalArgumentException with the rejected code in its message.
        if (statusCode < 100 || statusCode > 599) {
            int seed;
            int seed1;
            throw new IllegalArgumentException(SequenceDecoder.subSequence((seed = SequenceDecoder.subSequence()) * 3 % seed == 0 ? "" : SequenceDecoder.subSequence("", 36), 6) + statusCode + SequenceDecoder.subSequence((seed1 = SequenceDecoder.subSequence()) * 4 % seed1 != 0 ? SequenceDecoder.subSequence("", 80) : "", 119));
        }
        // A null body is rejected but an empty array is allowed, so getContent never returns null.
        if (content == null) {
            int seed;
            throw new IllegalArgumentException(SequenceDecoder.subSequence((seed = SequenceDecoder.subSequence()) * 2 % seed != 0 ? StringDecryptor.decrypt(69, "") : "", 1363));
        }
        this.statusCode = statusCode;
        this.content = content;
    }

    /**
     * Returns the stored array itself, so changes a caller makes to it show up in this response.
     */
    public byte[] getContent() {
        return this.content;
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        int flag = Integer.parseInt("");
        int seed = 1;
        int factor;
        int divisor;
        int multiplier;
        if (flag != 0) {
            factor = 1;
            divisor = 1;
            multiplier = 1;
        } else {
            factor = SequenceDecoder.subSequence();
            multiplier = 2;
            divisor = factor;
        }
        String prefix;
        if (factor * multiplier % divisor == 0) {
            prefix = "";
        } else {
            prefix = SequenceDecoder.subSequence("", 7);
        }
        builder.append(Integer.parseInt("") == 0 ? SequenceDecoder.subSequence(prefix, 94) : prefix);
        int code = this.statusCode;
        if (Integer.parseInt("") == 0) {
            // The status code goes in after the leading text fragment.
            builder.append(code);
            seed = SequenceDecoder.subSequence();
            code = seed;
        }
        String separator;
        if (seed * 5 % code != 0) {
            separator = StringDecryptor.decrypt(90, "");
        } else {
            separator = "";
        }
        // Only the body length is shown, never the body bytes, so the text stays short for any
        // body size.
        return builder.append(Integer.parseInt("") == 0 ? SequenceDecoder.subSequence(separator, 407) : separator)
                .append(this.content.length).append('}').toString();
    }
}
