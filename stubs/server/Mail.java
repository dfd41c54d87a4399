/*
 * Stands in for the app's own server (MedService.HOST_URL_2): Direct secure e-mail.
 */
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import server.Router.Call;
import server.Router.Reply;
import server.Store.Account;

/**
 * Each user's Direct mailbox (MailModel's JSON names; attachments as FileModel's, their content in
 * BodyBytes), seeded from "directMail" (each message with the UserId whose mailbox holds it).
 * Sending needs the user's own Direct address (UserModel's ExternalDirect): the message goes into
 * the sender's Sent folder and, for recipients whose address belongs to a user here, into their
 * Inbox. A user without an address chooses a name and is provisioned one under {@link #DOMAIN}.
 * The HIPAA release is made for the user and the NPI it names, signed with a saved signature.
 */
final class Mail {

    static final String DOMAIN = "direct.health-records.example";
    private static final String DIRECT = Router.V2 + "/Direct";
    private static final Pattern ADDRESS = Pattern.compile("[^@\\s,]+@[^@\\s,]+\\.[^@\\s,]+");
    private static final Pattern NAME = Pattern.compile("[a-z0-9][a-z0-9._-]{2,29}");

    private final Store store;
    /** Every mailbox's messages, oldest first; each carries the UserId of its mailbox. */
    private final List<ObjectNode> messages = new ArrayList<>();
    /** The name each user chose and has not been provisioned yet. */
    private final Map<Integer, String> chosen = new HashMap<>();
    /** Signatures by their id: the user and the image (base64). */
    private final Map<Integer, Signature> signatures = new HashMap<>();
    private int nextMessageId = 1;
    private int nextAttachmentId = 1;
    private int nextSignatureId = 1;

    private record Signature(int userId, String image) {}

    Mail(Store store) {
        this.store = store;
        for (JsonNode seeded : store.seed.path("directMail")) {
            ObjectNode message = seeded.deepCopy();
            nextMessageId = Math.max(nextMessageId, message.path("DirectMessageId").asInt() + 1);
            for (JsonNode attachment : message.path("Attachments")) {
                nextAttachmentId = Math.max(nextAttachmentId, attachment.path("MessageAttachmentId").asInt() + 1);
            }
            messages.add(message);
        }
    }

    void routes(Router r) {
        r.add("GET", DIRECT + "/Folder/{folder}", this::folder);
        r.add("GET", DIRECT + "/Folder/{folder}/{id}", this::message);
        r.add("DELETE", DIRECT + "/Delete/{folder}/{id}", this::delete);
        r.add("PUT", DIRECT + "/SetRead/{id}", this::setRead);
        r.add("GET", DIRECT + "/Attachment/{id}/{index}", this::attachmentByIndex);
        r.add("GET", DIRECT + "/Attachment/{attachmentId}", this::attachmentById);
        r.add("GET", DIRECT + "/Attachment3/{id}/{index}", c -> Router.page(c, ccdaRecords(c, attachment(c)), 20));
        r.add("GET", DIRECT + "/Attachment3/{attachmentId}", c -> Router.page(c, ccdaRecords(c, attachment(c)), 20));
        r.add("POST", DIRECT + "/AddToRecords/{id}/{index}", this::addToRecords);
        r.add("POST", DIRECT + "/Send", c -> send(c, null));
        r.add("POST", DIRECT + "/Forward", this::forward);
        r.add("POST", DIRECT + "/Signature", this::signature);
        r.add("POST", DIRECT + "/ChooseDirectUsername", this::chooseUsername);
        r.add("POST", DIRECT + "/ProvisionUser", this::provision);
        // The app fetches the release without the header, with the session token in the query.
        r.open("GET", Router.V2 + "/data/home/GenerateHippaRelease", this::hipaaRelease);
    }

    private static int userId(Account account) {
        return account.user.path("UserId").asInt();
    }

    private List<ObjectNode> box(Call c, String folder) {
        List<ObjectNode> list = new ArrayList<>();
        for (ObjectNode m : messages) {
            if (m.path("UserId").asInt() == userId(c.account)
                    && ("Mixed".equalsIgnoreCase(folder) || folder.equalsIgnoreCase(m.path("Folder").asText()))) list.add(m);
        }
        return list;
    }

    private ObjectNode find(Call c, String folder, String id) {
        for (ObjectNode m : box(c, folder)) {
            if (m.path("DirectMessageId").asText().equals(id)) return m;
        }
        return null;
    }

    /** The message as MailModel reads it: attachments without their content. */
    private static ObjectNode view(ObjectNode message) {
        ObjectNode copy = message.deepCopy();
        for (JsonNode attachment : copy.path("Attachments")) ((ObjectNode) attachment).remove("BodyBytes");
        return copy;
    }

    /** A page of Inbox, Sent or both (Mixed), newest first, in the envelope PagesModel2 reads. */
    private Reply folder(Call c) {
        String folder = c.params.get("folder");
        if (!folder.matches("(?i)Inbox|Sent|Mixed")) return Reply.fail(404, "No such folder");
        List<ObjectNode> all = box(c, folder);
        all.sort((a, b) -> b.path("DateCreated").asText().compareTo(a.path("DateCreated").asText()));
        return Reply.ok(Router.page(c, all.stream().map(Mail::view).toList(), 20).body.without("Success"));
    }

    /** One message, its fields at the top level (GetMailItemLoader reads a bare MailModel). */
    private Reply message(Call c) {
        ObjectNode m = find(c, c.params.get("folder"), c.params.get("id"));
        if (m == null) return Reply.fail(404, "No such message");
        Reply reply = Reply.ok();
        reply.body.setAll(view(m));
        return reply;
    }

    private Reply delete(Call c) {
        ObjectNode m = find(c, c.params.get("folder"), c.params.get("id"));
        if (m == null) return Reply.fail(404, "No such message");
        messages.remove(m);
        return Reply.ok();
    }

    private Reply setRead(Call c) {
        ObjectNode m = find(c, "Mixed", c.params.get("id"));
        if (m == null) return Reply.fail(404, "No such message");
        m.put("IsRead", true);
        return Reply.ok();
    }

    /** An attachment by the message and its place in the message (as FileModel, with BodyBytes). */
    private Reply attachmentByIndex(Call c) {
        ObjectNode m = find(c, "Mixed", c.params.get("id"));
        int index = Router.number(c.params.get("index"), -1);
        if (m == null || index < 0 || index >= m.path("Attachments").size()) return Reply.fail(404, "No such attachment");
        return file(m.path("Attachments").get(index));
    }

    private Reply attachmentById(Call c) {
        for (ObjectNode m : box(c, "Mixed")) {
            for (JsonNode attachment : m.path("Attachments")) {
                if (attachment.path("MessageAttachmentId").asText().equals(c.params.get("attachmentId"))) return file(attachment);
            }
        }
        return Reply.fail(404, "No such attachment");
    }

    /** The attachment a path names: by message id and place, or by its own id; null when there is none. */
    private JsonNode attachment(Call c) {
        String id = c.params.get("attachmentId");
        for (ObjectNode m : box(c, "Mixed")) {
            JsonNode list = m.path("Attachments");
            if (id == null) {
                int index = Router.number(c.params.get("index"), -1);
                if (m.path("DirectMessageId").asText().equals(c.params.get("id")) && index >= 0 && index < list.size()) return list.get(index);
            } else {
                for (JsonNode attachment : list) if (attachment.path("MessageAttachmentId").asText().equals(id)) return attachment;
            }
        }
        return null;
    }

    private static final Pattern SECTION = Pattern.compile("<section>.*?<title>(.*?)</title>.*?<text>(.*?)</text>.*?</section>", Pattern.DOTALL);
    private static final Pattern EFFECTIVE = Pattern.compile("<effectiveTime value=\"(\\d{4})(\\d{2})(\\d{2})");

    /**
     * The records a CCDA attachment holds (RecordResult3Model's names), one per section of its
     * document: the section's title is the record's type, its text "title: value".
     */
    private List<ObjectNode> ccdaRecords(Call c, JsonNode attachment) {
        List<ObjectNode> records = new ArrayList<>();
        if (attachment == null || attachment.path("AttachmentType").asInt() != 2) return records;
        String xml = new String(Base64.getDecoder().decode(attachment.path("BodyBytes").asText()), StandardCharsets.UTF_8);
        java.util.regex.Matcher date = EFFECTIVE.matcher(xml);
        String when = date.find() ? date.group(1) + "-" + date.group(2) + "-" + date.group(3) + "T00:00:00"
                : new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
        String provider = "";
        for (ObjectNode m : box(c, "Mixed")) {
            for (JsonNode a : m.path("Attachments")) if (a == attachment) provider = m.path("Sender").asText();
        }
        java.util.regex.Matcher section = SECTION.matcher(xml);
        while (section.find()) {
            String text = section.group(2).trim();
            int colon = text.indexOf(':');
            ObjectNode record = Store.JSON.createObjectNode();
            record.put("Type", section.group(1).trim());
            record.put("Title", colon < 0 ? text : text.substring(0, colon).trim());
            record.put("Value", colon < 0 ? "" : text.substring(colon + 1).trim());
            record.put("RecordDate", when);
            record.put("DateCreated", when);
            record.put("ProviderName", provider);
            record.put("Provider", provider);
            record.put("IsFavorite", false);
            record.put("IsHidden", false);
            record.put("IsNew", true);
            records.add(record);
        }
        return records;
    }

    /** Imports a CCDA attachment: it becomes one of the user's documents, its records the user's records (Store's records area). */
    private Reply addToRecords(Call c) {
        JsonNode attachment = attachment(c);
        if (attachment == null) return Reply.fail(404, "No such attachment");
        if (attachment.path("AttachmentType").asInt() != 2) return Reply.fail(422, "The attachment is not a CCDA document");
        List<ObjectNode> records = ccdaRecords(c, attachment);
        int documentId = 300;
        for (ObjectNode d : store.documents) documentId = Math.max(documentId, d.path("BlueButtonDataId").asInt());
        documentId++;
        int recordId = 100;
        for (ObjectNode r : store.records) recordId = Math.max(recordId, Router.number(r.path("RecordId").asText(), 0));
        ObjectNode document = Store.JSON.createObjectNode();
        document.put("BlueButtonDataId", documentId);
        document.put("UserId", userId(c.account));
        document.put("Type", 0);
        document.put("TypeText", "CCDA");
        document.put("FileName", attachment.path("Name").asText());
        document.put("Provider", records.isEmpty() ? "" : records.get(0).path("Provider").asText());
        document.put("DateCreated", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()));
        document.put("IsUntrusted", false);
        document.put("IsHidden", false);
        document.put("FileBase64", attachment.path("BodyBytes").asText());
        store.documents.add(document);
        for (ObjectNode record : records) {
            record.put("RecordId", String.valueOf(++recordId));
            record.put("TemplateId", record.path("RecordId").asText());
            record.put("UserId", userId(c.account));
            record.put("BlueButtonDataId", String.valueOf(documentId));
            store.records.add(record);
        }
        return Reply.ok();
    }

    private static Reply file(JsonNode attachment) {
        Reply reply = Reply.ok();
        reply.body.setAll((ObjectNode) attachment.deepCopy());
        return reply;
    }

    private Reply forward(Call c) {
        ObjectNode original = find(c, "Mixed", c.text("DirectMessageId"));
        if (original == null) return Reply.fail(404, "No such message");
        return send(c, original);
    }

    /**
     * Sends the message to each recipient (comma-separated Direct addresses): a copy in the
     * sender's Sent folder and one in the Inbox of each recipient who is a user here. A forward
     * carries the original's attachments as well.
     */
    private Reply send(Call c, ObjectNode original) {
        String from = c.account.user.path("ExternalDirect").asText("");
        if (from.isEmpty()) return Reply.fail(422, "You have no Direct address yet");
        String to = c.text("Recipient");
        if (to == null || to.trim().isEmpty()) return Reply.fail(422, "Recipient is required");
        List<String> recipients = new ArrayList<>();
        for (String address : to.split(",")) {
            if (address.trim().isEmpty()) continue;
            if (!ADDRESS.matcher(address.trim()).matches()) return Reply.fail(422, "Not a Direct address: " + address.trim());
            recipients.add(address.trim());
        }
        if (recipients.isEmpty()) return Reply.fail(422, "Recipient is required");

        ArrayNode attachments = Store.JSON.createArrayNode();
        if (original != null) {
            for (JsonNode attachment : original.path("Attachments")) attachments.add(attachment.deepCopy());
        }
        JsonNode given = c.field("Attachments");
        if (given != null) {
            for (JsonNode attachment : given) {
                ObjectNode made = attachment(c, attachment);
                if (made == null) return Reply.fail(422, "The attachment " + attachment.path("Name").asText() + " can't be read");
                attachments.add(made);
            }
        }

        String now = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
        ObjectNode sent = Store.JSON.createObjectNode();
        sent.put("UserId", userId(c.account));
        sent.put("DirectMessageId", String.valueOf(nextMessageId++));
        sent.put("SmtpMessageId", "<" + sent.path("DirectMessageId").asText() + "@" + DOMAIN + ">");
        sent.put("MilatecUserId", String.valueOf(userId(c.account)));
        sent.put("Folder", "Sent");
        sent.put("Sender", from);
        sent.put("Recipient", String.join(",", recipients));
        sent.put("Subject", c.text("Subject"));
        sent.put("Body", c.text("Body"));
        sent.put("DateCreated", now);
        sent.put("IsRead", true);
        sent.set("Attachments", attachments);
        messages.add(sent);

        for (String address : recipients) {
            for (Account account : store.accounts.values()) {
                if (!address.equalsIgnoreCase(account.user.path("ExternalDirect").asText())) continue;
                ObjectNode received = sent.deepCopy();
                received.put("UserId", userId(account));
                received.put("DirectMessageId", String.valueOf(nextMessageId++));
                received.put("Folder", "Inbox");
                received.put("IsRead", false);
                for (JsonNode attachment : received.path("Attachments")) {
                    ((ObjectNode) attachment).put("MessageAttachmentId", String.valueOf(nextAttachmentId++));
                }
                messages.add(received);
            }
        }
        return Reply.ok();
    }

    /**
     * An attachment as the app sends it: a file (Name, ContentType, BodyBytes), a record
     * (BlueButtonDataId / RecordId, AsPdf) or the signed HIPAA release (TempFIleId, Npi).
     */
    private ObjectNode attachment(Call c, JsonNode given) {
        ObjectNode made = Store.JSON.createObjectNode();
        made.put("MessageAttachmentId", String.valueOf(nextAttachmentId++));
        String name = given.path("Name").asText("attachment");
        JsonNode signatureId = given.get("TempFIleId");
        if (signatureId != null) {
            Signature signature = signatures.get(signatureId.asInt());
            if (signature == null || signature.userId != userId(c.account)) return null;
            made.put("Name", c.account.user.path("LastName").asText() + "_HIPAARelease.pdf");
            made.put("ContentType", "application/pdf");
            made.put("AttachmentType", 4);
            made.put("BodyBytes", Base64.getEncoder().encodeToString(release(c.account, given.path("Npi").asText(), signature)
                    .getBytes(StandardCharsets.ISO_8859_1)));
        } else if (given.has("BodyBytes")) {
            String type = given.path("ContentType").asText("application/octet-stream");
            String body = given.path("BodyBytes").asText();
            try {
                Base64.getDecoder().decode(body);
            } catch (IllegalArgumentException e) {
                return null;
            }
            made.put("Name", name);
            made.put("ContentType", type);
            made.put("AttachmentType", type.startsWith("image/") ? 3 : type.contains("pdf") ? 4 : type.contains("xml") ? 2 : 1);
            made.put("BodyBytes", body);
        } else if (given.has("RecordId") || given.has("BlueButtonDataId")) {
            made.put("Name", name);
            made.put("RecordId", given.path(given.has("RecordId") ? "RecordId" : "BlueButtonDataId").asText());
            made.put("ContentType", given.path("AsPdf").asBoolean() ? "application/pdf" : "text/xml");
            made.put("AttachmentType", given.path("AsPdf").asBoolean() ? 4 : 2);
        } else {
            return null;
        }
        made.put("Type", made.path("AttachmentType").asInt());
        return made;
    }

    /** Saves the drawn signature (a base64 image); SaveForFuture keeps it on the user for later releases. */
    private Reply signature(Call c) {
        String image = c.text("Image");
        if (image == null || image.isEmpty()) return Reply.fail(422, "Image is required");
        try {
            Base64.getDecoder().decode(image.replaceAll("\\s", ""));
        } catch (IllegalArgumentException e) {
            return Reply.fail(422, "Image is not base64");
        }
        int id = nextSignatureId++;
        signatures.put(id, new Signature(userId(c.account), image));
        JsonNode save = c.field("SaveForFuture");
        if (save != null && save.asBoolean()) {
            c.account.user.put("HasSignature", true);
            c.account.user.put("SignatureId", id);
        }
        return Reply.ok(Store.JSON.getNodeFactory().numberNode(id));
    }

    /** The release for the session's user and the NPI, as HTML or PDF, signed when TempFileId names their signature. */
    private Reply hipaaRelease(Call c) {
        Account account = store.sessions.get(c.query("sessionToken"));
        if (account == null) return Reply.fail(403, "The session token is missing or no longer valid");
        String npi = c.query("npi");
        if (npi == null || npi.isEmpty()) return Reply.fail(422, "npi is required");
        Signature signature = null;
        if (c.query("TempFileId") != null) {
            signature = signatures.get(Router.number(c.query("TempFileId"), -1));
            if (signature == null || signature.userId != userId(account)) return Reply.fail(404, "No such signature");
        }
        if ("pdf".equalsIgnoreCase(c.query("type"))) return Reply.text(200, release(account, npi, signature));
        return Reply.text(200, "<html><body><h1>HIPAA authorization</h1><p>I, " + account.user.path("FullName").asText()
                + ", authorize the provider with NPI " + npi + " to release my health records.</p><p>"
                + (signature != null ? "Signed" : "Not signed") + "</p></body></html>");
    }

    /** A one-page PDF with the release's words. */
    private static String release(Account account, String npi, Signature signature) {
        String text = "HIPAA authorization: " + account.user.path("FullName").asText() + " authorizes NPI " + npi
                + " to release health records. " + (signature != null ? "Signed." : "Not signed.");
        String stream = "BT /F1 12 Tf 40 750 Td (" + text.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString();
    }

    /** The name of the Direct address to be (lower case letters, digits, '.', '_', '-'); a taken one is refused. */
    private Reply chooseUsername(Call c) {
        String name = c.text("UserName");
        name = name == null ? "" : name.trim().toLowerCase();
        if (!NAME.matcher(name).matches()) {
            return Reply.fail(422, "The name needs 3 to 30 letters, digits, '.', '_' or '-'");
        }
        if (taken(name, userId(c.account))) return Reply.fail(422, "This name is already taken");
        chosen.put(userId(c.account), name);
        return Reply.ok();
    }

    private boolean taken(String name, int userId) {
        for (Account account : store.accounts.values()) {
            if ((name + "@" + DOMAIN).equalsIgnoreCase(account.user.path("ExternalDirect").asText())) return true;
        }
        for (Map.Entry<Integer, String> e : chosen.entrySet()) {
            if (e.getKey() != userId && e.getValue().equals(name)) return true;
        }
        return false;
    }

    /** Gives the user the address of the name they chose. */
    private Reply provision(Call c) {
        String name = c.text("UserName");
        name = name == null ? "" : name.trim().toLowerCase();
        if (!name.equals(chosen.get(userId(c.account)))) return Reply.fail(422, "Choose the name first");
        if (!c.account.user.path("ExternalDirect").asText("").isEmpty()) return Reply.fail(422, "You already have a Direct address");
        chosen.remove(userId(c.account));
        c.account.user.put("ExternalDirect", name + "@" + DOMAIN);
        c.account.user.put("HasDirect", true);
        c.account.user.put("DirectRequested", true);
        c.account.user.put("IsUsernameCreated", true);
        return Reply.ok();
    }
}
