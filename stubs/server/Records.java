/*
 * Stands in for the app's own server (MedService.HOST_URL_2): the user's health records, the
 * documents they came in, COVID-19 test results, favourites and record PDFs.
 */
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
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
    /** The keys of COVID results' attachment links by RecordId: a link opens its one PDF without any session. */
    private final java.util.Map<String, String> attachmentKeys = new java.util.HashMap<>();

    Records(Store store) {
        this.store = store;
    }

    void routes(Router r) {
        r.add("GET", RECORD3, this::list);
        r.add("GET", RECORD3 + "/GetById/{id}", this::byId);
        r.add("GET", RECORD3 + "/UserCovidResult", this::covidResults);
        r.add("GET", RECORD3 + "/Providers", this::providers);
        r.add("GET", RECORD3 + "/SearchByProvider", c -> Router.page(c, records(c, n -> n.path("ProviderName").asText().equalsIgnoreCase(c.query("provider"))), 20));
        r.add("GET", RECORD3 + "/GetBySourceId/{id}", c -> Router.page(c, records(c, n -> n.path("SourceId").asText().equals(c.params.get("id"))), 20));
        r.add("GET", RECORD3 + "/GetByUpdate/{id}", c -> Router.page(c, records(c, n -> n.path("UpdateId").asText().equals(c.params.get("id"))), 20));
        r.add("POST", RECORD3 + "/Faves", c -> fave(c, true));
        r.add("DELETE", RECORD3 + "/Faves", c -> fave(c, false));
        r.add("GET", RECORD3 + "/GeneratePdf", this::generatePdf);
        r.add("GET", Router.V2 + "/Record2/GetDocuments", this::documentList);
        r.add("POST", Router.V2 + "/Record2/UpdateVisibility", this::updateVisibility);
        r.add("POST", Router.V2 + "/TempFile/Upload", this::upload);
        // Pages and files a WebView or a URLConnection opens carry the session in their query (a COVID
        // result's PDF: its link's key).
        r.open("GET", Router.V2 + "/Data/Home/downloadTempFile", this::download);
        r.open("GET", Router.V2 + "/Data/Home/Ccda/{id}", this::ccda);
        r.open("GET", Router.V2 + "/Data/Home/RecordPdf/{id}", this::recordPdf);
        // Immunizations (MIHIN, Michigan's immunization registry): the older API under HOST_URL
        // carries the session in its JSON body.
        r.open("POST", Router.V1 + "/Api.svc/GetUserZip", this::userZip);
        r.open("POST", Router.V1 + "/Api.svc/LookupState", this::lookupState);
        r.add("GET", Router.V2 + "/FhirConnectivity/List", this::fhirConnections);
        r.add("GET", Router.V2 + "/Mihin/RequestImmugate", this::requestImmugate);
        r.add("GET", Router.V2 + "/Mihin/Immugate", this::immugate);
    }

    /** POST Api.svc/GetUserZip {SessionToken}: the ZIP code of the user's home address (ValidationModel: Status, Error, Result). */
    private Reply userZip(Call c) {
        Store.Account account = store.sessions.get(c.text("SessionToken"));
        if (account == null) return validation(null, "The session token is missing or no longer valid");
        return validation(account.user.path("HomeZip").asText(""), null);
    }

    /** POST Api.svc/LookupState {Zip}: the state whose ZIP range (seed "zipStates", by the first three digits) holds the code. */
    private Reply lookupState(Call c) {
        String zip = c.text("Zip");
        if (zip != null && zip.trim().matches("\\d{5}")) {
            String prefix = zip.trim().substring(0, 3);
            for (JsonNode range : store.seed.path("zipStates")) {
                if (prefix.compareTo(range.path("From").asText()) >= 0 && prefix.compareTo(range.path("To").asText()) <= 0) {
                    return validation(range.path("State").asText(), null);
                }
            }
        }
        return validation(null, "No state has the ZIP code " + zip);
    }

    /** The older API's answer: Status "Success" with the Result, or "Error" with Error.Message. */
    private static Reply validation(String result, String error) {
        Reply reply = Reply.ok();
        reply.body.put("Status", error == null ? "Success" : "Error");
        if (error == null) {
            reply.body.put("Result", result);
        } else {
            reply.body.putObject("Error").put("Code", 1).put("Message", error);
        }
        return reply;
    }

    /** GET /Mihin/RequestImmugate?firstName&lastName&zip: binds the user to the registry's patient (seed "immunizationRegistry") of that name and ZIP. */
    private Reply requestImmugate(Call c) {
        for (JsonNode patient : store.seed.path("immunizationRegistry")) {
            if (patient.path("FirstName").asText().equalsIgnoreCase(String.valueOf(c.query("firstName")).trim())
                    && patient.path("LastName").asText().equalsIgnoreCase(String.valueOf(c.query("lastName")).trim())
                    && patient.path("Zip").asText().equals(String.valueOf(c.query("zip")).trim())) {
                store.mihinPatients.put(c.account.user.path("UserId").asInt(), patient);
                return Reply.ok();
            }
        }
        return Reply.fail(404, "The immunization registry has no patient " + c.query("firstName") + " " + c.query("lastName") + " at ZIP " + c.query("zip"));
    }

    /** GET /FhirConnectivity/List: the user's registry connections (FhirConectivityListItem's names). */
    private Reply fhirConnections(Call c) {
        ArrayNode list = Store.JSON.createArrayNode();
        JsonNode patient = store.mihinPatients.get(c.account.user.path("UserId").asInt());
        if (patient != null) {
            list.addObject()
                    .put("PatientId", patient.path("PatientId").asText())
                    .put("FhirResourceId", "Patient/" + patient.path("PatientId").asText())
                    .put("Url", hostUrl2(c) + "/Mihin/Immugate")
                    .put("MilatecUserId", c.account.user.path("UserId").asText())
                    .put("FriendlyName", "MIHIN");
        }
        return Reply.ok(list);
    }

    /** GET /Mihin/Immugate: the bound patient's immunizations and recommendations (Immunization's FHIR names), with the lower-case success that ImmunizationsParser reads. */
    private Reply immugate(Call c) {
        JsonNode patient = store.mihinPatients.get(c.account.user.path("UserId").asInt());
        if (patient == null) return Reply.fail(404, "Not bound to the immunization registry");
        Reply reply = Reply.ok(patient.path("Immunizations").deepCopy());
        reply.body.put("success", true);
        return reply;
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
        List<ObjectNode> list = records(c, n -> types.isEmpty()
                || types.contains(n.path("Type").asText().toLowerCase())
                || types.contains("faved") && n.path("IsFavorite").asBoolean());
        if (types.contains("insuranceprovider") || types.contains("advancedirectives")) {
            // The documents category lists the user's files: Type "0" CCDA, "1" PDF, "2" other.
            for (ObjectNode document : documents(c)) {
                if (document.path("IsHidden").asBoolean()) continue;
                ObjectNode row = Store.JSON.createObjectNode();
                row.put("Type", document.path("Type").asText());
                row.put("BlueButtonDataId", document.path("BlueButtonDataId").asText());
                row.put("FileName", document.path("FileName").asText());
                row.put("Provider", document.path("Provider").asText());
                row.put("DateCreated", document.path("DateCreated").asText());
                list.add(row);
            }
        }
        return Router.page(c, list, 20);
    }

    /** GET /Record3/GetById/{id}: the records of the document with that id (BlueButtonDataId), or the one record with it. */
    private Reply byId(Call c) {
        String id = c.params.get("id");
        return Router.page(c, records(c, n -> id.equals(n.path("BlueButtonDataId").asText()) || id.equals(n.path("RecordId").asText())), 20);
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
            String key = attachmentKeys.computeIfAbsent(record.path("RecordId").asText(), id -> java.util.UUID.randomUUID().toString().replace("-", ""));
            result.put("AttachmentUrl", hostUrl2(c) + "/Data/Home/RecordPdf/" + record.path("RecordId").asText() + "?key=" + key);
            result.put("RecordedDate", record.path("RecordDate").asText());
            results.add(result);
        }
        return Router.page(c, results, 20);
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
        return Router.page(c, providers, 20);
    }

    /** POST / DELETE /Record3/Faves?recordId: the record becomes a favourite, or stops being one. */
    private Reply fave(Call c, boolean add) {
        String id = c.query("recordId");
        List<ObjectNode> found = records(c, n -> n.path("RecordId").asText().equals(id));
        if (found.isEmpty()) return Reply.fail(404, "No such record");
        found.get(0).put("IsFavorite", add);
        return Reply.ok();
    }

    /** GET /Record3/GeneratePdf?recordId&type=Pdf|Html: the record as a PDF or an HTML page, Base64 under Data.FileBase64. */
    private Reply generatePdf(Call c) {
        String id = c.query("recordId");
        List<ObjectNode> found = records(c, n -> n.path("RecordId").asText().equals(id) || n.path("TemplateId").asText().equals(id));
        if (found.isEmpty()) return Reply.fail(404, "No such record");
        ObjectNode data = Store.JSON.createObjectNode();
        byte[] file = "Html".equalsIgnoreCase(c.query("type"))
                ? html(found.get(0)).getBytes(StandardCharsets.UTF_8) : pdf(lines(found));
        data.put("FileBase64", Base64.getEncoder().encodeToString(file));
        return Reply.ok(data);
    }

    /** GET /Record2/GetDocuments?includeHidden&pageNumber&pageSize: the user's documents, newest first. */
    private Reply documentList(Call c) {
        boolean withHidden = "true".equalsIgnoreCase(c.query("includeHidden"));
        List<ObjectNode> list = new ArrayList<>();
        for (ObjectNode document : documents(c)) {
            if (withHidden || !document.path("IsHidden").asBoolean()) {
                ObjectNode copy = document.deepCopy();
                copy.remove("FileBase64");
                copy.put("URL", hostUrl2(c) + "/Data/Home/Ccda/" + document.path("BlueButtonDataId").asText());
                list.add(copy);
            }
        }
        return Router.page(c, list, 20);
    }

    /** The signed-in user's documents, newest first. */
    private List<ObjectNode> documents(Call c) {
        List<ObjectNode> mine = new ArrayList<>();
        for (ObjectNode document : store.documents) {
            if (document.path("UserId").asInt() == c.account.user.path("UserId").asInt()) mine.add(document);
        }
        mine.sort(Comparator.comparing((ObjectNode n) -> n.path("DateCreated").asText("")).reversed());
        return mine;
    }

    /** POST /Record2/UpdateVisibility {blueButtonId, isHidden}: hides or shows a document and the records that came in it. */
    private Reply updateVisibility(Call c) {
        String id = c.text("blueButtonId");
        boolean hidden = c.field("isHidden") != null && c.field("isHidden").asBoolean();
        ObjectNode document = null;
        for (ObjectNode d : documents(c)) if (d.path("BlueButtonDataId").asText().equals(id)) document = d;
        if (document == null) return Reply.fail(404, "No such document");
        document.put("IsHidden", hidden);
        for (ObjectNode record : store.records) {
            if (record.path("BlueButtonDataId").asText().equals(id)) record.put("IsHidden", hidden);
        }
        return Reply.ok();
    }

    /** POST /TempFile/Upload (multipart, part "file"): the file becomes one of the user's documents. */
    private Reply upload(Call c) {
        Part file = part(c, "file");
        if (file == null || file.bytes.length == 0) return Reply.fail(422, "No file was sent");
        int id = 300;
        for (ObjectNode d : store.documents) id = Math.max(id, d.path("BlueButtonDataId").asInt());
        String name = file.fileName != null ? file.fileName : "Document";
        String lower = name.toLowerCase();
        ObjectNode document = Store.JSON.createObjectNode();
        document.put("BlueButtonDataId", id + 1);
        document.put("UserId", c.account.user.path("UserId").asInt());
        document.put("Type", lower.endsWith(".pdf") ? 1 : lower.endsWith(".xml") ? 0 : 2);
        document.put("TypeText", lower.endsWith(".pdf") ? "PDF" : lower.endsWith(".xml") ? "CCDA" : "Image");
        document.put("FileName", name);
        document.put("Provider", c.account.user.path("FullName").asText());
        document.put("DateCreated", Store.now());
        document.put("IsUntrusted", true);
        document.put("IsHidden", false);
        document.put("FileBase64", Base64.getEncoder().encodeToString(file.bytes));
        store.documents.add(document);
        ObjectNode data = Store.JSON.createObjectNode();
        data.put("Id", id + 1);
        data.put("FileName", name);
        return Reply.ok(data);
    }

    /** GET /Data/Home/downloadTempFile?sessionToken&id: a document's file. */
    private Reply download(Call c) {
        ObjectNode document = document(c, c.query("id"));
        if (document == null) return Reply.fail(404, "No such file");
        if (document.hasNonNull("FileBase64")) {
            return Reply.file("application/octet-stream", Base64.getDecoder().decode(document.path("FileBase64").asText()));
        }
        return Reply.file("application/pdf", pdf(documentLines(document)));
    }

    /** GET /Data/Home/Ccda/{id}?type=pdf&sessionToken: a CCDA document as a PDF (a WebView opens its page). */
    private Reply ccda(Call c) {
        ObjectNode document = document(c, c.params.get("id"));
        if (document == null) return Reply.fail(404, "No such document");
        return Reply.file("application/pdf", pdf(documentLines(document)));
    }

    /** GET /Data/Home/RecordPdf/{id}?key: one record as a PDF file (a COVID result's attachment), by its link's key. */
    private Reply recordPdf(Call c) {
        String id = c.params.get("id");
        if (c.query("key") == null || !c.query("key").equals(attachmentKeys.get(id))) return Reply.fail(403, "The link is not valid");
        List<ObjectNode> found = new ArrayList<>();
        for (ObjectNode record : store.records) if (record.path("RecordId").asText().equals(id)) found.add(record);
        if (found.isEmpty()) return Reply.fail(404, "No such record");
        return Reply.file("application/pdf", pdf(lines(found)));
    }

    /** The document with this id of the user whose session the query names; null when either is unknown. */
    private ObjectNode document(Call c, String id) {
        c.account = store.sessions.get(c.query("sessionToken"));
        if (c.account == null) return null;
        for (ObjectNode d : documents(c)) if (d.path("BlueButtonDataId").asText().equals(id)) return d;
        return null;
    }

    /** A document's heading and the records that came in it. */
    private List<String> documentLines(ObjectNode document) {
        List<String> lines = new ArrayList<>();
        lines.add(document.path("FileName").asText() + " - " + document.path("Provider").asText());
        for (ObjectNode record : store.records) {
            if (record.path("BlueButtonDataId").asText().equals(document.path("BlueButtonDataId").asText())) lines.addAll(lines(List.of(record)));
        }
        return lines;
    }

    /** One line per record: date, type, title, value, source. */
    private static List<String> lines(List<ObjectNode> records) {
        List<String> lines = new ArrayList<>();
        for (ObjectNode r : records) {
            lines.add(r.path("RecordDate").asText() + "  " + r.path("Type").asText() + ": " + r.path("Title").asText()
                    + " - " + r.path("Value").asText() + " (" + r.path("ProviderName").asText() + ")");
        }
        return lines;
    }

    /** The record as an HTML report. */
    private static String html(ObjectNode r) {
        return "<html><body><h2>" + escape(r.path("Title").asText()) + "</h2><table>"
                + "<tr><td>Type</td><td>" + escape(r.path("Type").asText()) + "</td></tr>"
                + "<tr><td>Value</td><td>" + escape(r.path("Value").asText()) + "</td></tr>"
                + "<tr><td>Date</td><td>" + escape(r.path("RecordDate").asText()) + "</td></tr>"
                + "<tr><td>Source</td><td>" + escape(r.path("ProviderName").asText()) + "</td></tr>"
                + "</table></body></html>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A one-page PDF showing these lines. */
    static byte[] pdf(List<String> lines) {
        StringBuilder content = new StringBuilder("BT /F1 11 Tf 40 800 Td 14 TL\n");
        for (String line : lines) {
            content.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
        }
        content.append("ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + content.toString().getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n" + content + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.toString().getBytes(StandardCharsets.ISO_8859_1).length);
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.toString().getBytes(StandardCharsets.ISO_8859_1).length;
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** One part of a multipart/form-data body. */
    private record Part(String fileName, byte[] bytes) {}

    /** The part of this name in the call's multipart body; null when there is none. */
    private static Part part(Call c, String name) {
        String type = c.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) return null;
        String boundary = "--" + type.substring(at + 9).replace("\"", "").split(";")[0].trim();
        String body = new String(c.raw, StandardCharsets.ISO_8859_1);
        for (String section : body.split(java.util.regex.Pattern.quote(boundary))) {
            int split = section.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = section.substring(0, split);
            java.util.regex.Matcher field = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!field.find() || !field.group(1).equals(name)) continue;
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            String content = section.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            return new Part(file.find() ? file.group(1) : null, content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return null;
    }

    /** This server's HOST_URL_2 as the request reached it. */
    private static String hostUrl2(Call c) {
        return "http://" + c.header("Host") + Router.V2;
    }
}
