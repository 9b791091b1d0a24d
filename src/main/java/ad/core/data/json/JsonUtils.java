package ad.core.data.json;

import com.google.gson.Gson;

/**
 * Parses the ad server's JSON into the model classes.
 */
public final class JsonUtils {
    public static final Gson GSON = new Gson();

    public static <T> T parse(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
