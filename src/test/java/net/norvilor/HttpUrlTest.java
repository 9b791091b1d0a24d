/*
 * Unit tests of HttpUrl. url() fills the Builder's public fields, replacing its path segments, and
 * lets the HttpUrl constructor derive the text, default port and decoded segments.
 */
package net.norvilor;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

public class HttpUrlTest {

    private static HttpUrl url(String scheme, String host, int port, String... segments) {
        HttpUrl.Builder b = new HttpUrl.Builder();
        b.scheme = scheme;
        b.host = host;
        b.port = port;
        b.pathSegments.clear();
        b.pathSegments.addAll(Arrays.asList(segments));
        return new HttpUrl(b);
    }

    @Test
    public void urlTextAndDefaultPorts() {
        HttpUrl http = url("http", "example.com", -1, "a");
        assertEquals("http://example.com/a", http.url);
        assertEquals(80, http.port);
        assertEquals(443, url("https", "example.com", -1).port);
        assertEquals(-1, url("ftp", "example.com", -1).port);
        // An IPv6 host is bracketed, and a non-default port is kept while https's 443 is dropped,
        // as the next line shows.
        assertEquals("https://[::1]:8443/", url("https", "::1", 8443, "").url);
        assertEquals("https://h/", url("https", "h", 443, "").url);
    }

    @Test
    public void pathSegmentsArePercentDecoded() {
        // Valid escapes decode as UTF-8, malformed ones such as %zz and x%4 stay literal, and +
        // stays a plus rather than a space.
        assertEquals(Arrays.asList("aJb", "%zz", "x%4", "\u00e9", "a b+"),
                url("http", "h", -1, "a%4Ab", "%zz", "x%4", "%C3%A9", "a%20b+").pathSegments);
    }
}
