/*
 * Stores one sparse row of a linear system as coefficient entries keyed by variable id. The
 * entries live in three parallel arrays (ids, values, next-slot links) that form a singly linked
 * list starting at head. A new entry is linked in after the last entry with a smaller id, which
 * keeps ids ascending. add accumulates coefficients and drops any under epsilon in magnitude,
 * setValueFromPool overwrites them, and removeVariable unlinks them; all share the same free-slot
 * logic driven by tail and assigned, doubling the arrays when no slot is free. Each insertion or
 * removal also adjusts the variable's usageInRowCount and calls addToRow or removeFromRow with the
 * owner row.
 */
package uz.myid.android.sdk;

import java.util.Arrays;

public class ArrayLinkedRow implements LinearRow.Row {
    /**
     * Shared by every row: add treats values strictly between -epsilon and epsilon as zero, so a
     * term of 0.0005 is never stored and a sum that cancels to 0.0004 is removed.
     */
    public static float epsilon = 0.001f;
    /**
     * Number of linked entries; every walk stops after count steps even if the links run on.
     */
    public int count = 0;
    /**
     * Array capacity; starts at 8 and doubles each time an insertion finds no free slot.
     */
    public int currentSize = 8;
    /**
     * removeVariable resets this to null when the variable it removes is this one.
     */
    public SolverVariable variable = null;
    /**
     * While assigned is false, this is the highest slot handed out so far, so the next new entry
     * goes to tail + 1; once assigned is true, it points at the most recently freed slot, which
     * insertion reuses if that slot's id is -1.
     */
    public int tail = -1;
    /**
     * Slot of the first entry, or -1 when the row is empty.
     */
    public int head = -1;
    /**
     * Becomes true once tail reaches the array end, switching slot allocation from appending to
     * reusing freed slots.
     */
    public boolean assigned = false;
    /**
     * Variable id per slot; removeVariable writes -1 to mark a slot free for reuse.
     */
    public int[] variableIds = new int[currentSize];
    /**
     * Slot of the following entry, or -1 at the end of the list.
     */
    public int[] nextIndices = new int[currentSize];
    public float[] values = new float[currentSize];
    /**
     * Indexed by variable id to turn stored ids back into SolverVariable objects.
     */
    public final SolverVariablePool candidatePool;
    /**
     * Row passed to addToRow and removeFromRow so each variable can record which rows hold it.
     */
    public final LinearRow owner;

    public ArrayLinkedRow(LinearRow linearRow, SolverVariablePool solverVariablePool) {
        this.owner = linearRow;
        this.candidatePool = solverVariablePool;
    }

    /**
     * Calls removeFromRow for each listed variable, then resets the list markers; the id and value
     * arrays keep their contents until later inserts overwrite them.
     */
    @Override
    public void clear() {
        int current = this.head;
        for (int counter = 0; current != -1 && counter < this.count; counter++) {
            SolverVariable solverVariable = this.candidatePool.variables[this.variableIds[current]];
            if (solverVariable != null) {
                solverVariable.removeFromRow(this.owner);
            }
            current = this.nextIndices[current];
        }
        this.head = -1;
        this.tail = -1;
        this.assigned = false;
        this.count = 0;
    }

    /**
     * Substitutes a defining row into this one: reads this row's coefficient c for
     * linearRow.variable, removes that term, then adds c times each of linearRow's terms. Example:
     * with 2x here and x defined by {y: 3, z: -1}, the row gains 6y and -2z, and add merges these
     * with any existing y and z entries. Returns c; when the variable is absent, c is 0 and every
     * scaled term is skipped by add.
     */
    @Override
    public float updateFromRow(LinearRow linearRow, boolean removeFromDefinition) {
        float value = getValueFromPool(linearRow.variable);
        removeVariable(linearRow.variable, removeFromDefinition);
        LinearRow.Row row = linearRow.variables;
        int sizeInVariables = row.getSizeInVariables();
        for (int i = 0; i < sizeInVariables; i++) {
            SolverVariable variable = row.getVariableAtPos(i);
            add(variable, row.getValueFromPool(variable) * value, removeFromDefinition);
        }
        return value;
    }

    @Override
    public int getSizeInVariables() {
        return this.count;
    }

    /**
     * Walks the list from head, so position 0 is the lowest-id entry; it takes one step per
     * earlier entry and returns null when position is negative or at least count.
     */
    @Override
    public SolverVariable getVariableAtPos(int position) {
        int current = this.head;
        for (int counter = 0; current != -1 && counter < this.count; counter++) {
            if (counter == position) {
                return this.candidatePool.variables[this.variableIds[current]];
            }
            current = this.nextIndices[current];
        }
        return null;
    }

    /**
     * Same walk as getVariableAtPos but returns the coefficient, or 0 for an out-of-range
     * position.
     */
    @Override
    public float getValueAtPos(int position) {
        int current = this.head;
        for (int counter = 0; current != -1 && counter < this.count; counter++) {
            if (counter == position) {
                return this.values[current];
            }
            current = this.nextIndices[current];
        }
        return 0.0f;
    }

    /**
     * Linear search by id; an absent variable reads as coefficient 0, which updateFromRow relies
     * on.
     */
    @Override
    public float getValueFromPool(SolverVariable solverVariable) {
        int current = this.head;
        for (int counter = 0; current != -1 && counter < this.count; counter++) {
            if (this.variableIds[current] == solverVariable.id) {
                return this.values[current];
            }
            current = this.nextIndices[current];
        }
        return 0.0f;
    }

    /**
     * Flips the sign of each coefficient in place; links and ids are untouched.
     */
    @Override
    public void negate() {
        int current = this.head;
        for (int counter = 0; current != -1 && counter < this.count; counter++) {
            float[] vals = this.values;
            vals[current] = vals[current] * (-1.0f);
            current = this.nextIndices[current];
        }
    }

    /**
     * Divides each coefficient in place; float division by 0 yields infinity or NaN rather than an
     * exception, and results are not rechecked against epsilon.
     */
    @Override
    public void divideByAmount(float amount) {
        int current = this.head;
        for (int counter = 0; current != -1 && counter < this.count; counter++) {
            float[] vals = this.values;
            vals[current] = vals[current] / amount;
            current = this.nextIndices[current];
        }
    }

    /**
     * Matches on id rather than object reference.
     */
    @Override
    public boolean containsKey(SolverVariable solverVariable) {
        if (this.head == -1) {
            return false;
        }
        int current = this.head;
        for (int counter = 0; current != -1 && counter < this.count; counter++) {
            if (this.variableIds[current] == solverVariable.id) {
                return true;
            }
            current = this.nextIndices[current];
        }
        return false;
    }

    /**
     * Adds value to the variable's coefficient; a value under epsilon in magnitude is ignored
     * outright. If the variable is present, the sum replaces the old coefficient and the entry is
     * unlinked when the sum falls under epsilon. Otherwise a new entry is linked after the last
     * entry with a smaller id.
     */
    @Override
    public void add(SolverVariable solverVariable, float value, boolean removeFromDefinition) {
        float threshold = epsilon;
        if (!(value > (-threshold) && value < threshold)) {
            int first = this.head;
            // Empty row: the entry goes into slot 0, and tail advances by one, setting assigned if
            // that reaches the array end.
            if (first == -1) {
                this.head = 0;
                this.values[this.head] = value;
                this.variableIds[this.head] = solverVariable.id;
                this.nextIndices[this.head] = -1;
                solverVariable.usageInRowCount++;
                solverVariable.addToRow(this.owner);
                this.count++;
                if (!this.assigned) {
                    this.tail++;
                    int newTail = this.tail;
                    int[] ids = this.variableIds;
                    if (newTail >= ids.length) {
                        this.assigned = true;
                        this.tail = ids.length - 1;
                        return;
                    }
                    return;
                }
                return;
            }
            int current = first;
            int previous = -1;
            int counter = 0;
            // One pass both looks for the id and records in previous the last entry whose id is
            // smaller, which is where a new entry will be linked.
            while (current != -1 && counter < this.count) {
                int[] ids = this.variableIds;
                int currentId = ids[current];
                int targetId = solverVariable.id;
                if (currentId == targetId) {
                    float[] vals = this.values;
                    vals[current] = vals[current] + value;
                    float sum = vals[current];
                    float limit = epsilon;
                    // Snaps a near-cancelled sum to exactly 0 so the check below unlinks it; for
                    // example, 0.5 + (-0.4995) = 0.0005 is removed.
                    if (sum > (-limit) && sum < limit) {
                        vals[current] = 0.0f;
                    }
                    // Unlinks the entry by pointing head or the predecessor past this slot;
                    // removeFromDefinition decides whether the variable is also told it left the
                    // row.
                    if (vals[current] == 0.0f) {
                        if (current == this.head) {
                            this.head = this.nextIndices[current];
                        } else {
                            int[] next = this.nextIndices;
                            next[previous] = next[current];
                        }
                        if (removeFromDefinition) {
                            solverVariable.removeFromRow(this.owner);
                        }
                        if (this.assigned) {
                            this.tail = current;
                        }
                        solverVariable.usageInRowCount--;
                        this.count--;
                        return;
                    }
                    return;
                }
                if (ids[current] < targetId) {
                    previous = current;
                }
                current = this.nextIndices[current];
                counter++;
            }
            // Picks a slot: tail + 1 while appending; once assigned, the freed slot at tail if its
            // id is -1, otherwise the array length, which forces the search or growth below.
            int lastTail = this.tail;
            int available = lastTail + 1;
            if (this.assigned) {
                int[] ids = this.variableIds;
                if (ids[lastTail] != -1) {
                    available = ids.length;
                } else {
                    available = lastTail;
                }
            }
            int[] ids = this.variableIds;
            // With room left (count below capacity), scans for the first slot whose id is -1.
            if (available >= ids.length && this.count < ids.length) {
                int slot = 0;
                while (true) {
                    int[] slots = this.variableIds;
                    if (slot >= slots.length) {
                        break;
                    }
                    if (slots[slot] == -1) {
                        available = slot;
                        break;
                    }
                    slot++;
                }
            }
            int[] currentIds = this.variableIds;
            // No free slot: every array doubles with its existing slots kept, and the entry goes
            // at the old length. Example: a full row of 8 grows to 16, the entry lands in slot 8,
            // and tail becomes 8.
            if (available >= currentIds.length) {
                available = currentIds.length;
                this.currentSize *= 2;
                this.assigned = false;
                this.tail = available - 1;
                this.values = Arrays.copyOf(this.values, this.currentSize);
                this.variableIds = Arrays.copyOf(this.variableIds, this.currentSize);
                this.nextIndices = Arrays.copyOf(this.nextIndices, this.currentSize);
            }
            this.variableIds[available] = solverVariable.id;
            this.values[available] = value;
            // Links after the smaller-id predecessor, or at the front when none was found, so ids
            // stay ascending.
            if (previous != -1) {
                int[] next = this.nextIndices;
                next[available] = next[previous];
                next[previous] = available;
            } else {
                this.nextIndices[available] = this.head;
                this.head = available;
            }
            solverVariable.usageInRowCount++;
            solverVariable.addToRow(this.owner);
            this.count++;
            // tail only advances while appending; if it reaches the array end, assigned switches
            // on and tail is clamped to the last slot.
            if (!this.assigned) {
                this.tail++;
            }
            int newTail = this.tail;
            int[] resultIds = this.variableIds;
            if (newTail >= resultIds.length) {
                this.assigned = true;
                this.tail = resultIds.length - 1;
            }
        }
    }

    /**
     * Sets the coefficient outright instead of adding. A value of 0 removes the entry and calls
     * removeFromRow. An existing entry is overwritten even when the value is under epsilon. A
     * missing entry is inserted by the same slot and link steps as add.
     */
    @Override
    public void setValueFromPool(SolverVariable solverVariable, float value) {
        if (value == 0.0f) {
            removeVariable(solverVariable, true);
            return;
        }
        int first = this.head;
        if (first == -1) {
            this.head = 0;
            this.values[this.head] = value;
            this.variableIds[this.head] = solverVariable.id;
            this.nextIndices[this.head] = -1;
            solverVariable.usageInRowCount++;
            solverVariable.addToRow(this.owner);
            this.count++;
            if (!this.assigned) {
                this.tail++;
                int newTail = this.tail;
                int[] ids = this.variableIds;
                if (newTail >= ids.length) {
                    this.assigned = true;
                    this.tail = ids.length - 1;
                    return;
                }
                return;
            }
            return;
        }
        int current = first;
        int previous = -1;
        int counter = 0;
        while (current != -1 && counter < this.count) {
            int[] ids = this.variableIds;
            int currentId = ids[current];
            int targetId = solverVariable.id;
            if (currentId == targetId) {
                this.values[current] = value;
                return;
            }
            if (ids[current] < targetId) {
                previous = current;
            }
            current = this.nextIndices[current];
            counter++;
        }
        int lastTail = this.tail;
        int available = lastTail + 1;
        if (this.assigned) {
            int[] ids = this.variableIds;
            if (ids[lastTail] != -1) {
                available = ids.length;
            } else {
                available = lastTail;
            }
        }
        int[] ids = this.variableIds;
        if (available >= ids.length && this.count < ids.length) {
            int slot = 0;
            while (true) {
                int[] slots = this.variableIds;
                if (slot >= slots.length) {
                    break;
                }
                if (slots[slot] == -1) {
                    available = slot;
                    break;
                }
                slot++;
            }
        }
        int[] currentIds = this.variableIds;
        if (available >= currentIds.length) {
            available = currentIds.length;
            this.currentSize *= 2;
            this.assigned = false;
            this.tail = available - 1;
            this.values = Arrays.copyOf(this.values, this.currentSize);
            this.variableIds = Arrays.copyOf(this.variableIds, this.currentSize);
            this.nextIndices = Arrays.copyOf(this.nextIndices, this.currentSize);
        }
        this.variableIds[available] = solverVariable.id;
        this.values[available] = value;
        if (previous != -1) {
            int[] next = this.nextIndices;
            next[available] = next[previous];
            next[previous] = available;
        } else {
            this.nextIndices[available] = this.head;
            this.head = available;
        }
        solverVariable.usageInRowCount++;
        solverVariable.addToRow(this.owner);
        int newCount = this.count + 1;
        this.count = newCount;
        if (!this.assigned) {
            this.tail++;
        }
        int[] resultIds = this.variableIds;
        // Unlike add, this also switches to reuse mode as soon as the entry count fills the
        // arrays.
        if (newCount >= resultIds.length) {
            this.assigned = true;
        }
        if (this.tail >= resultIds.length) {
            this.assigned = true;
            this.tail = resultIds.length - 1;
        }
    }

    /**
     * Unlinks the variable's entry and returns its coefficient, or 0 when it is absent. The slot's
     * id is set to -1, and in reuse mode tail points at that slot, so the next insertion takes it
     * without a scan.
     */
    @Override
    public float removeVariable(SolverVariable solverVariable, boolean removeFromDefinition) {
        if (this.variable == solverVariable) {
            this.variable = null;
        }
        if (this.head == -1) {
            return 0.0f;
        }
        int current = this.head;
        int previous = -1;
        int counter = 0;
        while (current != -1 && counter < this.count) {
            if (this.variableIds[current] == solverVariable.id) {
                if (current == this.head) {
                    this.head = this.nextIndices[current];
                } else {
                    int[] next = this.nextIndices;
                    next[previous] = next[current];
                }
                if (removeFromDefinition) {
                    solverVariable.removeFromRow(this.owner);
                }
                solverVariable.usageInRowCount--;
                this.count--;
                this.variableIds[current] = -1;
                if (this.assigned) {
                    this.tail = current;
                }
                return this.values[current];
            }
            counter++;
            int following = this.nextIndices[current];
            previous = current;
            current = following;
        }
        return 0.0f;
    }

    /**
     * Lists entries in link order as " -> value : variable" pairs.
     */
    public String toString() {
        int current = this.head;
        String str = "";
        for (int counter = 0; current != -1 && counter < this.count; counter++) {
            str = (str + " -> ") + this.values[current] + " : " + this.candidatePool.variables[this.variableIds[current]];
            current = this.nextIndices[current];
        }
        return str;
    }
}
