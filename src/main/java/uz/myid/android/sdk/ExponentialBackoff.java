/*
 * Produces growing retry delays of minDelay times multiplier to the power of the attempt count.
 * The result is optionally shifted by random jitter, then clamped to the range from minDelay to
 * maxDelay. Each nextDelay call advances the attempt, and reset starts the sequence over.
 */
package uz.myid.android.sdk;

import java.math.BigDecimal;
import java.math.BigInteger;

public class ExponentialBackoff {

    public long minDelay = 100L;
    public long maxDelay = 10000L;
    public double jitter;
    public int multiplier = 2;
    public int attempt;

    public ExponentialBackoff() {
    }


    /**
     * BigInteger keeps large powers from overflowing before the clamp. With defaults, attempts 0
     * to 6 give 100, 200, 400, 800, 1600, 3200 and 6400, and attempt 7 gives 12800, which is
     * capped at 10000.
     */
    public long nextDelay() {
        BigInteger val = BigInteger.valueOf(minDelay)
                .multiply(BigInteger.valueOf(multiplier).pow(attempt++));

        if (jitter != 0) {
            double rand = Math.random();
            BigInteger delta = BigDecimal.valueOf(rand).multiply(BigDecimal.valueOf(jitter))
                    .multiply(new BigDecimal(val))
                    .toBigInteger();
            // The sign comes from the parity of rand's first decimal digit: 0.25 gives 2 and
            // subtracts, while 0.37 gives 3 and adds.
            if (((int) Math.floor(rand * 10) & 1) == 0) {
                val = val.subtract(delta);
            } else {
                val = val.add(delta);
            }
        }

        // The upper cap is applied before the lower bound, so if minDelay exceeds maxDelay the
        // result is minDelay.
        val = val.min(BigInteger.valueOf(maxDelay));
        val = val.max(BigInteger.valueOf(minDelay));

        return val.longValue();
    }

    public int getAttempt() {
        return attempt;
    }


    public void reset() {
        attempt = 0;
    }


    public ExponentialBackoff setMinDelay(long minDelay) {
        this.minDelay = minDelay;
        return this;
    }


    public ExponentialBackoff setMaxDelay(long maxDelay) {
        this.maxDelay = maxDelay;
        return this;
    }


    public ExponentialBackoff setJitter(double jitter) {

        // Accepts values from 0 up to but excluding 1, and 0 turns jitter off.
        if (jitter >= 0.0 && jitter < 1.0) {
            this.jitter = jitter;
            return this;
        }

        unnamed.Checks.fail("jitter must be between 0 and 1");
        return null;
    }
}
