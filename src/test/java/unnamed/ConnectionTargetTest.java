/*
 * Builds HttpAddress values with real okhttp collaborators and checks equality, hash code and both
 * toString forms. Then it checks that ProxyAuthenticator.NONE answers null and that SinkPair
 * passes flush and close through to the Sink it holds. All addresses come from one helper that
 * varies only the port and the proxy.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.util.Arrays;
import java.util.Collections;

import javax.net.SocketFactory;

import okhttp3.ConnectionSpec;
import okhttp3.Dns;
import okhttp3.Protocol;
import okio.Buffer;
import okio.Sink;
import okio.Timeout;

import org.junit.Test;

/**
 * HttpAddress's rules, ProxyAuthenticator.NONE and SinkPair, with real okhttp types.
 */
public class ConnectionTargetTest {

    /**
     * Every argument except port and proxy is the same on each call, so two results can differ
     * only in those two values.
     */
    private static HttpAddress address(int port, Proxy proxy) {
        return new HttpAddress("localhost", port, Dns.SYSTEM, SocketFactory.getDefault(), null, null, null,
                ProxyAuthenticator.NONE, proxy, Arrays.asList(Protocol.HTTP_1_1),
                Collections.singletonList(ConnectionSpec.CLEARTEXT), ProxySelector.getDefault());
    }

    @Test
    public void equalSettingsAndUrlGiveEqualAddresses() {
        HttpAddress address = address(8089, null);
        // Two separately built addresses with the same settings must be equal and hash alike, so
        // equality is by value and not by identity.
        assertEquals(address(8089, null), address);
        assertEquals(address(8089, null).hashCode(), address.hashCode());
        // Changing only the port, from 8089 to 8090, is enough to break equality.
        assertNotEquals(address(8090, null), address);
        // With a null proxy, the string ends with the proxy selector; the next case shows that a
        // set proxy is printed in its place.
        assertEquals("Address{localhost:8089, proxySelector=" + ProxySelector.getDefault() + "}", address.toString());
        // createUnresolved keeps the host name unresolved, so building the proxy does no DNS
        // lookup.
        Proxy proxy = new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved("localhost", 3128));
        assertEquals("Address{localhost:8089, proxy=" + proxy + "}", address(8089, proxy).toString());
    }

    @Test
    public void noneAnswersNothingAndSinkPairFlushesAndClosesItsSink() throws Exception {
        // Both arguments are null, so NONE gives null without needing a request or a route.
        assertNull(ProxyAuthenticator.NONE.authenticate(null, null));
        final StringBuilder calls = new StringBuilder();
        SinkPair pair = new SinkPair();
        // This sink records only flush and close, in the order they arrive, so the expected string
        // fixes both which calls reach it and their order.
        pair.sink = new Sink() {
            @Override
            public void write(Buffer source, long byteCount) {
            }

            @Override
            public void flush() {
                calls.append("flush ");
            }

            @Override
            public Timeout timeout() {
                return Timeout.NONE;
            }

            @Override
            public void close() {
                calls.append("close");
            }
        };
        pair.flush();
        pair.close();
        // Calling flush and then close yields "flush close"; a missing or reordered call gives a
        // different string.
        assertEquals("flush close", calls.toString());
    }
}
