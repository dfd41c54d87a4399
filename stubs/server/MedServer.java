/*
 * Stands in for the app's own server, reached through MedService.HOST_URL_2 (.../api/v2) and
 * HOST_URL (.../v1/), which can't be had here: a JDK HTTP server on 127.0.0.1 with its state in
 * memory, seeded from seed.json beside this file.
 */
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Start it with {@link #start()} (a free port) and point the app at it by setting
 * MedService.HOST_URL_2 to {@link #hostUrl2()} and MedService.HOST_URL to {@link #hostUrl()}.
 * From a shell: {@code stubs/server/start.sh [PORT]}.
 */
public final class MedServer {

    private final HttpServer http;
    private final ExecutorService threads;
    private final Store store;

    private MedServer(HttpServer http, ExecutorService threads, Store store) {
        this.http = http;
        this.threads = threads;
        this.store = store;
    }

    public static MedServer start() {
        return start(0);
    }

    /** Serves on 127.0.0.1 at this port (0: a free one). */
    public static MedServer start(int port) {
        try (InputStream seed = MedServer.class.getResourceAsStream("seed.json")) {
            Store store = new Store(Store.JSON.readTree(seed));
            Router router = new Router(store);

            // One class per area adds that area's routes here (paths as ../shared/survey/endpoints.md
            // lists them; seed data under its own key of seed.json). Areas to come: profile, address
            // and phone change; records; hospitals; doctors and care team; chat; Direct mail and ID
            // validation; insurance; billing; feed; sharing and access; topics; support.
            new Accounts(store).routes(router);
            new Sdk(store).routes(router);
            new Insurance(store).routes(router);
            new Mail(store).routes(router);
            new Profile(store).routes(router);
            new Billing(store).routes(router);
            new Topics(store).routes(router);
            new Chat(store).routes(router);
            new Feed(store).routes(router);
            new Network(store).routes(router);
            new Sharing(store).routes(router);
            new Records(store).routes(router);
            new Doctors(store).routes(router);
            new Hospitals(store).routes(router);
            new Access(store).routes(router);
            new Validation(store).routes(router);

            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ExecutorService threads = Executors.newFixedThreadPool(4, task -> {
                Thread thread = new Thread(task, "med-server");
                thread.setDaemon(true);
                return thread;
            });
            http.createContext("/", router);
            http.setExecutor(threads);
            http.start();
            return new MedServer(http, threads, store);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** http://127.0.0.1:PORT */
    public String baseUrl() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort();
    }

    /** What MedService.HOST_URL_2 is set to. */
    public String hostUrl2() {
        return baseUrl() + Router.V2;
    }

    /** What MedService.HOST_URL is set to. */
    public String hostUrl() {
        return baseUrl() + Router.V1 + "/";
    }

    /** The ID SDK sessions whose result the server has handed out, oldest first. */
    public List<String> sdkResults() {
        synchronized (store) {
            return new ArrayList<>(store.sdkResults);
        }
    }

    /** How many access tokens the ID SDK's token endpoint has issued. */
    public int sdkTokenCount() {
        synchronized (store) {
            return store.sdkTokens.size();
        }
    }

    /** The ID SDK's background checks, oldest first: "rdc monitoring=true session=...". */
    public List<String> sdkBackgroundChecks() {
        synchronized (store) {
            return new ArrayList<>(store.sdkBackgroundChecks);
        }
    }

    /** The ID SDK's error reports' messages, oldest first. */
    public List<String> sdkErrors() {
        synchronized (store) {
            List<String> messages = new ArrayList<>();
            store.sdkErrors.forEach(error -> messages.add(error.path("errorMessage").asText()));
            return messages;
        }
    }

    /** The SMS and e-mails the server has sent (codes for sign-in, sign-up and password reset), oldest first. */
    public List<Store.Message> sent() {
        synchronized (store) {
            return new ArrayList<>(store.outbox);
        }
    }

    /** What following the link in the sign-up e-mail does: the code confirms the address. */
    public boolean confirmEmail(String email, String code) {
        synchronized (store) {
            Store.Account account = store.byLogin(email);
            if (account == null || !store.takeCode("confirm:" + email.trim().toLowerCase(), code)) return false;
            account.confirmed = true;
            return true;
        }
    }

    /** The Direct addresses providers have confirmed with the code the server e-mailed (lower case). */
    public List<String> confirmedDirectAddresses() {
        synchronized (store) {
            return new ArrayList<>(store.confirmedDirect);
        }
    }

    /** The messages users sent to support, oldest first (area G). */
    public List<com.fasterxml.jackson.databind.JsonNode> supportMessages() {
        synchronized (store) {
            return new ArrayList<>(store.supportMessages);
        }
    }

    /** The maker publishes a build of the app for a platform ("android"): the latest the server names. */
    public void publishAppVersion(String platform, int buildNo) {
        synchronized (store) {
            com.fasterxml.jackson.databind.node.ObjectNode version = Store.JSON.createObjectNode();
            version.put("Platform", platform);
            version.put("BuildNo", buildNo);
            store.appVersions.put(platform.toLowerCase(), version);
        }
    }

    public void stop() {
        http.stop(0);
        threads.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        MedServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Serving HOST_URL_2 = " + server.hostUrl2() + ", HOST_URL = " + server.hostUrl());
        Thread.currentThread().join();
    }
}
