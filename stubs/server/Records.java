/*
 * Stands in for the app's own server (MedService.HOST_URL_2): the user's health records, the
 * documents they came in, COVID-19 test results, favourites and record PDFs.
 */
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

import server.Router.Call;
import server.Router.Reply;

/**
 * Records are Store.records (seed key "records"), each with its owner's UserId; lists are the
 * signed-in user's records, newest first, paged by pageNumber (from 1) and pageSize, with
 * PageInfo's TotalPages and NextButton beside "Data".
 */
final class Records {

    private static final String RECORD3 = Router.V2 + "/Record3";

    private final Store store;

    Records(Store store) {
        this.store = store;
    }

    void routes(Router r) {
        r.add("GET", RECORD3, this::list);
        r.add("GET", RECORD3 + "/GetById/{id}", this::byId);
        r.add("GET", RECORD3 + "/UserCovidResult", this::covidResults);
        r.add("GET", RECORD3 + "/Providers", this::providers);
        r.add("GET", RECORD3 + "/SearchByProvider", c -> page(c, records(c, n -> n.path("ProviderName").asText().equalsIgnoreCase(c.query("provider")))));
        r.add("GET", RECORD3 + "/GetBySourceId/{id}", c -> page(c, records(c, n -> n.path("SourceId").asText().equals(c.params.get("id")))));
        r.add("GET", RECORD3 + "/GetByUpdate/{id}", c -> page(c, records(c, n -> n.path("UpdateId").asText().equals(c.params.get("id")))));
    }

    /** The signed-in user's visible records that pass the filter, newest first. */
    private List<ObjectNode> records(Call c, Predicate<ObjectNode> filter) {
        List<ObjectNode> mine = new ArrayList<>();
        for (ObjectNode record : store.records) {
            if (record.path("UserId").asInt() == c.account.user.path("UserId").asInt()
                    && !record.path("IsHidden").asBoolean() && filter.test(record)) mine.add(record);
        }
        mine.sort(Comparator.comparing((ObjectNode n) -> n.path("RecordDate").asText("")).reversed());
        return mine;
    }

    /** GET /Record3?type=A,B&pageNumber&pageSize: records of those types ("Faved": the favourites; none: all). */
    private Reply list(Call c) {
        String type = c.query("type");
        List<String> types = new ArrayList<>();
        if (type != null) {
            for (String t : type.split(",")) if (!t.trim().isEmpty()) types.add(t.trim().toLowerCase());
        }
        return page(c, records(c, n -> types.isEmpty()
                || types.contains(n.path("Type").asText().toLowerCase())
                || types.contains("faved") && n.path("IsFavorite").asBoolean()));
    }

    /** GET /Record3/GetById/{id}: that one record. */
    private Reply byId(Call c) {
        String id = c.params.get("id");
        return page(c, records(c, n -> id.equals(n.path("RecordId").asText())));
    }

    /** GET /Record3/UserCovidResult?pageNumber&pageSize: the user's COVID-19 tests, as Covid19RecordModel reads them. */
    private Reply covidResults(Call c) {
        List<ObjectNode> results = new ArrayList<>();
        for (ObjectNode record : records(c, n -> n.hasNonNull("TestType"))) {
            ObjectNode result = Store.JSON.createObjectNode();
            result.put("RecordId", record.path("RecordId").asText());
            result.put("Type", record.path("Type").asText());
            result.put("TestName", record.path("Title").asText());
            result.put("TestType", record.path("TestType").asText());
            result.put("AttachmentUrl", hostUrl2(c) + "/Record3/GeneratePdf?recordId=" + record.path("RecordId").asText() + "&type=Pdf");
            result.put("RecordedDate", record.path("RecordDate").asText());
            results.add(result);
        }
        return page(c, results);
    }

    /** GET /Record3/Providers?pageNumber&pageSize: the sources of the user's records, each with its number of records. */
    private Reply providers(Call c) {
        java.util.Map<String, ObjectNode> byName = new java.util.LinkedHashMap<>();
        for (ObjectNode record : records(c, n -> n.hasNonNull("ProviderName"))) {
            ObjectNode provider = byName.computeIfAbsent(record.path("ProviderName").asText(), name -> {
                ObjectNode p = Store.JSON.createObjectNode();
                p.put("Provider", name);
                p.put("Records", 0);
                return p;
            });
            provider.put("Records", provider.path("Records").asInt() + 1);
        }
        List<ObjectNode> providers = new ArrayList<>(byName.values());
        providers.sort(Comparator.comparing(p -> p.path("Provider").asText()));
        return page(c, providers);
    }

    /** This server's HOST_URL_2 as the request reached it. */
    private static String hostUrl2(Call c) {
        return "http://" + c.header("Host") + Router.V2;
    }

    /** One page of the items under "Data", with "PageInfo"; pageNumber counts from 1. */
    static Reply page(Call c, List<? extends JsonNode> items) {
        int size = Math.max(1, parse(c.query("pageSize"), 20));
        int number = Math.max(1, parse(c.query("pageNumber"), 1));
        ArrayNode data = Store.JSON.createArrayNode();
        for (int i = (number - 1) * size; i < Math.min(items.size(), number * size); i++) data.add(items.get(i));
        Reply reply = Reply.ok(data);
        ObjectNode info = reply.body.putObject("PageInfo");
        info.put("TotalPages", (items.size() + size - 1) / size);
        info.put("NextButton", number * size < items.size());
        return reply;
    }

    private static int parse(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (RuntimeException e) {
            return otherwise;
        }
    }
}
