/*
 * Stands in for the app's own server (MedService.HOST_URL_2): location broadcasts, through which a
 * user shares a record with people nearby (wirelessly) or by a QR code.
 */
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import server.Router.Call;
import server.Router.Reply;

/**
 * A broadcast (LocationBroadcastModel's fields) belongs to the user who started it and holds its
 * geohash, record and sharing type, and once stopped its stop time (CheckOutDate). Neighbours are
 * the live broadcasts of other users whose geohash lies in the asker's cell or the eight cells
 * around it, cells of NEAR characters (about 150 m).
 * A QR code is generated for one of the user's broadcasts and resolves to it. Broadcast replies
 * carry the broadcast's fields at the top level beside "Success" (LocationBroadcastModelData).
 */
final class Sharing {

    private static final String BROADCASTS = Router.V2 + "/LocationBroadcasts";
    private static final String BASE32 = "0123456789bcdefghjkmnpqrstuvwxyz";
    private static final int NEAR = 7;

    private final Store store;
    /** Broadcasts, oldest first, with their owner under "UserId". */
    private final List<ObjectNode> broadcasts = new ArrayList<>();

    Sharing(Store store) {
        this.store = store;
        for (JsonNode broadcast : store.seed.path("broadcasts")) broadcasts.add(broadcast.deepCopy());
    }

    void routes(Router r) {
        r.add("POST", BROADCASTS, this::create);
        r.add("PUT", BROADCASTS + "/StopBroadCasting", this::stop);
        r.add("PUT", BROADCASTS + "/{id}", this::update);
        r.add("GET", BROADCASTS + "/SearchGeohashNeighbors", this::neighbours);
        r.add("GET", BROADCASTS, this::history);
        r.add("DELETE", BROADCASTS, this::delete);
        r.add("POST", BROADCASTS + "/GenerateCode", this::generateCode);
        r.add("GET", BROADCASTS + "/QrScan/{code}", this::scan);
    }

    private static int me(Call c) {
        return c.account.user.path("UserId").asInt();
    }

    private static final String[] FIELDS = {"Address", "Latitude", "Longitude", "PersonAlias", "Status", "IsBoardCasting",
            "Geohash", "CheckInType", "RecordId", "RecordTypeName", "SharingType", "Source", "Note"};

    private static void copyFields(Call c, ObjectNode broadcast) {
        for (String field : FIELDS) {
            JsonNode value = c.field(field);
            if (value != null) broadcast.set(field, value);
        }
    }

    private static Reply broadcastReply(Call c, ObjectNode broadcast) {
        Reply reply = Reply.ok();
        reply.body.setAll(shown(c, broadcast));
        return reply;
    }

    /** What others see of a broadcast; a seeded Source given as a path is on this server. */
    private static ObjectNode shown(Call c, ObjectNode broadcast) {
        ObjectNode shown = broadcast.deepCopy();
        shown.remove("UserId");
        shown.remove("Code");
        String source = shown.path("Source").asText("");
        if (source.startsWith("/")) shown.put("Source", "http://" + c.header("Host") + Router.V2 + source);
        // A stopped broadcast's duration, from its start to its stop (a .NET TimeSpan and its ticks).
        if (!broadcast.path("IsBoardCasting").asBoolean(false) && broadcast.has("CheckOutDate")) {
            long seconds = java.time.Duration.between(java.time.LocalDateTime.parse(broadcast.path("CheckInDate").asText()),
                    java.time.LocalDateTime.parse(broadcast.path("CheckOutDate").asText())).getSeconds();
            shown.put("BroadcastDurationTicks", seconds * 10_000_000L);
            shown.put("BroadcastDuration", String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
        }
        return shown;
    }

    private Reply create(Call c) {
        if (c.text("RecordId") == null || c.text("RecordId").isEmpty()) return Reply.fail(422, "RecordId is required");
        ObjectNode broadcast = Store.JSON.createObjectNode();
        broadcast.put("Id", UUID.randomUUID().toString());
        broadcast.put("UserId", me(c));
        broadcast.put("CheckInDate", Store.now());
        copyFields(c, broadcast);
        broadcasts.add(broadcast);
        return broadcastReply(c, broadcast);
    }

    private ObjectNode mine(Call c, String id) {
        for (ObjectNode broadcast : broadcasts) {
            if (broadcast.path("Id").asText().equals(id) && broadcast.path("UserId").asInt() == me(c)) return broadcast;
        }
        return null;
    }

    private Reply update(Call c) {
        ObjectNode broadcast = mine(c, c.params.get("id"));
        if (broadcast == null) return Reply.fail(404, "No such broadcast of yours");
        copyFields(c, broadcast);
        return broadcastReply(c, broadcast);
    }

    /** Stops the user's live broadcasts of this check-in type (wireless or QR). */
    private Reply stop(Call c) {
        String checkIn = c.query("checkIn");
        for (ObjectNode broadcast : broadcasts) {
            if (broadcast.path("UserId").asInt() == me(c) && broadcast.path("CheckInType").asText().equals(checkIn)) {
                if (broadcast.path("IsBoardCasting").asBoolean(false)) broadcast.put("CheckOutDate", Store.now());
                broadcast.put("IsBoardCasting", false);
            }
        }
        return Reply.ok();
    }

    /** The live broadcasts of others in the asker's cell and the cells around it, newest first. */
    private Reply neighbours(Call c) {
        String geohash = c.query("geohash");
        if (geohash == null || geohash.length() < NEAR) return Reply.fail(422, "A geohash of " + NEAR + " or more characters is required");
        Set<String> cells = around(geohash.substring(0, NEAR).toLowerCase());
        List<ObjectNode> found = new ArrayList<>();
        for (ObjectNode broadcast : broadcasts) {
            String hash = broadcast.path("Geohash").asText("").toLowerCase();
            if (broadcast.path("UserId").asInt() != me(c) && broadcast.path("IsBoardCasting").asBoolean(false)
                    && hash.length() >= NEAR && cells.contains(hash.substring(0, NEAR))) found.add(broadcast);
        }
        return page(c, found);
    }

    /** The user's own broadcasts of this check-in type, newest first. */
    private Reply history(Call c) {
        String checkIn = c.query("checkIn");
        List<ObjectNode> own = new ArrayList<>();
        for (ObjectNode broadcast : broadcasts) {
            if (broadcast.path("UserId").asInt() == me(c) && (checkIn == null || broadcast.path("CheckInType").asText().equals(checkIn))) own.add(broadcast);
        }
        return page(c, own);
    }

    private static Reply page(Call c, List<ObjectNode> items) {
        items.sort(Comparator.comparing((ObjectNode b) -> b.path("CheckInDate").asText()).reversed());
        return Router.page(c, items.stream().map(b -> shown(c, b)).toList(), 25);
    }

    private Reply delete(Call c) {
        ObjectNode broadcast = mine(c, c.query("id"));
        if (broadcast == null) return Reply.fail(404, "No such broadcast of yours");
        broadcasts.remove(broadcast);
        return Reply.ok();
    }

    /** A code for one of the user's broadcasts; its QR image carries a link that ends in the code. */
    private Reply generateCode(Call c) {
        ObjectNode broadcast = mine(c, c.query("id"));
        if (broadcast == null) return Reply.fail(404, "No such broadcast of yours");
        if (!broadcast.has("Code")) broadcast.put("Code", UUID.randomUUID().toString().replace("-", "").substring(0, 12).toUpperCase());
        return Reply.ok(Store.JSON.getNodeFactory().textNode("http://" + c.header("Host") + "/qr/" + broadcast.path("Code").asText()));
    }

    /** The live broadcast a scanned code names. */
    private Reply scan(Call c) {
        String code = c.params.get("code");
        for (ObjectNode broadcast : broadcasts) {
            if (code.equalsIgnoreCase(broadcast.path("Code").asText()) && broadcast.path("IsBoardCasting").asBoolean(false)) {
                return broadcastReply(c, broadcast);
            }
        }
        return Reply.fail(404, "This QR code is not valid or no longer shared");
    }

    /** The cell and its eight neighbours, as geohashes of the cell's length. */
    static Set<String> around(String cell) {
        double[] box = decode(cell);
        double height = box[1] - box[0], width = box[3] - box[2];
        double lat = (box[0] + box[1]) / 2, lon = (box[2] + box[3]) / 2;
        Set<String> cells = new HashSet<>();
        for (int dy = -1; dy <= 1; dy++) {
            for (int dx = -1; dx <= 1; dx++) {
                double y = lat + dy * height, x = lon + dx * width;
                if (y < -90 || y > 90) continue;
                if (x < -180) x += 360;
                if (x > 180) x -= 360;
                cells.add(encode(y, x, cell.length()));
            }
        }
        return cells;
    }

    /** The cell's bounds: min and max latitude, min and max longitude. */
    static double[] decode(String hash) {
        double[] box = {-90, 90, -180, 180};
        boolean even = true;
        for (char ch : hash.toCharArray()) {
            int bits = BASE32.indexOf(ch);
            for (int i = 4; i >= 0; i--) {
                int bit = (bits >> i) & 1;
                int at = even ? 2 : 0;
                double mid = (box[at] + box[at + 1]) / 2;
                if (bit == 1) box[at] = mid; else box[at + 1] = mid;
                even = !even;
            }
        }
        return box;
    }

    static String encode(double lat, double lon, int precision) {
        double[] box = {-90, 90, -180, 180};
        StringBuilder out = new StringBuilder();
        boolean even = true;
        int bit = 0, ch = 0;
        while (out.length() < precision) {
            int at = even ? 2 : 0;
            double value = even ? lon : lat;
            double mid = (box[at] + box[at + 1]) / 2;
            if (value >= mid) {
                ch = (ch << 1) | 1;
                box[at] = mid;
            } else {
                ch <<= 1;
                box[at + 1] = mid;
            }
            even = !even;
            if (++bit == 5) {
                out.append(BASE32.charAt(ch));
                bit = 0;
                ch = 0;
            }
        }
        return out.toString();
    }
}
