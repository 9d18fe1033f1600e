/*
 * Builds a piecewise curve over ordered stops, where each interval holds one segment per x/y pair,
 * and samples it as positions or as slopes. A segment is a quarter ellipse joining its two points,
 * or a straight line when its mode asks for one or the points nearly share an axis. Arc segments
 * precompute a table from arc-length fraction to angle, so evaluation moves at constant speed
 * along the arc. Both samplers take the first interval whose end stop is at or past x and write
 * one x/y pair per segment into the caller's array.
 */
package uz.myid.android.sdk;

public final class CurveInterpolator {
    public final boolean monotonic;
    /**
     * Indexed [interval][pair]: one row per gap between consecutive stops, one segment per x/y
     * pair of values.
     */
    public final CurveSegment[][] segments;

    /**
     * stops and curveValues run in parallel, one value row per stop, so stops.length - 1 intervals
     * are built and segmentStops needs one code per interval. Code 0 makes straight lines (mode
     * 3), 1 and 2 fix the arc direction, 3 takes the direction opposite the last one chosen by 1,
     * 2 or 3 (starting with 2), 4 and 5 pass through, and any other code keeps the previous
     * interval's mode.
     */
    public CurveInterpolator(int[] segmentStops, float[] stops, float[][] curveValues) {
        monotonic = true;
        int segmentCount = stops.length - 1;
        CurveSegment[][] rows = new CurveSegment[segmentCount][];
        int previousMode = 1;
        int mode = 1;
        int next;
        for (int index = 0; index < segmentCount; index = next) {
            int arcMode = segmentStops[index];
            int candidate = 3;
            if (arcMode != 0) {
                if (arcMode != 1) {
                    if (arcMode != 2) {
                        if (arcMode != 3) {
                            candidate = 4;
                            if (arcMode != 4) {
                                candidate = 5;
                                if (arcMode == 5) {
                                    mode = candidate;
                                }
                            } else {
                                mode = candidate;
                            }
                        } else {
                            // Mode 3 alternates between the two arc directions
                            if (previousMode != 1) {
                                previousMode = 1;
                            } else {
                                previousMode = 2;
                            }
                            mode = previousMode;
                        }
                    } else {
                        previousMode = 2;
                        mode = previousMode;
                    }
                } else {
                    previousMode = 1;
                    mode = previousMode;
                }
            } else {
                mode = candidate;
            }
            float[] startValues = curveValues[index];
            next = index + 1;
            float[] endValues = curveValues[next];
            float startStop = stops[index];
            float endStop = stops[next];
            // One segment per value pair: a row of 4 values gives 2 segments, built from indices
            // 0/1 and 2/3 of the start and end rows.
            int half = startValues.length / 2;
            int count = startValues.length % 2 + half;
            CurveSegment[] row = new CurveSegment[count];
            for (int column = 0; column < count; column++) {
                int xIndex = column * 2;
                int yIndex = xIndex + 1;
                row[column] = new CurveSegment(mode, startStop, endStop, startValues[xIndex], startValues[yIndex],
                        endValues[xIndex], endValues[yIndex]);
            }
            rows[index] = row;
        }
        segments = rows;
    }

    /**
     * Writes positions as x/y pairs, one pair per segment column; the loop bound length - 1 leaves
     * a trailing odd slot untouched. The first row's x0 and the last row's x1 bound the curve, so
     * at least one interval must exist.
     */
    public final void interpolate(float x, float[] result) {
        CurveSegment[][] segments = this.segments;
        int lastIndex = segments.length - 1;
        int outIndex = 0;
        float start = segments[0][0].getX0();
        float end = segments[lastIndex][0].getX1();
        int length = result.length;
        if (monotonic) {
            if (x < start || x > end) {
                // Extrapolate linearly from the nearest end of the curve
                if (x > end) {
                    // Past the end, offsets are measured from the last stop using the last row;
                    // before the start, row 0 is used and the offset from the first stop is
                    // negative.
                    start = end;
                } else {
                    lastIndex = 0;
                }
                float offset = x - start;
                int column = 0;
                while (outIndex < length - 1) {
                    CurveSegment segment = segments[lastIndex][column];
                    if (segment.isDegenerate) {
                        // Line segments store their slope in centerX/centerY: for a segment over
                        // stops 0..1 from (0,0) to (2,4), x = 1.5 gives 2 + 2*0.5 = 3 and 4 +
                        // 4*0.5 = 6.
                        result[outIndex] = segment.getXAt(start) + segment.centerX * offset;
                        result[outIndex + 1] = segment.getYAt(start) + segment.centerY * offset;
                    } else {
                        // Sets the angle at the boundary stop so the position and tangent there
                        // can be read; tangent times offset continues the arc in a straight line.
                        segment.invoke(start);
                        result[outIndex] = segment.centerX + segment.radiusX * CurveSegment.sinAngleOf(segment)
                                + segment.getDerivativeX() * offset;
                        result[outIndex + 1] = segment.centerY + segment.radiusY * CurveSegment.cosAngleOf(segment)
                                + segment.getDerivativeY() * offset;
                    }
                    outIndex += 2;
                    column++;
                }
                return;
            }
        } else {
            x = Math.min(Math.max(x, start), end);
        }
        int rowCount = segments.length;
        boolean found = false;
        // Rows are scanned in stop order, so with ascending stops the first row whose end stop is
        // at or past x is the interval holding x. All columns in a row share that end stop, so
        // they are written together before the break.
        for (int row = 0; row < rowCount; row++) {
            int out = 0;
            int column = 0;
            while (out < length - 1) {
                CurveSegment segment = segments[row][column];
                if (x <= segment.getX1()) {
                    if (segment.isDegenerate) {
                        result[out] = segment.getXAt(x);
                        result[out + 1] = segment.getYAt(x);
                    } else {
                        segment.invoke(x);
                        result[out] = segment.centerX + segment.radiusX * CurveSegment.sinAngleOf(segment);
                        result[out + 1] = segment.centerY + segment.radiusY * CurveSegment.cosAngleOf(segment);
                    }
                    found = true;
                }
                out += 2;
                column++;
            }
            if (found) {
                break;
            }
        }
    }

    /**
     * Writes slopes, not positions: x is clamped to the first and last stops, then each segment of
     * the containing interval yields its change in x and y per unit of stop. Line segments give
     * their stored constant slope; arcs give their tangent scaled to constant speed.
     */
    public final void interpolateClamped(float x, float[] result) {
        CurveSegment[][] segments = this.segments;
        float start = segments[0][0].getX0();
        float clamped = segments[segments.length - 1][0].getX1();
        if (x < start) {
            x = start;
        }
        // clamped starts as the last stop and is replaced by x unless x lies beyond it.
        if (!(x > clamped)) {
            clamped = x;
        }
        int length = result.length;
        int rowCount = segments.length;
        boolean found = false;
        for (int row = 0; row < rowCount; row++) {
            int out = 0;
            int column = 0;
            while (out < length - 1) {
                CurveSegment segment = segments[row][column];
                if (clamped <= segment.getX1()) {
                    if (segment.isDegenerate) {
                        result[out] = segment.centerX;
                        result[out + 1] = segment.centerY;
                    } else {
                        segment.invoke(clamped);
                        result[out] = segment.getDerivativeX();
                        result[out + 1] = segment.getDerivativeY();
                    }
                    found = true;
                }
                out += 2;
                column++;
            }
            if (found) {
                break;
            }
        }
    }

    /**
     * One quarter-ellipse or straight piece from (startX, startY) at stop x0 to (endX, endY) at
     * stop x1.
     */
    public static final class CurveSegment {
        /**
         * Hold the angle from the latest invoke call; position and derivative reads give values
         * for that call's x, so invoke must run first for the x wanted.
         */
        public float sinAngle;
        public float cosAngle;
        public final float x0;
        public final float x1;
        public final float startX;
        public final float startY;
        public final float endX;
        public final float endY;
        /**
         * -1 for flipped arcs, +1 otherwise; invoke uses it to measure progress from x1 instead of
         * x0, and the derivatives use it to orient the tangent.
         */
        public final float sign;
        public final float oneOverRange;
        public final float[] seg2len;
        public final float radiusX;
        public final float radiusY;
        /**
         * For arcs these are the ellipse centre; for degenerate segments they hold the constant
         * slopes dx/(x1-x0) and dy/(x1-x0) instead.
         */
        public final float centerX;
        public final float centerY;
        /**
         * Distance travelled along the segment per unit of stop, i.e. arcLength / (x1 - x0).
         */
        public final float arcVelocity;
        public float arcLength;
        public final boolean isDegenerate;

        public CurveSegment(int curveType, float x0, float x1, float startX, float startY, float endX, float endY) {
            this.x0 = x0;
            this.x1 = x1;
            this.startX = startX;
            this.startY = startY;
            this.endX = endX;
            this.endY = endY;
            float dx = endX - startX;
            float dy = endY - startY;
            boolean linear = false;
            boolean degenerate = true;
            boolean flipped;
            // flipped is true for mode 1, for mode 4 when dy > 0, and for mode 5 when dy < 0;
            // modes 2 and 3 never flip.
            if (curveType != 1 && (curveType != 4 ? curveType != 5 || !(dy < 0.0F) : !(dy > 0.0F))) {
                flipped = false;
            } else {
                flipped = true;
            }
            sign = flipped ? -1.0F : 1.0F;
            oneOverRange = 1.0F / (x1 - x0);
            seg2len = new float[101];
            if (curveType == 3) {
                linear = true;
            }
            // The straight-line case covers mode 3 and points whose dx or dy is under 0.001, where
            // a quarter ellipse would collapse.
            if (!linear && !(Math.abs(dx) < 0.001F) && !(Math.abs(dy) < 0.001F)) {
                // Example, mode 1 from (0,0) to (10,5): sign -1, radii -10 and 5, centre (10,0).
                // At x0 the angle is pi/2, giving (10-10, 0) = start; at x1 it is 0, giving (10,
                // 0+5) = end.
                radiusX = dx * sign;
                radiusY = dy * -sign;
                centerX = flipped ? endX : startX;
                centerY = flipped ? startY : endY;
                buildLengthTable(startX, startY, endX, endY);
                arcVelocity = arcLength * oneOverRange;
                degenerate = linear;
            } else {
                arcVelocity = (arcLength = (float) Math.hypot(dy, dx)) * oneOverRange;
                centerX = dx * oneOverRange;
                centerY = dy * oneOverRange;
                radiusX = Float.NaN;
                radiusY = Float.NaN;
            }
            isDegenerate = degenerate;
        }

        public static final float cosAngleOf(CurveSegment segment) {
            return segment.cosAngle;
        }

        public static final float sinAngleOf(CurveSegment segment) {
            return segment.sinAngle;
        }

        // Samples a quarter ellipse and fills the normalized arc length lookup table
        public final void buildLengthTable(float fromX, float fromY, float toX, float toY) {
            float width = toX - fromX;
            float height = fromY - toY;
            // The shared buffer from ArcTables sets the sampling density: last + 1 samples
            // spanning 0 to 90 degrees.
            float[] lengths = ArcTables.lengthBuffer();
            int last = lengths.length - 1;
            float lastAsFloat = last;
            float[] table = this.seg2len;
            float total;
            if (1 <= last) {
                // The walk starts at angle 0, point (0, height), and adds each chord length to the
                // running total kept in lengths[step].
                float previousY = height;
                int step = 1;
                total = 0.0F;
                float previousX = 0.0F;
                while (true) {
                    double angle = (float) (step * 90.0 / last * 0.017453292519943295);
                    float sin = (float) Math.sin(angle);
                    float cos = (float) Math.cos(angle);
                    float pointX = sin * width;
                    float pointY = cos * height;
                    total += (float) Math.hypot(pointX - previousX, pointY - previousY);
                    lengths[step] = total;
                    if (step == last) {
                        break;
                    }
                    step++;
                    previousY = pointY;
                    previousX = pointX;
                }
            } else {
                total = 0.0F;
            }
            arcLength = total;
            if (1 <= last) {
                int step = 1;
                while (true) {
                    // Normalizing makes lengths[last] equal 1; total is nonzero here because arcs
                    // need |dx| and |dy| of at least 0.001.
                    lengths[step] /= total;
                    if (step == last) {
                        break;
                    }
                    step++;
                }
            }
            int tableSize = table.length;
            // Inverts the length table: slot s gets the angle fraction (sample index / last) at
            // which the arc has covered s/100 of its length.
            for (int slot = 0; slot < tableSize; slot++) {
                float fraction = slot / 100.0F;
                int position = FloatArrays.binarySearch(lengths, fraction, 0, 0, 6, null);
                if (position >= 0) {
                    table[slot] = position / lastAsFloat;
                } else if (position == -1) {
                    table[slot] = 0.0F;
                } else {
                    // The code takes -position - 2 as the sample just below fraction and -position
                    // - 1 as the one just above, and interpolates linearly between their indices.
                    int insertion = -position;
                    int lower = insertion - 2;
                    float lowerValue = lengths[lower];
                    table[slot] = (lower + (fraction - lowerValue) / (lengths[insertion - 1] - lowerValue)) / lastAsFloat;
                }
            }
        }

        /**
         * Ellipse tangent at the current angle, rescaled to length arcVelocity and oriented by
         * sign, so speed along an arc is the same everywhere; relies on a prior invoke.
         */
        public final float getDerivativeX() {
            float velocityX = radiusX * cosAngle;
            float velocityY = -radiusY * sinAngle;
            float scale = arcVelocity / (float) Math.hypot(velocityX, velocityY);
            return velocityX * sign * scale;
        }

        public final float getDerivativeY() {
            float velocityX = radiusX * cosAngle;
            float velocityY = -radiusY * sinAngle;
            float scale = arcVelocity / (float) Math.hypot(velocityX, velocityY);
            return velocityY * sign * scale;
        }

        public final float getXAt(float x) {
            float progress = (x - x0) * oneOverRange;
            float startX = this.startX;
            return startX + progress * (endX - startX);
        }

        public final float getYAt(float x) {
            float progress = (x - x0) * oneOverRange;
            float startY = this.startY;
            return startY + progress * (this.endY - startY);
        }

        public final float getX0() {
            return x0;
        }

        public final float getX1() {
            return x1;
        }

        /**
         * Reads seg2len with linear interpolation between its two nearest entries; inputs at or
         * past 0 and 1 are pinned, which keeps index + 1 within the 101 entries. Example: 0.255
         * scales to 25.5, mixing entries 25 and 26 equally.
         */
        public final float mapFraction(float x) {
            if (x <= 0.0F) {
                return 0.0F;
            }
            if (x >= 1.0F) {
                return 1.0F;
            }
            float scaled = x * 100.0F;
            int index = (int) scaled;
            float[] table = this.seg2len;
            float lower = table[index];
            return lower + (scaled - index) * (table[index + 1] - lower);
        }

        public final void invoke(float x) {
            // Turns x into a 0..1 fraction of the interval, counted from x1 when sign is -1, maps
            // it through the length table and scales by pi/2 to get the angle.
            double angle = mapFraction((sign == -1.0F ? x1 - x : x - x0) * oneOverRange) * 1.5707964F;
            sinAngle = (float) Math.sin(angle);
            cosAngle = (float) Math.cos(angle);
        }
    }
}
