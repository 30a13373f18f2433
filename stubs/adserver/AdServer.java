// Stand-in for the app's ad server (no registry serves it): a small HTTP server on loopback that
// serves the promoted apps listed in apps.txt beside it and answers the version check.
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * GET apps: the promoted apps as a JSON array of {name, link, package_name, icon}; GET icons/NAME:
 * an icon file; POST check_version_code (form field version_code): {"flag": true} only when the
 * data's latest_version_code is above the posted one. The data file is read on each request.
 */
public class AdServer {
    public final File data;
    public final HttpServer server;

    public AdServer(File data, int port) throws IOException {
        this.data = data;
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.server.createContext("/", this::handle);
        this.server.start();
    }

    public void stop() {
        this.server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        List<String> lines = Files.readAllLines(this.data.toPath(), StandardCharsets.UTF_8);
        byte[] body;
        String type = "application/json";
        if (path.equals("/apps")) {
            String host = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/icons/";
            StringBuilder json = new StringBuilder("[");
            for (String line : lines) {
                String[] f = line.split("\\|");
                if (line.startsWith("#") || f.length != 4) {
                    continue;
                }
                json.append(json.length() > 1 ? "," : "").append("{\"name\":").append(quote(f[0]))
                        .append(",\"link\":").append(quote(f[1])).append(",\"package_name\":").append(quote(f[2]))
                        .append(",\"icon\":").append(quote(host + f[3])).append("}");
            }
            body = json.append("]").toString().getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("/check_version_code")) {
            int posted = Integer.parseInt(formField(readAll(exchange.getRequestBody()), "version_code"));
            int latest = 0;
            for (String line : lines) {
                if (line.startsWith("latest_version_code=")) {
                    latest = Integer.parseInt(line.substring(20).trim());
                }
            }
            body = ("{\"flag\":" + (latest > posted) + "}").getBytes(StandardCharsets.UTF_8);
        } else if (path.startsWith("/icons/") && new File(this.data.getParentFile(), path.substring(1)).isFile()) {
            body = Files.readAllBytes(new File(this.data.getParentFile(), path.substring(1)).toPath());
            type = "image/png";
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static String formField(String form, String name) throws IOException {
        for (String pair : form.split("&")) {
            if (pair.startsWith(name + "=")) {
                return URLDecoder.decode(pair.substring(name.length() + 1), "UTF-8");
            }
        }
        return "0";
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
