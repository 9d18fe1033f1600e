/*
 * Records composition changes as a queue of operations in an OperationBuffer and replays them
 * against a slot store. A write method does one of two things. It either pushes an argument-free
 * operation directly, or it reserves an operation with pushPending, fills that operation's object
 * and int parameters in the buffer, and then calls ensureWritten with the same operation. apply
 * opens a writer on the store, replays the queue through compose, and closes the writer with a
 * flag saying whether replay finished. Some writers record nothing for certain inputs: an empty
 * source writer, array or list, or a value that is not a TrackedValue.
 */
package uz.myid.android.sdk;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SlotWriter extends CompositionContext {

        /**
         * This is the one queue shared by every write method; isEmpty and clear act on it
         * directly, so clear discards every recorded operation.
         */
        public final OperationBuffer buffer = new OperationBuffer();

        @Override
        public boolean isEmpty() {
            return buffer.isEmpty();
        }

        @Override
        public void clear() {
            buffer.clear();
        }

        @Override
        public void apply(SlotStore composition, ContentHost content, ChangeApplier applier, ParentContext parent) {
            // The writer is closed on both paths. close(false) runs before the failure is
            // rethrown, and close(true) runs only after compose returns normally, so a throwing
            // replay never leaves the writer open.
            SlotStoreWriter writer = SlotStores.of(composition).openWriter();
            try {
                compose(content, writer, applier, parent);
            } catch (Throwable e) {
                writer.close(false);
                throw e;
            }
            writer.close(true);
        }

        public final void compose(ContentHost content, SlotStoreWriter composition, ChangeApplier applier, ParentScope parent) {
            buffer.execute(content, composition, applier, parent);
        }

        public final void writeIntSpecial(int i) {
            OperationBuffer buffer = this.buffer;
            Operation.WriteIntSpecial operation = ((Operation.WriteIntSpecial) null).INSTANCE;
            buffer.pushPending(operation);
            OperationBuffer target = ((OperationBuffer.Writer) null).of(buffer);
            // The int goes to the start of the int block belonging to the opcode just pushed,
            // found as intArgsSize minus that opcode's intsCount(). For example, with intArgsSize
            // 7 and an opcode taking 1 int, the value lands at index 6.
            target.intArgs[target.intArgsSize - target.opCodes[target.opCodesSize - 1].intsCount()] = i;
            buffer.ensureWritten(operation);
        }

        public final void writeInt(int i) {
            OperationBuffer buffer = this.buffer;
            Operation.WriteInt operation = Operation.WriteInt.INSTANCE;
            buffer.pushPending(operation);
            OperationBuffer target = ((OperationBuffer.Writer) null).of(buffer);
            target.intArgs[target.intArgsSize - target.opCodes[target.opCodesSize - 1].intsCount()] = i;
            buffer.ensureWritten(operation);
        }

        public final void writeIntMarker(int i) {
            OperationBuffer buffer = this.buffer;
            Operation.WriteIntMarker operation = Operation.WriteIntMarker.INSTANCE;
            buffer.pushPending(operation);
            OperationBuffer target = ((OperationBuffer.Writer) null).of(buffer);
            target.intArgs[target.intArgsSize - target.opCodes[target.opCodesSize - 1].intsCount()] = i;
            buffer.ensureWritten(operation);
        }

        public final void writeIntPair(int i, int j) {
            OperationBuffer buffer = this.buffer;
            Operation.WriteIntPair operation = Operation.WriteIntPair.INSTANCE;
            buffer.pushPending(operation);
            OperationBuffer target = ((OperationBuffer.Writer) null).of(buffer);
            // With intArgsSize 10 and an opcode taking 2 ints, index is 8, so i lands at 8 and j
            // at 9.
            int index = target.intArgsSize - target.opCodes[target.opCodesSize - 1].intsCount();
            int[] args = target.intArgs;
            args[index] = i;
            args[index + 1] = j;
            buffer.ensureWritten(operation);
        }

        public final void writeIntValue(int i) {
            OperationBuffer buffer = this.buffer;
            Operation.WriteIntValue operation = Operation.WriteIntValue.INSTANCE;
            buffer.pushPending(operation);
            OperationBuffer target = ((OperationBuffer.Writer) null).of(buffer);
            target.intArgs[target.intArgsSize - target.opCodes[target.opCodesSize - 1].intsCount()] = i;
            buffer.ensureWritten(operation);
        }

        public final void writeThreeInts(int i, int j, int k2) {
            OperationBuffer buffer = this.buffer;
            Operation.WriteThreeInts operation = Operation.WriteThreeInts.INSTANCE;
            buffer.pushPending(operation);
            OperationBuffer target = ((OperationBuffer.Writer) null).of(buffer);
            int index = target.intArgsSize - target.opCodes[target.opCodesSize - 1].intsCount();
            int[] args = target.intArgs;
            // The slots do not follow parameter order: j takes the first slot, i the second and k2
            // the third. With index 4, that puts j at 4, i at 5 and k2 at 6, so changing these
            // lines changes which value the replayed operation reads first.
            args[index + 1] = i;
            args[index] = j;
            args[index + 2] = k2;
            buffer.ensureWritten(operation);
        }

        /**
         * Argument-free operations use push directly instead of the pushPending and ensureWritten
         * bracket.
         */
        public final void startGroup() {
            buffer.push(Operation.StartGroup.INSTANCE);
        }

        public final void writeBlock(Function0 block) {
            OperationBuffer buffer = this.buffer;
            Operation.WriteBlock operation = Operation.WriteBlock.INSTANCE;
            // After pushPending, block is stored as object parameter 0 of that pending operation
            // through the buffer's Writer view; every single-object writer below repeats this
            // shape.
            buffer.pushPending(operation);
            ((OperationBuffer.Writer) null).setObject(((OperationBuffer.Writer) null).of(buffer), Operation.Param.of(0), block);
            buffer.ensureWritten(operation);
        }

        public final void writeBlockWith(RecomposeScope block) {
            OperationBuffer buffer = this.buffer;
            Operation.WriteBlockWith operation = Operation.WriteBlockWith.INSTANCE;
            buffer.pushPending(operation);
            ((OperationBuffer.Writer) null).setObject(((OperationBuffer.Writer) null).of(buffer), Operation.Param.of(0), block);
            buffer.ensureWritten(operation);
        }

        public final void writeScopeBlock(RecomposeScope block) {
            OperationBuffer buffer = this.buffer;
            Operation.WriteScopeBlock operation = Operation.WriteScopeBlock.INSTANCE;
            buffer.pushPending(operation);
            ((OperationBuffer.Writer) null).setObject(((OperationBuffer.Writer) null).of(buffer), Operation.Param.of(0), block);
            buffer.ensureWritten(operation);
        }

        public final void writeScope(RecomposeScope text) {
            OperationBuffer buffer = this.buffer;
            Operation.WriteScope operation = Operation.WriteScope.INSTANCE;
            buffer.pushPending(operation);
            ((OperationBuffer.Writer) null).setObject(((OperationBuffer.Writer) null).of(buffer), Operation.Param.of(0), text);
            buffer.ensureWritten(operation);
        }

        /**
         * The reset, move, skip, up and finish markers carry no arguments, like the group
         * operations, and are pushed directly.
         */
        public final void writeResetMarker() {
            buffer.push(Operation.ResetMarker.INSTANCE);
        }

        public final void writeMoveMarker() {
            buffer.push(Operation.MoveMarker.INSTANCE);
        }

        public final void writeSkipMarker() {
            buffer.push(Operation.SkipMarker.INSTANCE);
        }

        public final void writeUpMarker() {
            buffer.push(Operation.UpMarker.INSTANCE);
        }

        public final void writeFinishMarker() {
            buffer.push(Operation.FinishMarker.INSTANCE);
        }

        public final void writeSlot(SlotAnchor text, Object scope) {
            OperationBuffer buffer = this.buffer;
            // Two-object writers store their values at object parameters 0 and 1 in call order,
            // except where noted otherwise.
            Operation.WriteSlot operation = ((Operation.WriteSlot) null).INSTANCE;
            buffer.pushPending(operation);
            ((OperationBuffer.Writer) null).setTwoObjects(((OperationBuffer.Writer) null).of(buffer), Operation.Param.of(0), text, Operation.Param.of(1), scope);
            buffer.ensureWritten(operation);
        }

        public final void writeSingleSlot(SlotAnchor block) {
            OperationBuffer buffer = this.buffer;
            Operation.WriteSingleSlot operation = Operation.WriteSingleSlot.INSTANCE;
            buffer.pushPending(operation);
            ((OperationBuffer.Writer) null).setObject(((OperationBuffer.Writer) null).of(buffer), Operation.Param.of(0), block);
            buffer.ensureWritten(operation);
        }

        public final void writeSlotComposition(SlotAnchor slot, CompositionRef composition) {
            OperationBuffer buffer = this.buffer;
            Operation.WriteSlotComposition operation = Operation.WriteSlotComposition.INSTANCE;
            buffer.pushPending(operation);
            ((OperationBuffer.Writer) null).setTwoObjects(((OperationBuffer.Writer) null).of(buffer), Operation.Param.of(0), slot, Operation.Param.of(1), composition);
            buffer.ensureWritten(operation);
        }

        public final void writeSlotPair(SlotItems items, SlotAnchor slot) {
            OperationBuffer buffer = this.buffer;
            Operation.WriteSlotPair operation = Operation.WriteSlotPair.INSTANCE;
            buffer.pushPending(operation);
            ((OperationBuffer.Writer) null).setTwoObjects(((OperationBuffer.Writer) null).of(buffer), Operation.Param.of(0), items, Operation.Param.of(1), slot);
            buffer.ensureWritten(operation);
        }

        public final void writeObjectInt(Object text, int scope) {
            OperationBuffer buffer = this.buffer;
            Operation.WriteObjectInt operation = Operation.WriteObjectInt.INSTANCE;
            buffer.pushPending(operation);
            OperationBuffer target = ((OperationBuffer.Writer) null).of(buffer);
            ((OperationBuffer.Writer) null).setObject(target, Operation.Param.of(0), text);
            // This operation mixes one object with one int; the int goes to the first slot of the
            // operation's int block, located the same way as in writeInt.
            target.intArgs[target.intArgsSize - target.opCodes[target.opCodesSize - 1].intsCount()] = scope;
            buffer.ensureWritten(operation);
        }

        public final void writeObjectIntSlot(Object items, SlotAnchor slot, int count) {
            OperationBuffer buffer = this.buffer;
            Operation.WriteObjectIntSlot operation = Operation.WriteObjectIntSlot.INSTANCE;
            buffer.pushPending(operation);
            OperationBuffer target = ((OperationBuffer.Writer) null).of(buffer);
            ((OperationBuffer.Writer) null).setTwoObjects(target, Operation.Param.of(0), items, Operation.Param.of(1), slot);
            // count takes the first int slot, while items and slot fill object parameters 0 and 1.
            target.intArgs[target.intArgsSize - target.opCodes[target.opCodesSize - 1].intsCount()] = count;
            buffer.ensureWritten(operation);
        }

        public final void writeObject(Object scope) {
            OperationBuffer buffer = this.buffer;
            Operation.WriteObject operation = Operation.WriteObject.INSTANCE;
            buffer.pushPending(operation);
            ((OperationBuffer.Writer) null).setObject(((OperationBuffer.Writer) null).of(buffer), Operation.Param.of(0), scope);
            buffer.ensureWritten(operation);
        }

        public final void writeFourArgs(MovableContent items, ContentReference slot, ContentState composition, ContentState trailingLambda) {
            OperationBuffer buffer = this.buffer;
            Operation.WriteFourArgs operation = Operation.WriteFourArgs.INSTANCE;
            // Objects are stored out of argument order: items at 0, slot at 1, composition at 2
            // and trailingLambda at 3, so the Param index rather than the position in the call
            // decides where each value goes.
            buffer.pushPending(operation);
            ((OperationBuffer.Writer) null).setFourObjects(((OperationBuffer.Writer) null).of(buffer), Operation.Param.of(0), items, Operation.Param.of(1), slot, Operation.Param.of(3), trailingLambda, Operation.Param.of(2), composition);
            buffer.ensureWritten(operation);
        }

        public final void writeObjectBlock(Object text, Function2 block) {
            OperationBuffer buffer = this.buffer;
            Operation.WriteObjectBlock operation = Operation.WriteObjectBlock.INSTANCE;
            buffer.pushPending(operation);
            OperationBuffer target = ((OperationBuffer.Writer) null).of(buffer);
            // The Param indices are computed once and passed alongside the values; block goes
            // through FunctionTypes.checkFunctionArity with arity 2 before being stored as the
            // second object.
            int first = Operation.Param.of(0);
            int second = Operation.Param.of(1);
            ((OperationBuffer.Writer) null).setTwoObjects(target, first, text, second, (Function2) FunctionTypes.checkFunctionArity(block, 2));
            buffer.ensureWritten(operation);
        }

        /**
         * The three objects fill object parameters 0, 1 and 2 in call order.
         */
        public final void writeThreeSlots(SlotAnchor slot, CompositionRef composition, ValueHolder intent) {
            OperationBuffer buffer = this.buffer;
            Operation.WriteThreeSlots operation = Operation.WriteThreeSlots.INSTANCE;
            buffer.pushPending(operation);
            ((OperationBuffer.Writer) null).setThreeObjects(((OperationBuffer.Writer) null).of(buffer), Operation.Param.of(0), slot, Operation.Param.of(1), composition, Operation.Param.of(2), intent);
            buffer.ensureWritten(operation);
        }

        public final void writeFunction(Function1 one, ScopeContext two) {
            OperationBuffer buffer = this.buffer;
            Operation.WriteFunction operation = Operation.WriteFunction.INSTANCE;
            buffer.pushPending(operation);
            ((OperationBuffer.Writer) null).setTwoObjects(((OperationBuffer.Writer) null).of(buffer), Operation.Param.of(0), one, Operation.Param.of(1), two);
            buffer.ensureWritten(operation);
        }

        public final void writeNested(SlotWriter fromTable, SlotItems fromIndex) {
            // Only a non-empty source writer is queued; fromTable, itself a SlotWriter, and
            // fromIndex become object parameters 0 and 1.
            if (fromTable.isNotEmpty()) {
                OperationBuffer buffer = this.buffer;
                Operation.WriteNested operation = Operation.WriteNested.INSTANCE;
                buffer.pushPending(operation);
                ((OperationBuffer.Writer) null).setTwoObjects(((OperationBuffer.Writer) null).of(buffer), Operation.Param.of(0), fromTable, Operation.Param.of(1), fromIndex);
                buffer.ensureWritten(operation);
            }
        }

        public final void writeIfMatch(Object value) {
            // Only a TrackedValue adds an operation, and the value itself is not stored; any other
            // value, including null, records nothing.
            if (value instanceof TrackedValue) {
                buffer.push(Operation.WriteIfMatch.INSTANCE);
            }
        }

        public final void writeListener(ListenerBase etag) {
            OperationBuffer buffer = this.buffer;
            Operation.WriteListener operation = Operation.WriteListener.INSTANCE;
            buffer.pushPending(operation);
            ((OperationBuffer.Writer) null).setObject(((OperationBuffer.Writer) null).of(buffer), Operation.Param.of(0), etag);
            buffer.ensureWritten(operation);
        }

        public final void writeArray(Object[] args) {
            // An empty array records nothing; otherwise the whole array is passed as object
            // parameter 0.
            if (args.length != 0) {
                OperationBuffer buffer = this.buffer;
                Operation.WriteArray operation = Operation.WriteArray.INSTANCE;
                buffer.pushPending(operation);
                ((OperationBuffer.Writer) null).setObject(((OperationBuffer.Writer) null).of(buffer), Operation.Param.of(0), args);
                buffer.ensureWritten(operation);
            }
        }

        public final void writeListIfNotEmpty(List list, SlotItems items) {
            // An empty list records nothing, so no operation is queued for it.
            if (!list.isEmpty()) {
                OperationBuffer buffer = this.buffer;
                Operation.WriteList operation = Operation.WriteList.INSTANCE;
                // The order is reversed relative to the call: list goes to object parameter 1 and
                // items to parameter 0.
                buffer.pushPending(operation);
                ((OperationBuffer.Writer) null).setTwoObjects(((OperationBuffer.Writer) null).of(buffer), Operation.Param.of(1), list, Operation.Param.of(0), items);
                buffer.ensureWritten(operation);
            }
        }

        /**
         * This pushes an argument-free operation like startGroup.
         */
        public final void endGroup() {
            buffer.push(Operation.EndGroup.INSTANCE);
        }
}
