/*
 * binomialCoefficient computes n choose k in int arithmetic. countSequences walks the bins of a
 * count sequence and, for each smaller count an earlier bin could hold, adds the ways to fill the
 * remaining bins, minus ways excluded by nbBalls and the initial-bin flag.
 */
package uz.myid.android.sdk;

public abstract class Combinatorics {
    public static int binomialCoefficient(int n, int k) {
        int iterationsLeft = n - k;
        int iterationsRight = k;
        // The larger of k and n-k becomes the stopping point, so only min(k, n-k) factors are
        // multiplied.
        if (iterationsLeft <= iterationsRight) {
            int smaller = iterationsLeft;
            iterationsLeft = iterationsRight;
            iterationsRight = smaller;
        }
        int result = 1;
        int p_iteration = 1;
        for (int i = n; i > iterationsLeft; i--) {
            // Dividing right after each multiply keeps the value exact, since after t steps it
            // equals n choose t. For C(5,2): 5/1 = 5, then 20/2 = 10.
            result *= i;
            if (p_iteration <= iterationsRight) {
                result /= p_iteration;
                p_iteration++;
            }
        }
        while (p_iteration <= iterationsRight) {
            result /= p_iteration;
            p_iteration++;
        }
        return result;
    }

    public static int countSequences(int[] maxNbBallsPerBin, int nbBalls, boolean disallowInitialEmptyBin) {
        int totalBalls = 0;
        for (int nbBall : maxNbBallsPerBin) {
            totalBalls += nbBall;
        }
        int nbBins = maxNbBallsPerBin.length;
        int bin = 0;
        int summedSequenceLength = 0;
        int fullBinsMask = 0;
        while (true) {
            int lastBin = nbBins - 1;
            if (bin >= lastBin) {
                // The last bin's count is fixed by the remaining total, so it adds nothing; an
                // empty array returns 0.
                return summedSequenceLength;
            }
            int binBit = 1 << bin;
            fullBinsMask |= binBit;
            int prevBallsInBinNb = 1;
            while (prevBallsInBinNb < maxNbBallsPerBin[bin]) {
                int ballsRemaining = totalBalls - prevBallsInBinNb;
                int nbBinsRemaining = nbBins - bin;
                int binsPossibleRemaining = nbBinsRemaining - 2;
                // Stars and bars: the ways to split ballsRemaining into nbBinsRemaining-1 positive
                // counts.
                int nbSequencesToCount = binomialCoefficient(ballsRemaining - 1, binsPossibleRemaining);
                // The mask keeps the bit of any bin whose count is 1, because its loop never runs
                // to clear it. It keeps the current bin's bit only on that bin's first count.
                if (disallowInitialEmptyBin && fullBinsMask == 0) {
                    int upperBound = nbBinsRemaining - 1;
                    if (ballsRemaining - upperBound >= upperBound) {
                        nbSequencesToCount -= binomialCoefficient(ballsRemaining - nbBinsRemaining, binsPossibleRemaining);
                    }
                }
                if (nbBinsRemaining - 1 > 1) {
                    int excludedSequences = 0;
                    for (int j = ballsRemaining - binsPossibleRemaining; j > nbBalls; j--) {
                        excludedSequences += binomialCoefficient(ballsRemaining - j - 1, nbBinsRemaining - 3);
                    }
                    nbSequencesToCount -= excludedSequences * (lastBin - bin);
                } else if (ballsRemaining > nbBalls) {
                    nbSequencesToCount--;
                }
                summedSequenceLength += nbSequencesToCount;
                prevBallsInBinNb++;
                fullBinsMask &= ~binBit;
            }
            // After the loop, prevBallsInBinNb equals the bin's count, or 1 when the count is 0.
            totalBalls -= prevBallsInBinNb;
            bin++;
        }
    }
}
