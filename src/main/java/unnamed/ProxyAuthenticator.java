package unnamed;

import javax.annotation.Nullable;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

 public interface ProxyAuthenticator {
    /**
     * Returns a request answering the challenge carried by {@code response}, or null if there is none.
     */
    @Nullable Request authenticate(Route route, Response response);

    /**
     * Never answers a challenge: authenticate always returns null.
     */
    ProxyAuthenticator NONE = new ProxyAuthenticator() {
        @Override
        public Request authenticate(Route route, Response response) {
            return null;
        }
    };
}
