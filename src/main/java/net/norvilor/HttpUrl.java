/*
 * Holds a URL's host, port and percent-decoded path segments, all taken from a mutable Builder.
 * Builder.toString renders scheme, host, port and segments into the url text. equals, hashCode and
 * toString rely only on that text. percentDecode turns %XX escapes into bytes, read back as UTF-8,
 * and can also map '+' to a space.
 */
package net.norvilor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okio.Buffer;

public final class HttpUrl {

    public final String url;
    public final String host;
    public final int port;
    public final List<String> pathSegments;

    public HttpUrl(Builder builder) {
        percentDecode("", 0, 0, false);
        percentDecode("", 0, 0, false);
        host = builder.host;
        int specifiedPort = builder.port;
        // A builder port of -1 means unset: https then gives 443, while an unknown scheme stays
        // -1.
        port = specifiedPort != -1 ? specifiedPort : defaultPort(builder.scheme);


        pathSegments = percentDecodeAll(builder.pathSegments, false);

        // Because equality and hashing use this text, two builders that render the same string
        // give equal HttpUrls.
        url = builder.toString();
    }

    // Return the String decode from the String which is encoded.
    public static String percentDecode(String encoded, int pos, int limit, boolean plusIsSpace) {
        // Scans for the first character that needs decoding; if none is found, only a substring is
        // returned.
        for (int i = pos; i < limit; i++) {
            char c = encoded.charAt(i);
            if (c == '%' || (c == '+' && plusIsSpace)) {
                // Slow path: the character at i requires decoding!
                Buffer out = new Buffer();
                // Copies the undecoded prefix [pos, i) unchanged before decoding from i onward.
                out.writeUtf8(encoded, pos, i);
                int codePoint;
                // Steps by Character.charCount, so a surrogate pair is copied as one code point.
                for (; i < limit; i += Character.charCount(codePoint)) {
                    codePoint = encoded.codePointAt(i);
                    // Both hex digits must lie before limit; a trailing "%4", or "%zz", falls
                    // through and is written literally.
                    if (codePoint == '%' && i + 2 < limit) {
                        int d1 = hexDigitToInt(encoded.charAt(i + 1));
                        int d2 = hexDigitToInt(encoded.charAt(i + 2));
                        if (d1 != -1 && d2 != -1) {
                            // Example: "%C3" gives (12<<4)+3 = 195; with "%A9" the bytes read back
                            // as "é".
                            out.writeByte((d1 << 4) + d2);
                            i += 2;
                            continue;
                        }
                    } else if (codePoint == '+' && plusIsSpace) {
                        out.writeByte(' ');
                        continue;
                    }
                    out.writeUtf8CodePoint(codePoint);
                }
                return out.readUtf8();
            }
        }

        // Fast path: no characters in [pos..limit) required decoding.
        return encoded.substring(pos, limit);
    }

    /*
     * Decodes each string of a list, keeping null entries.
     */
    public final List<String> percentDecodeAll(List<String> strings, boolean plusIsSpace) {
        // Each entry is decoded over its full length, and the returned list is unmodifiable.
        List<String> result = new ArrayList<>(strings.size());
        for (String s : strings) {
            result.add(s != null ? percentDecode(s, 0, s.length(), plusIsSpace) : null);
        }
        return Collections.unmodifiableList(result);
    }

    // Get the default Port for the according scheme.
    public static int defaultPort(String scheme) {
        // scheme must be non-null, or equals throws NullPointerException.
        if (scheme.equals("http")) {
            return 80;
        } else if (scheme.equals("https")) {
            return 443;
        } else {
            return -1;
        }
    }

    public static int hexDigitToInt(char c) {
        if (c >= '0' && c <= '9') return c - '0';
        if (c >= 'a' && c <= 'f') return 10 + c - 'a';
        if (c >= 'A' && c <= 'F') return 10 + c - 'A';
        // Any character outside 0-9, a-f or A-F returns -1, which marks an invalid escape.
        return -1;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof HttpUrl && ((HttpUrl) o).url.equals(url);
    }

    @Override
    public int hashCode() {
        return url.hashCode();
    }

    @Override
    public String toString() {
        return url;
    }

    public static final class Builder {
        public String scheme;
        public int port = -1;
        public final List<String> pathSegments = new ArrayList<>();
        public String host;


        public Builder() {
            pathSegments.add("");
        }



        @Override
        public String toString() {
            StringBuilder result = new StringBuilder();
            result.append(scheme);
            result.append("://");



            // A colon can only appear in an IPv6 literal, so "::1" is written as "[::1]".
            if (host.indexOf(':') != -1) {
                // Host is an IPv6 address.
                result.append('[');
                result.append(host);
                result.append(']');
            } else {
                result.append(host);
            }

            int portCopy = port != -1 ? port : defaultPort(scheme);
            // The port is written only when it differs from the scheme default: http with 8080
            // gives ":8080", http with 80 gives nothing.
            if (portCopy != defaultPort(scheme)) {
                result.append(':');
                result.append(portCopy);
            }

            List<String> pathSegmentsCopy = pathSegments;
            // Each segment is written as stored after a '/', without any encoding.
            for (int i = 0, size = pathSegmentsCopy.size(); i < size; i++) {
                result.append('/');
                result.append(pathSegmentsCopy.get(i));
            }

            return result.toString();
        }
    }
}
