// Base of the stand-in servers for the photo services (500px, SmugMug, Zenfolio), which can't be had
// here: an HTTP server on 127.0.0.1 at a free port, with JSON, a seed file, form and multipart parsing,
// and the placeholder images for the photo and avatar URLs (photo.png and avatar.png beside the seeds).
package stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class StubServer {

    /** A blue-grey square in a clear 240x240 PNG, served wherever a photo or cover is asked for. */
    public static final byte[] PLACEHOLDER = file("photo.png");
    /** An orange circle, 96x96 PNG, served wherever an avatar is asked for. */
    public static final byte[] AVATAR = file("avatar.png");

    protected static final ObjectMapper JSON = new ObjectMapper();

    private HttpServer server;

    /** One request as the handlers see it. */
    public static class Request {
        public String method;
        public String path;
        public Map<String, String> query = new HashMap<>();
        public HttpExchange exchange;
        public byte[] body;

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** Query parameters and, for a form body, its fields. */
        public String param(String name) {
            return query.get(name);
        }

        public JsonNode json() throws IOException {
            return JSON.readTree(body);
        }
    }

    /** One part of a multipart/form-data body. */
    public static class Part {
        public String name;
        public String fileName;
        public byte[] content;
    }

    /** Answers a request: a status, a content type and a body. */
    public static class Response {
        final int status;
        final String contentType;
        final byte[] body;

        public Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::dispatch);
        server.start();
        return url();
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL, ending with "/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** "127.0.0.1:port", for services whose URLs are built from a host. */
    public String host() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    protected abstract Response handle(Request request) throws Exception;

    protected static JsonNode seed(String name) throws IOException {
        return JSON.readTree(file(name));
    }

    private static byte[] file(String name) {
        try (InputStream in = StubServer.class.getResourceAsStream("/" + name)) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    protected static Response json(int status, Object value) throws IOException {
        return new Response(status, "application/json", JSON.writeValueAsBytes(value));
    }

    protected static Response image() {
        return new Response(200, "image/png", PLACEHOLDER);
    }

    protected static Response avatar() {
        return new Response(200, "image/png", AVATAR);
    }

    protected static List<Part> multipart(Request request) {
        List<Part> parts = new ArrayList<>();
        String type = request.header("Content-Type");
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = request.body;
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headersStart = start + boundary.length + 2;
            int next = indexOf(body, boundary, headersStart);
            if (next < 0) {
                break;
            }
            String all = new String(body, headersStart, next - headersStart, StandardCharsets.ISO_8859_1);
            int split = all.indexOf("\r\n\r\n");
            Part part = new Part();
            for (String line : all.substring(0, split).split("\r\n")) {
                if (line.toLowerCase().startsWith("content-disposition")) {
                    part.name = attribute(line, "name");
                    part.fileName = attribute(line, "filename");
                }
            }
            int contentStart = headersStart + split + 4;
            part.content = java.util.Arrays.copyOfRange(body, contentStart, next - 2);
            parts.add(part);
            start = next;
        }
        return parts;
    }

    private static String attribute(String line, String name) {
        int at = line.indexOf(" " + name + "=\"");
        if (at < 0) {
            at = line.indexOf(";" + name + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int from = at + name.length() + 3;
        return line.substring(from, line.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.exchange = exchange;
        request.method = exchange.getRequestMethod();
        request.path = exchange.getRequestURI().getPath();
        request.body = readAll(exchange.getRequestBody());
        parse(exchange.getRequestURI().getRawQuery(), request.query);
        String type = request.header("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(request.body, StandardCharsets.UTF_8), request.query);
        }
        Response response;
        try {
            response = handle(request);
        } catch (Exception e) {
            response = new Response(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(response.body);
        }
    }

    private static void parse(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
