// Stand-in for the image search web service: searches image file names in a local folder.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Run as: java SearchServer.java FOLDER PORT. GET /search?q=TERM answers a JSON array of the
 * URLs of the images in FOLDER whose names contain TERM (case-insensitive), sorted by name;
 * GET /files/NAME serves one image.
 */
public class SearchServer {
    private static File folder;
    private static int port;

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: java SearchServer.java FOLDER PORT");
            System.exit(2);
        }
        folder = new File(args[0]).getAbsoluteFile();
        port = Integer.parseInt(args[1]);
        if (!folder.isDirectory()) {
            System.err.println("not a folder: " + folder);
            System.exit(2);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/search", SearchServer::search);
        server.createContext("/files/", SearchServer::file);
        server.start();
        System.out.println("SearchServer listening on http://127.0.0.1:" + port + "/ serving " + folder);
    }

    private static void search(HttpExchange exchange) throws IOException {
        if (!"GET".equals(exchange.getRequestMethod())) {
            send(exchange, 405, "text/plain", "GET only".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String term = queryParameter(exchange.getRequestURI().getRawQuery(), "q").toLowerCase(Locale.ROOT);
        List<String> names = new ArrayList<>();
        File[] files = folder.listFiles();
        if (files != null) {
            for (File f : files) {
                String name = f.getName();
                if (f.isFile() && contentType(name) != null
                        && name.toLowerCase(Locale.ROOT).contains(term)) {
                    names.add(name);
                }
            }
        }
        Collections.sort(names);
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < names.size(); i++) {
            if (i > 0) {
                json.append(',');
            }
            String url = "http://127.0.0.1:" + port + "/files/"
                    + URLEncoder.encode(names.get(i), StandardCharsets.UTF_8).replace("+", "%20");
            json.append('"').append(jsonEscape(url)).append('"');
        }
        json.append(']');
        send(exchange, 200, "application/json", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void file(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        File f = new File(folder, name);
        String type = contentType(name);
        // Only plain names inside the folder are served, never paths leading out of it.
        if (!"GET".equals(exchange.getRequestMethod()) || name.isEmpty() || name.contains("/")
                || name.contains("\\") || type == null || !f.isFile()) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, type, Files.readAllBytes(f.toPath()));
    }

    /** The image content type for a file name, or null when it is not a served image. */
    private static String contentType(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (lower.endsWith(".png")) {
            return "image/png";
        }
        return null;
    }

    private static String queryParameter(String rawQuery, String key) {
        if (rawQuery == null) {
            return "";
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            if (k.equals(key)) {
                return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    private static String jsonEscape(String s) {
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        exchange.close();
    }
}
