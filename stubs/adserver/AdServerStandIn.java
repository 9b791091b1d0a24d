/*
 * Answers form POSTs on the loopback with a JSON app list or a fullpage answer, and serves the
 * JPEG that is drawn once at start-up; each POST's parsed fields replace form, so the last request
 * can be read back after a call.
 */
package adserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in for the self-promotion ad server (http://adserver.example/selfpromotion/...), on the
 * loopback. The icon-list POST answers with the apps it was given (a JSON array of
 * {"name","description","packageName"}); the fullpage POST (id=counter, package_name) answers
 * with the next counter, the package of the app at the posted counter and the address of a
 * placeholder JPEG that it serves itself.
 */
public class AdServerStandIn {
    public static final String IMAGE_PATH = "/selfpromotion/images/fullpage.jpg";

    public final HttpServer server;
    public final byte[] image;
    public volatile JsonArray apps;
    /** The form fields of the last POST. */
    public volatile Map<String, String> form = new HashMap<>();

    public AdServerStandIn(int port, String appsJson) throws IOException {
        apps = JsonParser.parseString(appsJson).getAsJsonArray();
        BufferedImage picture = new BufferedImage(320, 480, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = picture.createGraphics();
        g.setColor(new Color(0x0094f2));
        g.fillRect(0, 0, 320, 480);
        g.dispose();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(picture, "jpg", jpeg);
        image = jpeg.toByteArray();

        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/selfpromotion/iconintertial/icon_intertials.php", exchange -> {
            readForm(exchange);
            reply(exchange, "application/json", apps.toString().getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/selfpromotion/instantialadd/fullpage_index.php", exchange -> {
            int counter = Integer.parseInt(readForm(exchange).get("id"));
            JsonObject answer = new JsonObject();
            // The posted id wraps around the list: with three apps and id=2, the counter sent back
            // is "0" and the package is that of the third app; a missing or non-numeric id makes
            // parseInt throw.
            answer.addProperty("counter", String.valueOf((counter + 1) % apps.size()));
            answer.add("packageName", apps.get(counter % apps.size()).getAsJsonObject().get("packageName"));
            answer.addProperty("imageUrl", "http://adserver.example" + IMAGE_PATH);
            reply(exchange, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
        });
        server.createContext(IMAGE_PATH, exchange -> reply(exchange, "image/jpeg", image));
        server.start();
    }

    private Map<String, String> readForm(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] nameValue = pair.split("=", 2);
            if (nameValue.length == 2) {
                fields.put(URLDecoder.decode(nameValue[0], "UTF-8"), URLDecoder.decode(nameValue[1], "UTF-8"));
            }
        }
        form = fields;
        return fields;
    }

    private static void reply(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public void stop() {
        server.stop(0);
    }

    /** Serves the apps of the JSON file args[0] on port 80 until killed. */
    public static void main(String[] args) throws IOException {
        new AdServerStandIn(80, new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.UTF_8));
        System.out.println("Ad server stand-in on http://127.0.0.1:80/");
    }
}
