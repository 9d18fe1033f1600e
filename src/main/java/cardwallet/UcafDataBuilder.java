/*
 * Fluent wrapper that fills a TlvBuilder, ignoring some values outside accepted ranges, and fills
 * in defaults when build is called. Each call to build returns the same wrapped builder rather
 * than a fresh one.
 */
package cardwallet;

import java.security.SecureRandom;

public class UcafDataBuilder {

    private boolean ucafSet = false;

    private final TlvBuilder builder = new TlvBuilder();

    public TlvBuilder build() {
        // Zero counts as unset and is replaced by a random int, which may be negative.
        // withUnpredictableNumber ignores values of zero or below, so this default applies unless
        // a positive value was given.
        if (builder.getUnpredictableNumber() == 0) {
            builder.setUnpredictableNumber(new SecureRandom().nextInt());
        }
        // The data type defaults to UCAF only if withDataType was never called.
        if (!ucafSet) {
            withDataType(DataType.UCAF);
        }
        return builder;
    }

    public UcafDataBuilder withAmount(long amount) {
        // A zero or negative amount leaves the builder's amount as it was.
        if (amount > 0L) {
            this.builder.setAmount(amount);
        }
        return this;
    }

    public UcafDataBuilder withUnpredictableNumber(long unpredictableNumber) {
        if (unpredictableNumber > 0L) {
            this.builder.setUnpredictableNumber(unpredictableNumber);
        }
        return this;
    }

    public UcafDataBuilder withFormatCode(char formatCode) {
        this.builder.setFormatCode(formatCode);
        return this;
    }

    /**
     * The int is narrowed to its low 16 bits; for example, 65 becomes 'A'.
     */
    public UcafDataBuilder withFormatCodeInt(int formatCode) {
        return withFormatCode((char) formatCode);
    }

    public UcafDataBuilder withDataType(DataType value) {
        this.builder.setDataType(value);
        this.ucafSet = true;
        return this;
    }

    public UcafDataBuilder withCounter(long counter) {
        this.builder.setCounter(counter);
        return this;
    }

    public UcafDataBuilder withPaymentContext(PaymentContext paymentContext) {
        this.builder.setPaymentContext(paymentContext);
        return this;
    }

    public UcafDataBuilder withFlag(byte flag) {
        this.builder.setFlag(flag);
        return this;
    }

    public UcafDataBuilder withCharIfValid(char param) {
        // Only char codes from 1 to 999 are stored; any other value is silently ignored.
        if (param > 0 && param < 1000) {
            this.builder.setCharValue(param);
        }
        return this;
    }

}
