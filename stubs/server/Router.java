/*
 * Stands in for the app's own server (MedService.HOST_URL_2 / HOST_URL): routing, the session
 * check and the JSON envelope of every reply.
 */
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Finds the route for a request's method and path (case-insensitive, as the real server's are;
 * "{name}" segments are path parameters). Open routes answer anyone; every other path first needs
 * a SessionToken header that names a live session, else 403. The app treats 401 and 403 alike
 * (session over: log out), but the JVM's HttpURLConnection, unlike Android's, throws on a 401 to a
 * request with a body instead of returning it, so 403 is the one that reaches the app here.
 */
public final class Router implements HttpHandler {

    /** Where HOST_URL_2 and HOST_URL point on this server. */
    public static final String V2 = "/api/v2";
    public static final String V1 = "/v1";

    interface Handler {
        Reply handle(Call call) throws Exception;
    }

    private record Route(String method, String[] segments, boolean open, Handler handler) {}

    private final List<Route> routes = new ArrayList<>();
    private final Store store;

    Router(Store store) {
        this.store = store;
    }

    /** A route anyone may call. */
    void open(String method, String path, Handler handler) {
        routes.add(new Route(method, split(path), true, handler));
    }

    /** A route for a signed-in user: Call.account is that user. */
    void add(String method, String path, Handler handler) {
        routes.add(new Route(method, split(path), false, handler));
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        synchronized (store) {
            try {
                Call call = new Call(exchange);
                Route route = find(call);
                if (route != null && route.open) {
                    reply = route.handler.handle(call);
                } else if ((call.account = store.sessions.get(call.header("SessionToken"))) == null) {
                    reply = Reply.fail(403, "The session token is missing or no longer valid");
                } else if (route == null) {
                    reply = Reply.fail(404, "No such endpoint: " + exchange.getRequestMethod() + " " + call.path);
                } else {
                    reply = route.handler.handle(call);
                }
            } catch (Exception e) {
                reply = Reply.fail(500, e.toString());
            }
        }
        byte[] bytes = reply.file != null ? reply.file : reply.text != null ? reply.text.getBytes(StandardCharsets.UTF_8) : Store.JSON.writeValueAsBytes(reply.body);
        exchange.getResponseHeaders().set("Content-Type", reply.file != null ? reply.fileType : reply.text == null || reply.text.startsWith("{") ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Route find(Call call) {
        String[] segments = split(call.path);
        for (Route route : routes) {
            if (!route.method.equalsIgnoreCase(call.method) || route.segments.length != segments.length) continue;
            Map<String, String> params = new HashMap<>();
            boolean match = true;
            for (int i = 0; i < segments.length && match; i++) {
                String want = route.segments[i];
                if (want.startsWith("{")) params.put(want.substring(1, want.length() - 1), segments[i]);
                else match = want.equalsIgnoreCase(segments[i]);
            }
            if (match) {
                call.params.putAll(params);
                return route;
            }
        }
        return null;
    }

    /** The number this query or path text holds, or otherwise when there is none. */
    static int number(String text, int otherwise) {
        try {
            return text == null ? otherwise : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /**
     * One page (pageNumber from 1; pageSize, else size) of items under "Data", with PageInfo's TotalPages and
     * NextButton. Its body without "Success" is the page that PagesModel2's envelope carries under "Data".
     */
    static Reply page(Call c, List<? extends JsonNode> items, int size) {
        size = Math.max(1, number(c.query("pageSize"), size));
        int page = Math.max(1, number(c.query("pageNumber"), 1));
        int pages = (items.size() + size - 1) / size;
        ArrayNode data = Store.JSON.createArrayNode();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) data.add(items.get(i));
        Reply reply = Reply.ok(data);
        ObjectNode info = reply.body.putObject("PageInfo");
        info.put("TotalPages", pages);
        info.put("NextButton", page < pages);
        return reply;
    }

    private static String[] split(String path) {
        return path.replaceAll("^/+|/+$", "").split("/+");
    }

    /** One request: its query, JSON body (an empty object when there is none), headers and path parameters. */
    static final class Call {
        final String method;
        final String path;
        final Map<String, String> query = new HashMap<>();
        final Map<String, String> params = new HashMap<>();
        final JsonNode body;
        /** The request body as it came. */
        byte[] raw;
        private final HttpExchange exchange;
        /** The signed-in user, on routes that need one. */
        Store.Account account;

        Call(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = eq < 0 ? pair : pair.substring(0, eq);
                    // Percent-decoding only: a "+" the app leaves in a query stays a "+".
                    String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1).replace("+", "%2B"), StandardCharsets.UTF_8);
                    query.putIfAbsent(key.toLowerCase(), value);
                }
            }
            byte[] bytes = exchange.getRequestBody().readAllBytes();
            this.raw = bytes;
            String type = header("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                // A form (the OAuth token request) is read into the same field object as JSON.
                ObjectNode form = Store.JSON.createObjectNode();
                for (String pair : new String(bytes, StandardCharsets.UTF_8).split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
                body = form;
                return;
            }
            // A multipart form (an uploaded image) is kept as it came, in raw.
            JsonNode parsed = bytes.length == 0 || (type != null && type.startsWith("multipart/")) ? null : Store.JSON.readTree(bytes);
            body = parsed != null && parsed.isObject() ? parsed : Store.JSON.createObjectNode();
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        String query(String name) {
            return query.get(name.toLowerCase());
        }

        /** A body field, its name matched without case (as the real server binds them); null when absent. */
        JsonNode field(String name) {
            for (Iterator<Map.Entry<String, JsonNode>> it = body.fields(); it.hasNext(); ) {
                Map.Entry<String, JsonNode> e = it.next();
                if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isNull()) return e.getValue();
            }
            return null;
        }

        /** The first of these body fields that is there, as text; null when none is. */
        String text(String... names) {
            for (String name : names) {
                JsonNode value = field(name);
                if (value != null) return value.asText();
            }
            return null;
        }
    }

    /** A status and a JSON body in the envelope SimpleResponseModel reads ("Success", "Message"). */
    static final class Reply {
        final int status;
        final ObjectNode body = Store.JSON.createObjectNode();
        /** A plain-text body instead of the JSON envelope, for the ID SDK's API. */
        String text;
        /** A file's bytes (an image, a PDF) instead of the JSON envelope, and their content type. */
        byte[] file;
        String fileType;

        private Reply(int status, boolean success) {
            this.status = status;
            body.put("Success", success);
        }

        static Reply ok() {
            return new Reply(200, true);
        }

        /** Success, with the payload under "Data". */
        static Reply ok(JsonNode data) {
            Reply reply = ok();
            reply.body.set("Data", data);
            return reply;
        }

        /** A plain-text body. */
        static Reply text(int status, String text) {
            Reply reply = new Reply(status, status == 200);
            reply.text = text;
            return reply;
        }

        /** A file's bytes as they are, e.g. an image. */
        static Reply file(String contentType, byte[] bytes) {
            Reply reply = new Reply(200, true);
            reply.file = bytes;
            reply.fileType = contentType;
            return reply;
        }

        static Reply fail(int status, String message) {
            Reply reply = new Reply(status, false);
            reply.body.put("Message", message);
            return reply;
        }
    }
}
