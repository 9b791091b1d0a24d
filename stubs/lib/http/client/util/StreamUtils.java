package lib.http.client.util;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.util.EntityUtils;

/** Stand-in for the obfuscated entity reader, handing on to httpclient's EntityUtils. */
public final class StreamUtils {
    public static String readString(HttpEntity entity, String charset) throws IOException {
        return EntityUtils.toString(entity, charset);
    }
}
