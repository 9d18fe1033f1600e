/*
 * Line and text helpers for java.io.Reader written against Kotlin function and sequence types.
 * forEachLine wraps the reader in a BufferedReader when needed, feeds each line to the action and
 * closes the reader. readLines builds on forEachLine, and readText copies the whole reader into a
 * StringWriter through copyTo.
 */
package uz.myid.android.sdk;

import java.io.BufferedReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public abstract class ReaderIoKt {
    public static final void forEachLine(Reader reader, Function1 action) {
        BufferedReader bufferedReader;
        if (reader instanceof BufferedReader) {
            bufferedReader = (BufferedReader) reader;
        } else {
            // An existing BufferedReader is used as is; any other reader gets an 8192-char buffer.
            bufferedReader = new BufferedReader(reader, 8192);
        }

        try {
            for (Iterator iterator = lineSequence(bufferedReader).iterator(); iterator.hasNext(); ) {
                Object line = iterator.next();
                action.invoke(line);
            }
            Unit unit = Unit.INSTANCE;
        } catch (Throwable error) {
            try {
                throw error;
            } finally {
                // On failure the reader is closed with the error passed along, then the error
                // propagates.
                CloseableUtils.closeSafely(bufferedReader, error);
            }
        }

        // The normal path closes the reader too, so the caller must not use it afterwards.
        CloseableUtils.closeSafely(bufferedReader, null);
    }

    public static final Sequence lineSequence(BufferedReader reader) {
        return SequenceBuilder.constrainOnce(new LineSequence(reader));
    }

    public static final List readLines(Reader reader) {
        ArrayList<String> list = new ArrayList<>();
        forEachLine(reader, line -> addToList(list, (String) line));
        return list;
    }

    public static final String readText(Reader reader) {
        StringWriter stringWriter = new StringWriter();
        // defaultsMask 2 selects the default buffer: 2 & 2 is non-zero, so the 0 passed as
        // bufferSize is replaced by 8192.
        copyTo(reader, stringWriter, 0, 2, null);
        return stringWriter.toString();
    }

    public static final long copyTo(Reader reader, Writer writer, int bufferSize) {
        try {
            char[] buffer = new char[bufferSize];
            long count = 0;
            // read returns -1 at end of input; for 10000 chars with an 8192 buffer the loop may
            // write 8192 then 1808 and return 10000.
            for (int read = reader.read(buffer); read >= 0; read = reader.read(buffer)) {
                writer.write(buffer, 0, read);
                count += (long) read;
            }
            return count;
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    public static long copyTo(Reader reader, Writer writer, int bufferSize, int defaultsMask, Object marker) {
        return copyTo(reader, writer, (defaultsMask & 2) != 0 ? 8192 : bufferSize);
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged; the
        // RuntimeException return type lets callers write throw rethrow(e).
        throw (T) thrown;
    }

    public static Unit addToList(ArrayList list, String line) {
        list.add(line);
        return Unit.INSTANCE;
    }
}
