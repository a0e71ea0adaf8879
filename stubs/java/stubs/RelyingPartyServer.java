/*
 * Stand-in for the relying-party (sign-in) server: a small HTTP server on 127.0.0.1 that answers
 * the paths the app calls, in the shapes the app's models parse, computed from each request; it
 * answers them over https as well, on another port, with a self-signed certificate for 127.0.0.1
 * and localhost (CERTIFICATE) that a device trusts once it is installed there. It is
 * not a real FIDO server: it issues UAF requests with fresh challenges and checks that the replies
 * answer them, but verifies no signature or attestation. The licence path always refuses.
 * Started by the tests, or on its own with `main` (see the README, "Stand-ins").
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class RelyingPartyServer implements AutoCloseable {

    /**
     * The authenticators the server's policy accepts: the app's default PIN authenticator (one
     * only, so the app's flows need no choice of authenticator).
     */
    static final String[] APP_AAIDS = {"0045#0001"};
    public static final String RP_APP_ID = "standin";

    /** The https side's self-signed certificate (EC P-256, for IP 127.0.0.1 and localhost, valid to 2126), DER in base64. */
    private static final String CERTIFICATE =
            "MIIBmDCCAT6gAwIBAgIUI/bZoVY5I3j/HJPiQCASjNsom1gwCgYIKoZIzj0EAwIwFDESMBAGA1UEAwwJMTI3LjAuMC4x"
            + "MCAXDTI2MTIxNzEyNTgwN1oYDzIxMjYxMTIzMTI1ODA3WjAUMRIwEAYDVQQDDAkxMjcuMC4wLjEwWTATBgcqhkjOPQIB"
            + "BggqhkjOPQMBBwNCAATu09RebpGpKQ8n+jT4HKGiSnQ77/SpTwLqPZhbLjq2nOSB3mhvnMOWl0fcvf17xlONH9uwVdy6"
            + "qxCaQkydnUvGo2wwajAdBgNVHQ4EFgQUQtNlvCxpNwpLkY4sdHWY8TKI2kowHwYDVR0jBBgwFoAUQtNlvCxpNwpLkY4s"
            + "dHWY8TKI2kowGgYDVR0RBBMwEYcEfwAAAYIJbG9jYWxob3N0MAwGA1UdEwEB/wQCMAAwCgYIKoZIzj0EAwIDSAAwRQIh"
            + "AJTCV2yMZ6p9CLYEjZYaKAJkiOhxpys3yXZSU0BkOQwMAiBVfuMxTyLFzKegazd9k7w+oIYaCXnu3DLkUZbAZJQEbQ==";
    /** Its private key, PKCS#8 DER in base64. */
    private static final String PRIVATE_KEY =
            "MIGHAgEAMBMGByqGSM49AgEGCCqGSM49AwEHBG0wawIBAQQgkhQ3py5AiUGiEzq2X2ZYWSnidguYWDlxqRSbwgDlJmehRANCAATu09RebpGp"
            + "KQ8n+jT4HKGiSnQ77/SpTwLqPZhbLjq2nOSB3mhvnMOWl0fcvf17xlONH9uwVdy6qxCaQkydnUvG";

    private final HttpServer http;
    private final HttpsServer https;
    private final SecureRandom random = new SecureRandom();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    /** A machine waiting to be paired, by its QR code's PIN. */
    private final Map<String, Machine> pendingPins = new LinkedHashMap<>();
    /** The QR code payloads of those machines, by PIN (the activation code a user types in its place). */
    private final Map<String, String> pendingQrs = new LinkedHashMap<>();
    /** Paired machines by machine id. */
    private final Map<String, Machine> machines = new LinkedHashMap<>();
    /** Machines dropped at the server, which status replies report as removed. */
    private final List<Machine> removedMachines = new ArrayList<>();
    /** Open sessions by id. */
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    /** The key ids the phone registered, by machine id (a deregistration names them). */
    private final Map<String, List<String>> keyIds = new LinkedHashMap<>();
    /** Sessions by the serverData of the UAF requests issued for them (a UAF response echoes it). */
    private final Map<String, Session> serverDataSessions = new LinkedHashMap<>();
    /** Web logins waiting for the phone. */
    private final List<Session> pendingLogins = new ArrayList<>();
    /** Short links' ids not yet resolved, with the pairing QR payloads they stand for. */
    private final Map<String, String> shortLinks = new LinkedHashMap<>();
    private int counter;

    static final class Machine {
        final String machineId;
        final String machineName;
        final String machineType;
        final String machineUserName;
        String deviceId = "";
        /** The HMAC keys the phone registered for this machine. */
        JsonObject keys;

        Machine(String machineId, String machineName, String machineType, String machineUserName) {
            this.machineId = machineId;
            this.machineName = machineName;
            this.machineType = machineType;
            this.machineUserName = machineUserName;
        }
    }

    static final class Session {
        final String sessionId;
        Machine machine;
        String deviceId = "";
        String challenge = "";
        String sessionNonce = "";
        String deviceNonce = "";
        String serviceNonce = "";

        Session(String sessionId) {
            this.sessionId = sessionId;
        }
    }

    private RelyingPartyServer() throws Exception {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(null, null);
        keys.setKeyEntry("rp", KeyFactory.getInstance("EC").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY))),
                new char[0], new Certificate[]{getCertificate()});
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, new char[0]);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.createContext("/", this::handle);
        https.start();
    }

    public static RelyingPartyServer start() throws Exception {
        return new RelyingPartyServer();
    }

    public static void main(String[] args) throws Exception {
        RelyingPartyServer server = start();
        System.out.println("Relying-party stand-in at " + server.getUrl() + " and https://" + server.getHttpsHost());
        System.out.println("Pairing QR payload: " + server.newPairingQr("Workstation", "WorkstationOnly"));
    }

    /** http://127.0.0.1:PORT, the rpUrl the app is pointed at. */
    public String getUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** 127.0.0.1:PORT of the https side, as the app names a server it calls at https://{host}. */
    public String getHttpsHost() {
        return "127.0.0.1:" + https.getAddress().getPort();
    }

    /** The https side's certificate, for a device to install as trusted. */
    public static Certificate getCertificate() throws Exception {
        return CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(Base64.getDecoder().decode(CERTIFICATE)));
    }

    @Override
    public void close() {
        http.stop(0);
        https.stop(0);
    }

    /** Paths of the requests seen so far, in order. */
    public List<String> getRequests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public synchronized List<String> getPairedMachineIds() {
        List<String> ids = new ArrayList<>();
        for (Machine machine : machines.values()) {
            if (!machine.deviceId.isEmpty()) {
                ids.add(machine.machineId);
            }
        }
        return ids;
    }

    /**
     * A machine to pair (machine type as the app names it, e.g. WorkstationOnly or WebsiteOnly)
     * and the QR payload, in JSON, that the machine shows for it.
     */
    public synchronized String newPairingQr(String machineName, String machineType) {
        String pin = String.valueOf(100000 + random.nextInt(900000));
        Machine machine = new Machine("m" + (++counter), machineName, machineType, "user" + counter);
        pendingPins.put(pin, machine);
        JsonObject qr = new JsonObject();
        qr.addProperty("rpAppId", RP_APP_ID);
        qr.addProperty("rpUrl", getUrl());
        qr.addProperty("pin", pin);
        qr.add("sslPins", new JsonArray());
        qr.addProperty("machineAPIVersion", 4);
        qr.addProperty("serverMinAPIVersion", 2);
        qr.addProperty("serverMaxAPIVersion", 4);
        qr.addProperty("mi", machine.machineId);
        qr.addProperty("mt", machineType);
        qr.addProperty("qt", "REG");
        qr.addProperty("qv", 1);
        pendingQrs.put(pin, qr.toString());
        return qr.toString();
    }

    /** Drops a paired machine at the server, as its administrator would; the phone is not told. */
    public synchronized void dropMachine(String machineId) {
        removedMachines.add(machines.remove(machineId));
    }

    /**
     * A sign-in on the paired machine's web site, waiting for the phone to approve it; returns its
     * session id.
     */
    public synchronized String requestWebLogin(String machineId) {
        Machine machine = machines.get(machineId);
        Session session = newSession();
        session.machine = machine;
        session.deviceId = machine.deviceId;
        pendingLogins.add(session);
        return session.sessionId;
    }

    /**
     * A short link to pair a machine, as a QR code or a message carries it: the app resolves it
     * once, at https://{r}/rp/versioned/link?id={t}, to a long link whose query holds the pairing
     * QR payload's fields.
     */
    public synchronized String newShortLink(String machineName, String machineType) {
        String id = fresh(12);
        shortLinks.put(id, newPairingQr(machineName, machineType));
        return "https://app-links.example/link?r=" + getHttpsHost() + "&t=" + id;
    }

    // region HTTP

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        requests.add(path);
        JsonObject body = readBody(exchange);
        if (exchange.getRequestURI().getQuery() != null) {
            body.addProperty("query", exchange.getRequestURI().getQuery());
        }
        Object[] reply;
        synchronized (this) {
            reply = route(path, body);
        }
        byte[] bytes = ((String) reply[1]).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders((Integer) reply[0], bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                return JsonParser.parseString(text).getAsJsonObject();
            }
            JsonObject wrapped = new JsonObject();
            wrapped.addProperty("raw", text);
            return wrapped;
        }
    }

    private Object[] route(String path, JsonObject body) {
        try {
            if (path.startsWith("license/")) {
                return error(403, "Licence refused", "This licence server refuses every device.");
            }
            if (path.equals("rp/versioned/device/setup")) {
                return ok(deviceSetup(body));
            }
            if (path.endsWith("device/registrations")) {
                return ok(deviceRegistration(body));
            }
            if (path.endsWith("fido/get")) {
                return ok(uafInit(body));
            }
            if (path.endsWith("fido/send/reg") || path.endsWith("fido/send/auth")) {
                return ok(uafComplete(body, path.endsWith("fido/send/reg")));
            }
            if (path.endsWith("authorize/ws/unlock")) {
                return ok(unlock(body));
            }
            if (path.contains("authorize/ws/complete")) {
                return ok(unlockComplete(body));
            }
            if (path.endsWith("device/query/ws/status")) {
                return ok(status(body));
            }
            if (path.endsWith("device/ws/deregister") || path.endsWith("device/deregister")) {
                return ok(deregister(body));
            }
            if (path.equals("rp/oob/device/authentication/request")) {
                return ok(pendingLogin());
            }
            if (path.startsWith("rp/oob/qr/device/message/") || path.equals("rp/deviceapi/oob/qr/message")) {
                return ok(loginMessage(path));
            }
            if (path.equals("rp/token/endpoint/exchange/devicekey")) {
                JsonObject token = base();
                token.addProperty("tokenId", UUID.randomUUID().toString());
                token.addProperty("token", fresh(32));
                return ok(token);
            }
            if (path.endsWith("rp/device/pendingqr")) {
                String code = body.get("activationCode").getAsString();
                if (!pendingPins.containsKey(code)) {
                    return error(404, "Not found", "No machine waits to be paired under this activation code.");
                }
                JsonObject qr = new JsonObject();
                qr.addProperty("qrCode", pendingQrs.get(code));
                return ok(qr);
            }
            if (path.equals("rp/versioned/magiclink/register")) {
                return ok(JsonParser.parseString(newPairingQr("Web account", "WebsiteOnly")).getAsJsonObject());
            }
            if (path.equals("rp/versioned/link")) {
                String qr = shortLinks.remove(body.get("query").getAsString().replaceFirst("^id=", ""));
                if (qr == null) {
                    return error(410, "Gone", "The link has expired.");
                }
                StringBuilder url = new StringBuilder("https://app-links.example/link");
                for (Map.Entry<String, JsonElement> field : JsonParser.parseString(qr).getAsJsonObject().entrySet()) {
                    url.append(url.indexOf("?") < 0 ? "?" : "&").append(field.getKey()).append("=").append(URLEncoder.encode(
                            field.getValue().isJsonPrimitive() ? field.getValue().getAsString() : field.getValue().toString(), StandardCharsets.UTF_8));
                }
                JsonObject link = new JsonObject();
                link.addProperty("url", url.toString());
                return ok(link);
            }
            if (path.equals("rp/versioned/features") || path.endsWith("rpapps") || path.endsWith("settings")) {
                return ok(features(body));
            }
            if (path.equals("info")) {
                JsonObject info = new JsonObject();
                info.addProperty("Commit", "stand-in");
                info.addProperty("Branch", "stand-in");
                return ok(info);
            }
            if (path.endsWith("logs/binary")) {
                // support logs are taken with no content
                return new Object[]{204, ""};
            }
            if (path.endsWith("ws/status/reg") || path.endsWith("web/status/reg")) {
                return ok(base());
            }
            // cancel, lock, push token, audit, logs, signals, confirmations: accepted
            return ok(base());
        } catch (IllegalStateException | NullPointerException e) {
            return error(400, "Bad request", String.valueOf(e.getMessage()));
        }
    }

    private Object[] ok(JsonObject reply) {
        return new Object[]{200, reply.toString()};
    }

    private Object[] error(int code, String title, String detail) {
        JsonObject error = new JsonObject();
        error.addProperty("type", "about:blank");
        error.addProperty("title", title);
        error.addProperty("status", String.valueOf(code));
        error.addProperty("detail", detail);
        error.addProperty("errorCode", code);
        return new Object[]{code, error.toString()};
    }

    // endregion

    // region Replies

    private JsonObject base() {
        JsonObject status = new JsonObject();
        status.addProperty("responseCode", 200);
        status.addProperty("responseMessage", "");
        JsonObject reply = new JsonObject();
        reply.add("status", status);
        reply.addProperty("version", 4);
        return reply;
    }

    private JsonObject deviceSetup(JsonObject body) {
        String pin = body.get("pin").getAsString();
        Machine machine = null;
        for (Map.Entry<String, Machine> entry : pendingPins.entrySet()) {
            if (entry.getKey().equals(pin) || sha256Hex(entry.getKey()).equalsIgnoreCase(pin)) {
                machine = entry.getValue();
                pendingPins.remove(entry.getKey());
                break;
            }
        }
        if (machine == null) {
            throw new IllegalStateException("unknown pairing PIN");
        }
        machines.put(machine.machineId, machine);
        Session session = newSession();
        session.machine = machine;
        JsonObject reply = base();
        reply.addProperty("version", Math.min(4, body.get("version").getAsInt()));
        reply.addProperty("machineId", machine.machineId);
        reply.addProperty("machineName", machine.machineName);
        reply.addProperty("machineType", machine.machineType);
        reply.addProperty("machineUserName", machine.machineUserName);
        reply.addProperty("sessionType", "CLIENT_INITIATED");
        reply.addProperty("sessionId", session.sessionId);
        reply.addProperty("rpDisplayName", "Stand-in sign-in service");
        reply.addProperty("negRelVer", "9.9.0");
        reply.add("links", new JsonArray());
        JsonObject actions = new JsonObject();
        actions.addProperty("defaultAuthAction", "auth");
        actions.addProperty("defaultRegAction", "reg");
        reply.add("defaultActions", actions);
        JsonObject rpConfig = new JsonObject();
        rpConfig.addProperty("workstationLoginEnabled", false);
        rpConfig.addProperty("vdiEnabled", false);
        JsonObject offline = new JsonObject();
        offline.addProperty("enabled", false);
        rpConfig.add("offlineAccess", offline);
        reply.add("rpConfig", rpConfig);
        return reply;
    }

    private JsonObject deviceRegistration(JsonObject body) {
        Session session = session(body);
        JsonObject device = body.getAsJsonObject("device");
        String deviceId = device.get("deviceId").getAsString();
        if (device.get("deviceKey").getAsString().isEmpty() || device.get("authenticationKey").getAsString().isEmpty()) {
            throw new IllegalStateException("device keys missing");
        }
        session.machine.keys = device;
        session.deviceId = deviceId;
        session.machine.deviceId = deviceId;
        JsonObject reply = base();
        reply.addProperty("loginCert", "");
        return reply;
    }

    /**
     * A UAF request for the op the phone asks for, with a fresh challenge and a policy naming the
     * app's authenticators.
     */
    private JsonObject uafInit(JsonObject body) {
        Session session = session(body);
        JsonObject payload = body.getAsJsonObject("fidoPayload");
        String op = payload.get("op").getAsString();
        JsonObject header = new JsonObject();
        JsonObject upv = new JsonObject();
        upv.addProperty("major", 1);
        upv.addProperty("minor", 0);
        header.add("upv", upv);
        header.addProperty("op", op);
        header.addProperty("appID", "");
        String serverData = fresh(24);
        serverDataSessions.put(serverData, session);
        header.addProperty("serverData", serverData);
        JsonObject request = new JsonObject();
        request.add("header", header);
        if (op.equals("Dereg")) {
            JsonArray authenticators = new JsonArray();
            for (String keyId : keyIds.getOrDefault(session.machine.machineId, new ArrayList<>())) {
                JsonObject authenticator = new JsonObject();
                authenticator.addProperty("aaid", APP_AAIDS[0]);
                authenticator.addProperty("keyID", keyId);
                authenticators.add(authenticator);
            }
            request.add("authenticators", authenticators);
        } else {
            session.challenge = fresh(32);
            request.addProperty("challenge", session.challenge);
            if (op.equals("Reg")) {
                JsonObject context = payload.getAsJsonObject("context");
                String userName = context != null && context.has("userName") ? context.get("userName").getAsString() : "";
                request.addProperty("username", userName.isEmpty() ? session.machine.machineUserName : userName);
            }
            JsonArray accepted = new JsonArray();
            for (String aaid : APP_AAIDS) {
                JsonArray aaids = new JsonArray();
                aaids.add(aaid);
                JsonObject criteria = new JsonObject();
                criteria.add("aaid", aaids);
                JsonArray set = new JsonArray();
                set.add(criteria);
                accepted.add(set);
            }
            JsonObject policy = new JsonObject();
            policy.add("accepted", accepted);
            request.add("policy", policy);
        }
        JsonArray uafRequest = new JsonArray();
        uafRequest.add(request);
        JsonObject fidoResponse = new JsonObject();
        fidoResponse.addProperty("statusCode", 1200);
        fidoResponse.addProperty("uafRequest", uafRequest.toString());
        JsonObject response = new JsonObject();
        response.addProperty("sessionId", session.sessionId);
        response.add("fidoResponse", fidoResponse);
        JsonObject reply = base();
        reply.add("response", response);
        reply.add("links", new JsonArray());
        return reply;
    }

    /**
     * Accepts a UAF response whose final challenge carries the challenge issued for the session.
     */
    private JsonObject uafComplete(JsonObject body, boolean registration) {
        String uafResponse = body.getAsJsonObject("fidoPayload").get("uafResponse").getAsString();
        JsonObject message = JsonParser.parseString(uafResponse).getAsJsonArray().get(0).getAsJsonObject();
        // the response names its request by the serverData it echoes (an authentication the
        // phone starts sends no session id)
        JsonObject header = message.getAsJsonObject("header");
        Session session = header == null || !header.has("serverData") ? null
                : serverDataSessions.get(header.get("serverData").getAsString());
        if (session == null) {
            session = session(body);
        }
        JsonObject finalChallenge = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(
                message.get("fcParams").getAsString()), StandardCharsets.UTF_8)).getAsJsonObject();
        // Of the final challenge's fields, only the challenge is compared here; its appID and
        // facetID are not checked, whereas a FIDO UAF server checks those too.
        if (!finalChallenge.get("challenge").getAsString().equals(session.challenge)
                || message.getAsJsonArray("assertions").size() == 0) {
            throw new IllegalStateException("UAF response does not answer the session's challenge");
        }
        if (registration) {
            byte[] assertion = Base64.getUrlDecoder().decode(message.getAsJsonArray("assertions").get(0)
                    .getAsJsonObject().get("assertion").getAsString());
            keyIds.computeIfAbsent(session.machine.machineId, id -> new ArrayList<>()).add(keyId(assertion, 0, assertion.length));
        }
        JsonObject fidoResponse = new JsonObject();
        fidoResponse.addProperty("statusCode", 1200);
        JsonObject response = new JsonObject();
        response.addProperty("sessionId", session.sessionId);
        response.add("fidoResponse", fidoResponse);
        JsonObject reply = base();
        reply.add("response", response);
        reply.add("links", new JsonArray());
        return reply;
    }

    /**
     * The authorization request for an unlock: fresh nonces, and the service HMAC over them keyed
     * by the phone's authentication key for the session's machine, as the phone checks it.
     */
    private JsonObject unlock(JsonObject body) {
        Session session = session(body);
        JsonObject device = session.machine.keys;
        session.sessionNonce = fresh(16);
        session.deviceNonce = fresh(16);
        session.serviceNonce = fresh(16);
        JsonObject request = new JsonObject();
        request.addProperty("machine", session.machine.machineName);
        request.addProperty("namedUser", session.machine.machineUserName);
        request.addProperty("deviceId", session.deviceId);
        request.addProperty("sessionNonce", session.sessionNonce);
        request.addProperty("deviceNonce", session.deviceNonce);
        request.addProperty("serviceNonce", session.serviceNonce);
        request.addProperty("serviceHmac", serviceHmac(device.get("authenticationKey").getAsString(),
                session.serviceNonce + session.deviceNonce + session.sessionNonce));
        JsonObject response = new JsonObject();
        response.add("authorizationRequest", request);
        response.add("links", new JsonArray());
        response.addProperty("encCounter", Integer.toHexString(++counter));
        JsonObject reply = base();
        reply.add("response", response);
        return reply;
    }

    /**
     * Accepts the phone's answer when both of its HMACs check out against its keys.
     */
    private JsonObject unlockComplete(JsonObject body) {
        Session session = session(body);
        JsonObject device = session.machine.keys;
        String hmacDeviceKey = body.get("hmacDeviceKey").getAsString();
        if (!hmacDeviceKey.equals(serviceHmac(device.get("deviceKey").getAsString(), session.deviceNonce))
                || !body.get("hmacSessionKey").getAsString().equals(
                        serviceHmac(device.get("authenticationKey").getAsString(), hmacDeviceKey + session.sessionNonce))) {
            throw new IllegalStateException("unlock HMAC does not match");
        }
        JsonObject reply = base();
        reply.add("response", base());
        return reply;
    }

    private JsonObject status(JsonObject body) {
        String deviceId = body.get("deviceId").getAsString();
        JsonObject reply = base();
        reply.add("machines", statusEntries(machines.values(), deviceId));
        reply.add("removedMachines", statusEntries(removedMachines, deviceId));
        return reply;
    }

    /** The device's machines among those given, as status entries. */
    private JsonArray statusEntries(Collection<Machine> machines, String deviceId) {
        JsonArray list = new JsonArray();
        for (Machine machine : machines) {
            if (machine.deviceId.equals(deviceId)) {
                JsonObject entry = new JsonObject();
                entry.add("machine", machineJson(machine));
                entry.addProperty("state", "UNLOCKED");
                list.add(entry);
            }
        }
        return list;
    }

    /** Unpairs the machines named; the status reply no longer lists them. */
    private JsonObject deregister(JsonObject body) {
        JsonArray result = new JsonArray();
        for (JsonElement element : body.getAsJsonArray("machines")) {
            String machineId = element.getAsJsonObject().get("machineId").getAsString();
            Machine machine = machines.remove(machineId);
            JsonObject entry = new JsonObject();
            entry.add("machine", element);
            entry.addProperty("successful", machine != null);
            entry.addProperty("msg", machine != null ? "removed" : "unknown machine");
            result.add(entry);
        }
        JsonObject reply = base();
        reply.add("machines", result);
        reply.addProperty("responseCode", 200);
        return reply;
    }

    private JsonObject features(JsonObject body) {
        JsonArray features = new JsonArray();
        // on: web accounts that link a workstation (job 16) and the device token they need
        String on = "WINDOWS_WEB_ENROLLMENT ENDPOINT_API_SECURITY_TOKEN_DEVICE";
        for (String name : (on + " DEVICE_LOGS_SUBMISSION VERSION_CONTROL").split(" ")) {
            JsonObject feature = new JsonObject();
            feature.addProperty("name", name);
            feature.addProperty("enabled", on.contains(name));
            feature.addProperty("releaseVersion", "1.0.0");
            features.add(feature);
        }
        JsonObject serverConfig = new JsonObject();
        serverConfig.addProperty("displayName", "Stand-in sign-in service");
        serverConfig.addProperty("supportEmail", "support@127.0.0.1");
        serverConfig.add("sslPins", new JsonArray());
        serverConfig.add("whiteLabelUrls", new JsonArray());
        JsonObject rpApp = new JsonObject();
        rpApp.addProperty("rpAppId", RP_APP_ID);
        rpApp.addProperty("rpAppName", RP_APP_ID);
        rpApp.addProperty("rpAppIdWS", "");
        rpApp.add("features", features);
        rpApp.add("versionControl", new JsonArray());
        rpApp.add("wsConfigs", new JsonArray());
        JsonArray rpApps = new JsonArray();
        rpApps.add(rpApp);
        JsonObject rpAppConfig = new JsonObject();
        rpAppConfig.add("rpApps", rpApps);
        // the features reply carries its status as a plain word ("unchanged" when nothing changed)
        JsonObject reply = new JsonObject();
        reply.addProperty("version", 4);
        reply.addProperty("status", "changed");
        reply.add("features", features);
        reply.addProperty("serverReleaseVersion", "9.9.0");
        reply.add("serverConfig", serverConfig);
        reply.add("rpAppConfig", rpAppConfig);
        reply.addProperty("fingerprint", fresh(8));
        return reply;
    }

    /** The oldest web login waiting for the phone, as a push payload. */
    private JsonObject pendingLogin() {
        if (pendingLogins.isEmpty()) {
            throw new IllegalStateException("no login waiting");
        }
        return pushPayload(pendingLogins.remove(0));
    }

    private JsonObject loginMessage(String path) {
        String[] parts = path.split("/");
        Session session = sessions.get(parts[parts.length - 2]);
        pendingLogins.remove(session);
        JsonObject reply = new JsonObject();
        reply.addProperty("message", pushPayload(session).toString());
        return reply;
    }

    private JsonObject pushPayload(Session session) {
        JsonObject device = session.machine.keys;
        session.sessionNonce = fresh(16);
        session.deviceNonce = fresh(16);
        session.serviceNonce = fresh(16);
        JsonObject login = new JsonObject();
        login.addProperty("machine", session.machine.machineName);
        login.addProperty("namedUser", session.machine.machineUserName);
        login.addProperty("machineUserName", session.machine.machineUserName);
        login.addProperty("machineId", session.machine.machineId);
        login.addProperty("sessionId", session.sessionId);
        login.addProperty("requestTimestamp", System.currentTimeMillis());
        login.addProperty("sessionNonce", session.sessionNonce);
        login.addProperty("deviceNonce", session.deviceNonce);
        login.addProperty("serviceNonce", session.serviceNonce);
        login.addProperty("serviceHmac", serviceHmac(device.get("authenticationKey").getAsString(),
                session.serviceNonce + session.deviceNonce + session.sessionNonce));
        login.addProperty("actionId", "auth");
        login.add("links", new JsonArray());
        JsonObject notification = new JsonObject();
        notification.addProperty("title", "Sign-in request");
        notification.addProperty("body", "Approve the sign-in to " + session.machine.machineName);
        JsonObject payload = new JsonObject();
        payload.add("notification", notification);
        payload.add("com.mirinix.shove.authentication", login);
        return payload;
    }

    // endregion

    // region Helpers

    private Session newSession() {
        Session session = new Session(UUID.randomUUID().toString());
        sessions.put(session.sessionId, session);
        return session;
    }

    /**
     * The session a request names (its sessionId, at the top or in "session"), or a new one for
     * the machine and device it names.
     */
    private Session session(JsonObject body) {
        JsonObject holder = body.has("session") ? body.getAsJsonObject("session") : body;
        String sessionId = holder.has("sessionId") ? holder.get("sessionId").getAsString() : "";
        Session session = sessions.get(sessionId);
        if (session == null) {
            session = newSession();
        }
        if (holder.has("deviceId") && session.deviceId.isEmpty()) {
            session.deviceId = holder.get("deviceId").getAsString();
        }
        if (session.machine == null) {
            // the machine named, else the first the device paired
            for (Machine machine : machines.values()) {
                if (holder.has("machine") ? machine.machineId.equals(holder.get("machine").getAsString())
                        || machine.machineName.equals(holder.get("machine").getAsString())
                        : machine.deviceId.equals(session.deviceId)) {
                    session.machine = machine;
                    break;
                }
            }
        }
        if (session.machine == null) {
            throw new IllegalStateException("no machine for the session");
        }
        if (session.deviceId.isEmpty()) {
            session.deviceId = session.machine.deviceId;
        }
        return session;
    }

    private JsonObject machineJson(Machine machine) {
        JsonObject json = new JsonObject();
        json.addProperty("machineId", machine.machineId);
        json.addProperty("rpAppId", RP_APP_ID);
        json.addProperty("machineUserName", machine.machineUserName);
        json.addProperty("negRelVer", "9.9.0");
        return json;
    }

    private String fresh(int bytes) {
        byte[] value = new byte[bytes];
        random.nextBytes(value);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(value);
    }

    /**
     * HMAC-SHA256 keyed by the key the phone registered, upper-case hex: what the phone's
     * HMAC.getHash gives for the seed that key was encoded from.
     */
    static String serviceHmac(String registeredKey, String message) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(registeredKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return hex(mac.doFinal(message.getBytes(StandardCharsets.UTF_8))).toUpperCase();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The key id (tag 0x2E09) in a UAF TLV assertion, looking into composite tags (0x1000 set). */
    private static String keyId(byte[] tlv, int from, int to) {
        for (int i = from; i + 4 <= to; ) {
            int tag = (tlv[i] & 0xff) | (tlv[i + 1] & 0xff) << 8;
            int length = (tlv[i + 2] & 0xff) | (tlv[i + 3] & 0xff) << 8;
            if (tag == 0x2E09) {
                return Base64.getUrlEncoder().withoutPadding().encodeToString(java.util.Arrays.copyOfRange(tlv, i + 4, i + 4 + length));
            }
            String keyId = (tag & 0x1000) != 0 ? keyId(tlv, i + 4, i + 4 + length) : null;
            if (keyId != null) {
                return keyId;
            }
            i += 4 + length;
        }
        return null;
    }

    private static String sha256Hex(String text) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    // endregion
}
