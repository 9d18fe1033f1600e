/*
 * Myers-style diff over two index ranges of lengths n and m, with item equality given by
 * RangeOperations.canMerge. diff splits ranges around middle snakes, found where forward and
 * backward searches meet, and keeps pending ranges on a work stack instead of recursing. It
 * returns the snakes sorted by position, and applyEdits replays that list as calls into
 * RangeOperations.
 */
package uz.myid.android.sdk;

public abstract class MyersDiff {
    public static final void swapAt(int[] array, int i, int j) {
        swap(array, i, j);
    }

    public static final void swap(int[] array, int i, int j) {
        int c = array[i];
        array[i] = array[j];
        array[j] = c;
    }

    public static final EditList diff(int n, int m, RangeOperations ops) {
        // Sizes the buffers as ceil((n+m)/2); n=3 and m=4 give 4, so 12 ints for snake triples and
        // 16 for range quadruples.
        int maxCommands = ((n + m) + 1) / 2;
        EditList edits = new EditList(maxCommands * 3);
        EditList workStack = new EditList(maxCommands * 4);
        workStack.push(0, n, 0, m);
        // One slot per diagonal, from -maxCommands to maxCommands.
        int[] forwardStack = HalfArrayKt.asArray(new int[(maxCommands * 2) + 1]);
        int[] backwardStack = HalfArrayKt.asArray(new int[(maxCommands * 2) + 1]);
        int[] snake = SnakeUtil.createSnake(new int[5]);
        while (workStack.hasElements()) {
            // Values pop in reverse push order, so findMiddleSnake receives each range as x start,
            // x end, y start, y end, the order in which it was pushed.
            int a1 = workStack.pop();
            int a0 = workStack.pop();
            int b1 = workStack.pop();
            int b0 = workStack.pop();
            if (findMiddleSnake(b0, b1, a0, a1, ops, forwardStack, backwardStack, snake)) {
                // An empty diagonal is not recorded, but the range is still split around it.
                if (Math.min(snake[2] - snake[0], snake[3] - snake[1]) > 0) {
                    SnakeUtil.addSnake(snake, edits);
                }
                // Pushes the part before the snake start and the part after its end; a part with
                // an empty side ends when popped, because findMiddleSnake returns false for it.
                workStack.push(b0, snake[0], a0, snake[1]);
                workStack.push(snake[2], b1, snake[3], a1);
            }
        }
        edits.reverse();
        edits = sortedByPosition(edits, maxCommands * 3);
        // The sentinel (n, m, 0) makes applyEdits handle the items after the last snake.
        edits.add(n, m, 0);
        return edits;
    }

    public static final void applyEdits(EditList edits, RangeOperations ranges) {
        int i = 0;
        int xi = 0;
        int yi = 0;
        while (i < edits.size()) {
            // Each triple is read as snake end x, end y and length, so the snake starts at (x -
            // length, y - length).
            int x0 = edits.get(i);
            int snakeIndex = i + 2;
            int xSnake = x0 - edits.get(snakeIndex);
            int ySnake = edits.get(i + 1) - edits.get(snakeIndex);
            int snakeSize = edits.get(snakeIndex);
            i += 3;
            // Unmatched x positions before the snake go to mergeRange, then unmatched y positions
            // to removeAt, then each matched pair to replaceRange.
            while (xi < xSnake) {
                ranges.mergeRange(yi, xi);
                xi++;
            }
            while (yi < ySnake) {
                ranges.removeAt(yi);
                yi++;
            }
            while (true) {
                int remaining = snakeSize - 1;
                if (snakeSize <= 0) {
                    break;
                }
                ranges.replaceRange(xi, yi);
                xi++;
                yi++;
                snakeSize = remaining;
            }
        }
    }

    private static EditList sortedByPosition(EditList edits, int capacity) {
        int[] values = new int[edits.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = edits.get(i);
        }
        for (int i = 3; i < values.length; i += 3) {
            // Insertion sort of triples by end x that moves all three values together; equal keys
            // keep their order.
            for (int j = i; j > 0 && values[j] < values[j - 3]; j -= 3) {
                swap(values, j, j - 3);
                swap(values, j + 1, j - 2);
                swap(values, j + 2, j - 1);
            }
        }
        EditList sorted = new EditList(capacity);
        for (int i = 0; i + 2 < values.length; i += 3) {
            sorted.add(values[i], values[i + 1], values[i + 2]);
        }
        return sorted;
    }

    public static final void diffAndApply(int n, int m, RangeOperations ranges) {
        applyEdits(diff(n, m, ranges), ranges);
    }

    public static final boolean searchForward(int a0, int a1, int b0, int b1, RangeOperations ranges, int[] forwardStack, int[] backwardStack, int distance, int[] snakeResult) {
        int delta = a1 - a0 - (b1 - b0);
        boolean forwardOdd = (Math.abs(delta) & 1) == 1;
        int minK = -distance;
        for (int k = minK; k <= distance; k += 2) {
            int start;
            int x;
            // At the lower edge the path must come from diagonal k+1, and at the upper edge from
            // k-1. Otherwise it follows the neighbour reaching further in x, with ties going to
            // k-1 (one step right).
            if (k != minK && (k == distance || HalfArrayKt.getFromSecondHalf(forwardStack, k + 1) <= HalfArrayKt.getFromSecondHalf(forwardStack, k - 1))) {
                start = HalfArrayKt.getFromSecondHalf(forwardStack, k - 1);
                x = start + 1;
            } else {
                start = HalfArrayKt.getFromSecondHalf(forwardStack, k + 1);
                x = start;
            }
            int y = b0 + (x - a0) - k;
            // (start, startY) is the point before the single edit step: one row up after a
            // vertical move, the same row after a horizontal one, and unchanged at distance 0.
            int startY = y - ((distance != 0 ? 1 : 0) & (x == start ? 1 : 0));
            while (x < a1 && y < b1 && ranges.canMerge(x, y)) {
                x++;
                y++;
            }
            HalfArrayKt.setInSecondHalf(forwardStack, k, x);
            // With an odd delta the paths can meet only on a forward pass; they overlap when the
            // backward x on the matching diagonal is at or below the forward x.
            if (forwardOdd) {
                int backwardK = delta - k;
                if (backwardK >= minK + 1 && backwardK <= distance - 1 && HalfArrayKt.getFromSecondHalf(backwardStack, backwardK) <= x) {
                    recordSnake(start, startY, x, y, false, snakeResult);
                    return true;
                }
            }
        }
        return false;
    }

    public static final boolean searchBackward(int a0, int a1, int b0, int b1, RangeOperations ranges, int[] forwardStack, int[] backwardStack, int distance, int[] snakeResult) {
        int delta = a1 - a0 - (b1 - b0);
        boolean backwardEven = (delta & 1) == 0;
        int minK = -distance;
        for (int k = minK; k <= distance; k += 2) {
            int start;
            int x;
            if (k != minK && (k == distance || HalfArrayKt.getFromSecondHalf(backwardStack, k + 1) >= HalfArrayKt.getFromSecondHalf(backwardStack, k - 1))) {
                start = HalfArrayKt.getFromSecondHalf(backwardStack, k - 1);
                x = start - 1;
            } else {
                start = HalfArrayKt.getFromSecondHalf(backwardStack, k + 1);
                x = start;
            }
            int y = b1 - (a1 - x - k);
            int endY = ((distance != 0 ? 1 : 0) & (x == start ? 1 : 0)) + y;
            while (x > a0 && y > b0 && ranges.canMerge(x - 1, y - 1)) {
                x--;
                y--;
            }
            HalfArrayKt.setInSecondHalf(backwardStack, k, x);
            // The mirror check for an even delta runs on the backward pass and records the snake
            // from its backward end.
            if (backwardEven) {
                int forwardK = delta - k;
                if (forwardK >= minK && forwardK <= distance && HalfArrayKt.getFromSecondHalf(forwardStack, forwardK) >= x) {
                    recordSnake(x, y, start, endY, true, snakeResult);
                    return true;
                }
            }
        }
        return false;
    }

    public static final void recordSnake(int sx, int sy, int ex, int ey, boolean foundSnake, int[] snakeResult) {
        // Slots hold start x, start y, end x, end y, and 1 when the backward pass found the snake.
        if (snakeResult.length < 5) {
            return;
        }
        snakeResult[0] = sx;
        snakeResult[1] = sy;
        snakeResult[2] = ex;
        snakeResult[3] = ey;
        snakeResult[4] = foundSnake ? 1 : 0;
    }

    public static final boolean findMiddleSnake(int a0, int a1, int b0, int b1, RangeOperations ranges, int[] forwardStack, int[] backwardStack, int[] snakeResult) {
        int alen = a1 - a0;
        int blen = b1 - b0;
        if (alen < 1 || blen < 1) {
            return false;
        }
        int maxCommands = ((alen + blen) + 1) / 2;
        // Seeds slot k=1 so the distance-0 pass, which reads diagonal k+1, starts at the range
        // corners.
        HalfArrayKt.setInSecondHalf(forwardStack, 1, a0);
        HalfArrayKt.setInSecondHalf(backwardStack, 1, a1);
        // Returns false if the searches do not meet within maxCommands distances.
        for (int distance = 0; distance < maxCommands; distance++) {
            if (searchForward(a0, a1, b0, b1, ranges, forwardStack, backwardStack, distance, snakeResult)) {
                return true;
            }
            if (searchBackward(a0, a1, b0, b1, ranges, forwardStack, backwardStack, distance, snakeResult)) {
                return true;
            }
        }
        return false;
    }
}
