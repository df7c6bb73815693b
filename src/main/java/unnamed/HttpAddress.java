/*
 * Describes how to reach an HTTP server. It holds the host and port, plus the DNS, socket
 * factories, TLS settings, proxy or proxy selector, proxy authenticator, protocols and connection
 * specs. The constructor picks https when an SSL socket factory is given and http otherwise. It
 * rejects null for each required setting and stores the protocol and spec lists as unmodifiable
 * lists. equals and hashCode cover the URL and every setting, so two addresses are equal only when
 * all of them match. equalsIgnoringUrl compares addresses for different hosts on everything else.
 */
package unnamed;

import java.net.Proxy;
import java.net.ProxySelector;
import java.util.List;

import javax.annotation.Nullable;
import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.CertificatePinner;
import okhttp3.ConnectionSpec;
import okhttp3.Dns;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.internal.Util;

/**
 * The target of a connection: host and port together with the settings used to reach it.
 */
public final class HttpAddress {
    final Dns dns;
    final SocketFactory socketFactory;

    final ProxyAuthenticator proxyAuthenticator;

    final List<Protocol> protocols;
    final List<ConnectionSpec> connectionSpecs;
    final ProxySelector proxySelector;

    final HttpUrl url;
    @Nullable final Proxy proxy;
    @Nullable final SSLSocketFactory sslSocketFactory;
    @Nullable final HostnameVerifier hostnameVerifier;
    @Nullable final CertificatePinner certificatePinner;

    public HttpAddress(String host, int port, Dns dns, SocketFactory socketFactory,
                       @Nullable SSLSocketFactory sslSocketFactory,
                       @Nullable HostnameVerifier hostnameVerifier,
                       @Nullable CertificatePinner certificatePinner,
                       ProxyAuthenticator proxyAuthenticator,
                       @Nullable Proxy proxy,
                       List<Protocol> protocols,
                       List<ConnectionSpec> connectionSpecs,
                       ProxySelector proxySelector) {
        // Built before any null check, so HttpUrl.Builder rejects an invalid host or a port
        // outside 1 to 65535 first. Example: a non-null sslSocketFactory with port 8443 gives
        // scheme https on port 8443.
        this.url = new HttpUrl.Builder()
                .scheme(sslSocketFactory != null ? "https" : "http")
                .host(host)
                .port(port)
                .build();

        if (dns == null) throw new NullPointerException("dns == null");
        this.dns = dns;

        if (socketFactory == null) throw new NullPointerException("socketFactory == null");
        this.socketFactory = socketFactory;

        if (proxyAuthenticator == null) {
            throw new NullPointerException("proxyAuthenticator == null");
        }
        this.proxyAuthenticator = proxyAuthenticator;

        if (protocols == null) throw new NullPointerException("protocols == null");
        // Wrapped by Util.immutableList so that callers of getProtocols cannot modify the stored
        // list.
        this.protocols = Util.immutableList(protocols);

        if (connectionSpecs == null) throw new NullPointerException("connectionSpecs == null");
        this.connectionSpecs = Util.immutableList(connectionSpecs);

        if (proxySelector == null) throw new NullPointerException("proxySelector == null");

        this.proxySelector = proxySelector;
        // proxy may be null; toString then shows proxySelector instead.
        this.proxy = proxy;

        this.sslSocketFactory = sslSocketFactory;
        this.hostnameVerifier = hostnameVerifier;
        this.certificatePinner = certificatePinner;
    }

    public ProxyAuthenticator getProxyAuthenticator() {
        return proxyAuthenticator;
    }

    @Nullable
    public CertificatePinner getCertificatePinner() {
        return certificatePinner;
    }

    public Dns getDns() {
        return dns;
    }

    public HttpUrl getUrl() {
        return url;
    }

    @Nullable
    public Proxy getProxy() {
        return proxy;
    }

    public ProxySelector getProxySelector() {
        return proxySelector;
    }

    public List<Protocol> getProtocols() {
        return protocols;
    }

    public SocketFactory getSocketFactory() {
        return socketFactory;
    }

    @Nullable
    public HostnameVerifier getHostnameVerifier() {
        return hostnameVerifier;
    }

    @Nullable
    public SSLSocketFactory getSslSocketFactory() {
        return sslSocketFactory;
    }

    /**
     * Compares every setting of the two addresses except the URL; of the URL only the ports must match.
     */
    boolean equalsIgnoringUrl(HttpAddress that) {
        // Uses equals on the required settings and Util.equal on the nullable ones, so two nulls
        // count as a match.
        return dns.equals(that.dns)
                && proxyAuthenticator.equals(that.proxyAuthenticator)
                && protocols.equals(that.protocols)
                && connectionSpecs.equals(that.connectionSpecs)
                && proxySelector.equals(that.proxySelector)
                && Util.equal(proxy, that.proxy)
                && Util.equal(sslSocketFactory, that.sslSocketFactory)
                && Util.equal(hostnameVerifier, that.hostnameVerifier)
                && Util.equal(certificatePinner, that.certificatePinner)
                && this.getUrl().port() == that.getUrl().port();
    }
    public List<ConnectionSpec> getConnectionSpecs() {
        return connectionSpecs;
    }
    /**
     * Checks the full URL first, then every other setting. Null and any object that is not an
     * HttpAddress give false.
     */
    @Override public boolean equals(@Nullable Object o) {
        return o instanceof HttpAddress
                && this.url.equals(((HttpAddress) o).url)
                && this.equalsIgnoringUrl((HttpAddress) o);
    }

    /**
     * Hashes the same fields that equals compares, starting at 17 and multiplying by 31 at each
     * step, with 0 for a null field. Equal addresses therefore get equal hashes.
     */
    @Override public int hashCode() {
        int result = 17;
        result = 31 * result + url.hashCode();
        result = 31 * result + dns.hashCode();
        result = 31 * result + proxyAuthenticator.hashCode();
        result = 31 * result + protocols.hashCode();
        result = 31 * result + connectionSpecs.hashCode();
        result = 31 * result + proxySelector.hashCode();
        result = 31 * result + (proxy != null ? proxy.hashCode() : 0);
        result = 31 * result + (sslSocketFactory != null ? sslSocketFactory.hashCode() : 0);
        result = 31 * result + (hostnameVerifier != null ? hostnameVerifier.hashCode() : 0);
        result = 31 * result + (certificatePinner != null ? certificatePinner.hashCode() : 0);
        return result;
    }


    /**
     * Prints only the host, port and either the proxy or the selector, for example Address{h:8080,
     * proxySelector=...}.
     */
    @Override public String toString() {
        StringBuilder result = new StringBuilder()
                .append("Address{")
                .append(url.host()).append(":").append(url.port());

        if (proxy != null) {
            result.append(", proxy=").append(proxy);
        } else {
            result.append(", proxySelector=").append(proxySelector);
        }

        result.append("}");
        return result.toString();
    }
}
