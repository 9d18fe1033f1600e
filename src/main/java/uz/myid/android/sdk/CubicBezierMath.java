/*
 * Float math for one coordinate of a cubic Bezier curve: evaluating it, finding its range on [0,
 * 1], and solving for the parameter t where it crosses zero. Every candidate root follows the same
 * rule. A value up to 1.05e-6 outside [0, 1] is clamped into range, and one further out becomes
 * NaN and is dropped. addUnitRoot writes into a caller-supplied array at an offset and returns how
 * many valid roots it added. This lets solveQuadraticRoots and cubicBezierBounds chain calls by
 * advancing the offset by the running count.
 */
package uz.myid.android.sdk;

public abstract class CubicBezierMath {
    // Returns the minimum and maximum of the curve on [0, 1], packed into one long
    public static final long cubicBezierBounds(float p0, float p1, float p2, float p3, float[] roots, int offset) {
        // c12, c22 and c3 are the control values of the curve's derivative, which is a quadratic
        // Bezier. Its zeros in [0, 1] are where the curve can turn.
        float c12 = (p1 - p0) * 3.0f;
        float c22 = (p2 - p1) * 3.0f;
        float c3 = (p3 - p2) * 3.0f;
        int rootCount = solveQuadraticRoots(c12, c22, c3, roots, offset);
        // a and b are the control values of the second derivative, which is a line, and its zero
        // is added as one more candidate. When b equals a, the division gives infinity or NaN, and
        // addUnitRoot rejects it. roots needs room for three entries from offset.
        float a = (c22 - c12) * 2.0f;
        float b = (c3 - c22) * 2.0f;
        int zeros = rootCount + findRootsInUnitRange(-a / (b - a), roots, offset + rootCount);
        // The end values always belong to the range, so min and max start from them before the
        // interior candidates are evaluated.
        float min = Math.min(p0, p3);
        float max = Math.max(p0, p3);

        for(int i = 0; i < zeros; ++i) {
            float t = roots[offset + i];
            float value = cubicBezierValue(p0, p1, p2, p3, t);
            min = Math.min(min, value);
            max = Math.max(max, value);
        }

        return FloatPairs.pack(min, max);
    }

    /**
     * Computes 3t((p0 - p1 + 1/3)t² + (p1 - 2p0)t + p0) in Horner form. That is a cubic Bezier
     * with end values 0 and 1 and inner control values p0 and p1, so t = 0 gives 0 and t = 1 gives
     * 1.
     */
    public static final float cubicBezierDerivative(float p0, float p1, float t) {
        return (((p0 - p1 + 0.33333334F) * t + (p1 - 2.0F * p0)) * t + p0) * 3.0F * t;
    }

    /**
     * Horner form of the cubic Bezier with control values p0 to p3. t = 0 gives p0 and t = 1 gives
     * p3.
     */
    public static final float cubicBezierValue(float p0, float p1, float p2, float p3, float t) {
        return (((p3 + (p1 - p2) * 3.0F - p0) * t + (p2 - 2.0F * p1 + p0) * 3.0F) * t + (p1 - p0) * 3.0F) * t + p0;
    }

    /**
     * Applies the addUnitRoot rule to a single value.
     */
    public static final int findRootsInUnitRange(float root, float[] roots, int offset) {
        return addUnitRoot(root, roots, offset);
    }

    // Finds a root in [0, 1] of the cubic given by the Bezier control values, or NaN if there is none
    public static final float solveCubicBezierT(float p0, float p1, float p2, float p3) {
        // The control values are rewritten as power-basis coefficients, cubic·t³ + quadratic·t² +
        // linear·t + start, and evaluated in double.
        double start = p0;
        double quadratic = (start - p1 * 2.0 + p2) * 3.0;
        double linear = (p1 - p0) * 3.0;
        double cubic = -p0 + (p1 - p2) * 3.0 + p3;
        double cubicAbs = Math.abs(cubic - 0.0);
        float clamped = 1.0F;
        float nonNegative = 0.0F;
        // Coefficients under 1e-7 in magnitude count as zero, which drops the problem to a
        // quadratic and then to a linear equation. For example, control values -1, -1/3, 1/3, 1
        // give cubic and quadratic near zero and linear 2, so the root is 0.5.
        if (cubicAbs < 1e-07) {
            if (Math.abs(quadratic - 0.0) < 1e-07) {
                if (Math.abs(linear - 0.0) < 1e-07) {
                    return Float.NaN;
                }
                float root = (float) (-start / linear);
                if (!(root < 0.0F)) {
                    nonNegative = root;
                }
                if (!(nonNegative > 1.0F)) {
                    clamped = nonNegative;
                }
                if (Math.abs(clamped - root) > 1.05e-06F) {
                    return Float.NaN;
                }
                return clamped;
            }
            // If the quadratic's discriminant is negative, sqrt is NaN, both candidates stay NaN,
            // and NaN is returned. The candidate with +sqrt is tried first.
            double sqrt = Math.sqrt(linear * linear - 4.0 * quadratic * start);
            double denominator = quadratic * 2.0;
            float root = (float) ((sqrt - linear) / denominator);
            float unitRoot;
            if (root < 0.0F) {
                unitRoot = 0.0F;
            } else {
                unitRoot = root;
            }
            if (unitRoot > 1.0F) {
                unitRoot = 1.0F;
            }
            if (Math.abs(unitRoot - root) > 1.05e-06F) {
                unitRoot = Float.NaN;
            }
            if (!Float.isNaN(unitRoot)) {
                return unitRoot;
            }
            float otherRoot = (float) ((-linear - sqrt) / denominator);
            if (!(otherRoot < 0.0F)) {
                nonNegative = otherRoot;
            }
            if (!(nonNegative > 1.0F)) {
                clamped = nonNegative;
            }
            if (Math.abs(clamped - otherRoot) > 1.05e-06F) {
                return Float.NaN;
            }
            return clamped;
        }
        // Cardano's method on the monic cubic t³ + a·t² + b·t + start/cubic. Here r is the negated
        // usual R, which is why the formulas below carry opposite signs.
        double a = quadratic / cubic;
        double b = linear / cubic;
        double q = (b * 3.0 - a * a) / 9.0;
        double r = (2.0 * a * a * a - 9.0 * a * b + start / cubic * 27.0) / 54.0;
        double qCubed = q * q * q;
        double discriminant = r * r + qCubed;
        double shift = a / 3.0;
        // A negative discriminant means three real roots, given by 2√(-q)·cos((θ + 2πk)/3) - a/3.
        // They are tried for k = 0, 1, 2 in that order, and the first one in [0, 1] wins. cosine
        // is clamped to [-1, 1] so rounding cannot make acos return NaN.
        if (discriminant < 0.0) {
            double sqrt = Math.sqrt(-qCubed);
            double cosine = -r / sqrt;
            if (cosine < -1.0) {
                cosine = -1.0;
            }
            double theta = Math.acos(cosine > 1.0 ? 1.0 : cosine);
            double amplitude = MathExt.cbrt((float) sqrt) * 2.0F;
            float root = (float) (Math.cos(theta / 3.0) * amplitude - shift);
            float unitRoot;
            if (root < 0.0F) {
                unitRoot = 0.0F;
            } else {
                unitRoot = root;
            }
            if (unitRoot > 1.0F) {
                unitRoot = 1.0F;
            }
            if (Math.abs(unitRoot - root) > 1.05e-06F) {
                unitRoot = Float.NaN;
            }
            if (!Float.isNaN(unitRoot)) {
                return unitRoot;
            }
            float secondRoot = (float) (Math.cos((6.283185307179586 + theta) / 3.0) * amplitude - shift);
            float secondUnitRoot;
            if (secondRoot < 0.0F) {
                secondUnitRoot = 0.0F;
            } else {
                secondUnitRoot = secondRoot;
            }
            if (secondUnitRoot > 1.0F) {
                secondUnitRoot = 1.0F;
            }
            if (Math.abs(secondUnitRoot - secondRoot) > 1.05e-06F) {
                secondUnitRoot = Float.NaN;
            }
            if (!Float.isNaN(secondUnitRoot)) {
                return secondUnitRoot;
            }
            float thirdRoot = (float) (amplitude * Math.cos((theta + 12.566370614359172) / 3.0) - shift);
            if (!(thirdRoot < 0.0F)) {
                nonNegative = thirdRoot;
            }
            if (!(nonNegative > 1.0F)) {
                clamped = nonNegative;
            }
            if (Math.abs(clamped - thirdRoot) > 1.05e-06F) {
                return Float.NaN;
            }
            return clamped;
        }
        // A zero discriminant gives a double root, and the two distinct values are tried in turn.
        if (discriminant == 0.0) {
            float negCbrtR = -MathExt.cbrt((float) r);
            float shiftF = (float) shift;
            float root = 2.0F * negCbrtR - shiftF;
            float unitRoot;
            if (root < 0.0F) {
                unitRoot = 0.0F;
            } else {
                unitRoot = root;
            }
            if (unitRoot > 1.0F) {
                unitRoot = 1.0F;
            }
            if (Math.abs(unitRoot - root) > 1.05e-06F) {
                unitRoot = Float.NaN;
            }
            if (!Float.isNaN(unitRoot)) {
                return unitRoot;
            }
            float otherRoot = -negCbrtR - shiftF;
            if (!(otherRoot < 0.0F)) {
                nonNegative = otherRoot;
            }
            if (!(nonNegative > 1.0F)) {
                clamped = nonNegative;
            }
            if (Math.abs(clamped - otherRoot) > 1.05e-06F) {
                return Float.NaN;
            }
            return clamped;
        }
        // A positive discriminant leaves one real root, cbrt(-r + √D) - cbrt(r + √D) - a/3.
        double sqrt = Math.sqrt(discriminant);
        float root = (float) (MathExt.cbrt((float) (-r + sqrt)) - MathExt.cbrt((float) (r + sqrt)) - shift);
        if (!(root < 0.0F)) {
            nonNegative = root;
        }
        if (!(nonNegative > 1.0F)) {
            clamped = nonNegative;
        }
        if (Math.abs(clamped - root) > 1.05e-06F) {
            return Float.NaN;
        }
        return clamped;
    }

    /**
     * Treats a, b and c as the control values of a quadratic Bezier. When a - 2b + c is zero, the
     * curve is linear with root (2b - c)/(2b - 2c); if b == c as well, the curve is constant and
     * has no root. For example, a = -1, b = 0, c = 1 gives 0.5.
     */
    public static final int solveQuadraticRoots(float a, float b, float c, float[] roots, int offset) {
        double da = a;
        double db = b;
        double dc = c;
        double c1 = db * 2.0;
        double denominator = da - c1 + dc;
        if (denominator == 0.0) {
            return !(db == dc) ? addUnitRoot((float)((c1 - dc) / (c1 - dc * 2.0)), roots, offset) : 0;
        } else {
            // The roots are (a - b ± √(b² - ac)) / (a - 2b + c). A negative radicand yields NaN
            // and adds nothing.
            double sqrt = -Math.sqrt(db * db - dc * da);
            double c2 = -da + db;
            int count = addUnitRoot((float)(-(sqrt + c2) / denominator), roots, offset);
            count += addUnitRoot((float)((sqrt - c2) / denominator), roots, offset + count);
            // Two roots are sorted ascending, and exact duplicates collapse into one. For example,
            // a = 1, b = -1, c = 1 gives 0.5 twice and returns count 1.
            if (count > 1) {
                float tmp = roots[offset];
                float x = roots[offset + 1];
                if (tmp > x) {
                    roots[offset] = x;
                    roots[offset + 1] = tmp;
                } else if (tmp == x) {
                    --count;
                }
            }

            return count;
        }
    }

    /**
     * roots[offset] is written even when the value is rejected, so a NaN left there is overwritten
     * by the next root placed at offset + count. For example, -5e-7 is stored as 0 and counts,
     * while 1.1 becomes NaN and does not.
     */
    public static final int addUnitRoot(float root, float[] roots, int offset) {
        float x = 0.0F;
        float v = root < 0.0F ? 0.0F : root;
        v = v > 1.0F ? 1.0F : v;
        v = Math.abs(v - root) > 1.05E-6F ? Float.NaN : v;
        roots[offset] = v;
        if (!Float.isNaN(v)) {
            x = 1.0F;
        }

        return (int)x;
    }
}
