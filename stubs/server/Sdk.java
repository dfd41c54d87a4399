/*
 * The ID SDK's servers in the stand-in: the OAuth token a host app takes for the SDK
 * (client credentials) and the SDK's API under /api/v1 (RequestExecutor.BASE_URL points here).
 */
package server;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

final class Sdk {

    private final Store store;

    Sdk(Store store) {
        this.store = store;
    }

    void routes(Router router) {
        router.open("POST", "/api/oauth/token", call -> {
            String client = call.text("client_id");
            // Any client_secret that is present is accepted here, whatever its value, unlike a
            // real OAuth token server, which rejects a secret that does not match the client.
            if (!"client_credentials".equals(call.text("grant_type")) || client == null || client.isEmpty()
                    || call.text("client_secret") == null) {
                return Router.Reply.fail(400, "invalid_client");
            }
            String token = UUID.randomUUID().toString();
            store.sdkTokens.put(token, client);
            ObjectNode reply = Store.JSON.createObjectNode()
                    .put("access_token", token).put("token_type", "Bearer").put("expires_in", 3600);
            return Router.Reply.text(200, Store.JSON.writeValueAsString(reply));
        });

        // A background check's monitoring choice (RDC or Dow Jones), made with the SDK's token.
        for (String provider : new String[]{"rdc", "dowjones"}) {
            router.open("PUT", "/api/v1/bc/" + provider, call -> {
                String client = client(call);
                String monitoring = call.query("enableMonitoring");
                if (client == null) return Router.Reply.text(401, "{\"error\":\"SESSION_EXPIRED_OR_NOT_FOUND\"}");
                if (!"true".equals(monitoring) && !"false".equals(monitoring)) {
                    return Router.Reply.text(400, "{\"error\":\"enableMonitoring must be true or false\"}");
                }
                store.sdkBackgroundChecks.add(provider + " monitoring=" + monitoring + " session=" + call.header("UQ-Session-ID"));
                return Router.Reply.text(204, "");
            });
        }

        // The SDK's error reports (ErrorWorker): kept as they came.
        router.open("POST", "/api/v1/event/error", call -> {
            if (client(call) == null) return Router.Reply.text(401, "{\"error\":\"SESSION_EXPIRED_OR_NOT_FOUND\"}");
            store.sdkErrors.add(call.body.deepCopy());
            return Router.Reply.text(204, "");
        });

        // The session's result: an unsigned token whose payload names the session and its client.
        router.open("GET", "/api/v1/info", call -> {
            String client = client(call);
            String session = call.header("UQ-Session-ID");
            if (client == null || session == null) {
                return Router.Reply.text(401, "{\"error\":\"SESSION_EXPIRED_OR_NOT_FOUND\"}");
            }
            store.sdkResults.add(session);
            ObjectNode payload = Store.JSON.createObjectNode().put("sessionId", session).put("client", client);
            Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
            return Router.Reply.text(200, base64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8))
                    + "." + base64.encodeToString(Store.JSON.writeValueAsBytes(payload)) + ".");
        });
    }

    /** The client whose access token the request carries (with or without "Bearer "), or null. */
    private String client(Router.Call call) {
        String auth = call.header("Authorization");
        return auth == null ? null : store.sdkTokens.get(auth.replaceFirst("^Bearer ", ""));
    }
}
