/*
 * Pairs a source with a sink. Closing or flushing acts on the sink only and leaves the source
 * untouched.
 */
package unnamed;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

import okio.Sink;
import okio.Source;

public final class SinkPair implements Closeable, Flushable {
    Source source;
    Sink sink;


    @Override
    public void close() throws IOException {
        sink.close();
    }

    @Override
    public void flush() throws IOException {
        sink.flush();
    }

}
