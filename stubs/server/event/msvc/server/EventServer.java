/*
 * Stand-in for the event backend, which can't be had: serves every Webservice call of the app on
 * 127.0.0.1 from event-data.json, state in memory.
 */
package event.msvc.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

import event.msvc.server.EventState.Answer;
import event.msvc.server.EventState.Comment;
import event.msvc.server.EventState.Post;
import event.msvc.server.EventState.Question;

import static event.msvc.server.EventState.text;

/**
 * Every call answers HTTP 200 with {status, code, message, ...}: code 200 when done, 400 when the input
 * is refused, 404 when what it names doesn't exist, 208 when the token is unknown ("Session expired").
 * Files stored by the data file and by uploads are served at GET /files/name.
 * <p>
 * Tests: {@code EventServer server = EventServer.start(0)}, point the app at {@code server.baseUrl()},
 * read the OTP the app's user would get by SMS with {@code server.lastOtp(mobile)}, read what the app
 * sent with {@code server.snapshot()}, and {@code server.stop()}.
 */
public final class EventServer {

    static final int OK = 200, REFUSED = 400, NOT_FOUND = 404, SESSION_EXPIRED = 208;
    static final int PAGE_SIZE = 10;
    /** The data file, as a class path resource and as a path under the project's base directory. */
    static final String DATA_RESOURCE = "event/msvc/server/event-data.json";
    static final Path DATA_FILE = Paths.get("stubs", "server", "event", "msvc", "server", "event-data.json");
    /** Calls that need no token. */
    private static final Set<String> OPEN = Set.of("login", "loginWithPasscode", "sendOtp", "verifyOtp",
            "setPassword", "forgotPassword");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final String baseUrl;
    private final EventState state;
    private final Map<String, Function<Request, JsonObject>> calls = new HashMap<>();

    private EventServer(int port, String dataText) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        state = new EventState(dataText, baseUrl);
        calls.put("login", this::login);
        calls.put("loginWithPasscode", this::loginWithPasscode);
        calls.put("sendOtp", this::sendOtp);
        calls.put("verifyOtp", this::verifyOtp);
        calls.put("setPassword", this::setPassword);
        calls.put("forgotPassword", this::forgotPassword);
        calls.put("getEvents", this::getEvents);
        calls.put("home", this::home);
        calls.put("saveFcmToken", this::saveFcmToken);
        calls.put("getPage", this::getPage);
        calls.put("getAgenda", this::getAgenda);
        calls.put("getSpeakers", this::getSpeakers);
        calls.put("getExhibitors", this::getExhibitors);
        calls.put("likeFeed", this::likeFeed);
        calls.put("getComments", this::getComments);
        calls.put("commentFeed", this::commentFeed);
        calls.put("saveFeed", this::saveFeed);
        calls.put("getCategories", this::getCategories);
        calls.put("askQuestion", this::askQuestion);
        calls.put("getAnswers", this::getAnswers);
        calls.put("getQuestions", this::getQuestions);
        calls.put("saveFeedback", this::saveFeedback);
        calls.put("saveSurvey", this::saveSurvey);
        calls.put("getQuizQuestions", this::getQuizQuestions);
        calls.put("saveAnswer", this::saveAnswer);
        calls.put("saveMatchQuiz", this::saveMatchQuiz);
        calls.put("uploadId", this::uploadId);
        http.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
    }

    /**
     * Starts on 127.0.0.1 (port 0: a free one) with the data file found by {@link #defaultData()}.
     */
    public static EventServer start(int port) throws IOException {
        return start(port, defaultData());
    }

    /** Starts on 127.0.0.1 with the given data file. */
    public static EventServer start(int port, Path dataFile) throws IOException {
        return start(port, new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8));
    }

    private static EventServer start(int port, String dataText) throws IOException {
        EventServer server = new EventServer(port, dataText);
        server.http.start();
        return server;
    }

    /**
     * The system property event.server.data if set; else the class path resource
     * event/msvc/server/event-data.json if the build copies it; else stubs/server/event/msvc/server/
     * event-data.json under the working directory (Maven runs tests in the project's base directory).
     */
    static String defaultData() throws IOException {
        String property = System.getProperty("event.server.data");
        if (property != null && !property.isEmpty()) {
            return new String(Files.readAllBytes(Paths.get(property)), StandardCharsets.UTF_8);
        }
        try (InputStream in = EventServer.class.getClassLoader().getResourceAsStream(DATA_RESOURCE)) {
            if (in != null) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        return new String(Files.readAllBytes(DATA_FILE), StandardCharsets.UTF_8);
    }

    /** "http://127.0.0.1:PORT/", the base URL of every call. */
    public String baseUrl() {
        return baseUrl;
    }

    /** The last OTP issued to a mobile number (login) or an email (forgotPassword) and not yet used, or null. */
    public String lastOtp(String mobileOrEmail) {
        synchronized (state) {
            String otp = state.otps.get(mobileOrEmail);
            return otp != null ? otp : state.otps.get(mobileOrEmail.toLowerCase(Locale.ROOT));
        }
    }

    /**
     * What the app has sent so far: posts, questions, answers, feedback, surveys, checkIns, uploads,
     * fcmTokens, passwords (keys of the maps: "eventId/userId[/more]").
     */
    public JsonObject snapshot() {
        synchronized (state) {
            return state.snapshot();
        }
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Runs the server alone: port from args[0] (default 8080), data file from args[1] if given. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        EventServer server = args.length > 1 ? start(port, Paths.get(args[1])) : start(port);
        System.out.println("Event server stand-in at " + server.baseUrl());
    }

    // ---- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                serveFile(exchange, path.substring("/files/".length()));
                return;
            }
            Function<Request, JsonObject> call = calls.get(path.substring(1));
            if (call == null) {
                send(exchange, 404, fail(NOT_FOUND, "No such call: " + path));
                return;
            }
            Request request;
            try {
                request = Request.read(exchange);
            } catch (IllegalArgumentException e) {
                send(exchange, 400, fail(REFUSED, e.getMessage()));
                return;
            }
            JsonObject answer;
            synchronized (state) {
                String userId = state.tokens.get(request.str("token"));
                if (!OPEN.contains(path.substring(1)) && userId == null) {
                    answer = fail(SESSION_EXPIRED, "Session expired");
                } else {
                    request.user = userId == null ? null : state.attendee("id", userId);
                    answer = call.apply(request);
                }
            }
            send(exchange, 200, answer);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, fail(500, "Server error: " + e));
        }
    }

    private void serveFile(HttpExchange exchange, String name) throws IOException {
        EventState.StoredFile file;
        synchronized (state) {
            file = state.files.get(name);
        }
        if (file == null) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", file.contentType);
        exchange.sendResponseHeaders(200, file.bytes.length == 0 ? -1 : file.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(file.bytes);
        }
    }

    private static void send(HttpExchange exchange, int httpStatus, JsonObject body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(httpStatus, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject ok(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", true);
        answer.addProperty("code", OK);
        answer.addProperty("message", message);
        return answer;
    }

    private static JsonObject fail(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", false);
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        return answer;
    }

    // ---- login

    private JsonObject login(Request r) {
        String mobile = r.str("mobile").trim();
        if (mobile.isEmpty()) {
            return fail(REFUSED, "Please enter your mobile number");
        }
        JsonObject user = state.attendee("mobile", mobile);
        if (user == null) {
            return fail(NOT_FOUND, "Mobile number not registered");
        }
        sendOtp(mobile);
        JsonObject answer = ok("OTP sent");
        answer.add("loginData", loginData(user, ""));
        return answer;
    }

    private JsonObject loginWithPasscode(Request r) {
        String email = r.str("email").trim();
        String employeeId = r.str("employee_id").trim();
        if (email.isEmpty() || employeeId.isEmpty()) {
            return fail(REFUSED, "Please enter your email and employee id");
        }
        JsonObject user = state.attendee("email", email);
        if (user == null || !text(user, "employeeId").equalsIgnoreCase(employeeId)) {
            return fail(REFUSED, "Email or employee id is wrong");
        }
        sendOtp(text(user, "mobile"));
        JsonObject answer = ok("OTP sent to your registered mobile number");
        answer.add("loginData", loginData(user, ""));
        return answer;
    }

    private JsonObject sendOtp(Request r) {
        String mobile = r.str("mobile").trim();
        if (state.attendee("mobile", mobile) == null) {
            return fail(NOT_FOUND, "Mobile number not registered");
        }
        sendOtp(mobile);
        return ok("OTP sent");
    }

    /** Issues an OTP; the log line stands in for the SMS (or mail) gateway. */
    private void sendOtp(String mobileOrEmail) {
        System.out.println("OTP for " + mobileOrEmail + ": " + state.issueOtp(mobileOrEmail));
    }

    private JsonObject verifyOtp(Request r) {
        String mobile = r.str("mobile").trim();
        JsonObject user = state.attendee("mobile", mobile);
        if (user == null) {
            return fail(NOT_FOUND, "Mobile number not registered");
        }
        String otp = r.str("otp").trim();
        if (otp.isEmpty() || !otp.equals(state.otps.get(mobile))) {
            return fail(REFUSED, "Invalid OTP");
        }
        List<JsonObject> events = state.events(user);
        if (events.isEmpty()) {
            return fail(NOT_FOUND, "No event found for this attendee");
        }
        state.otps.remove(mobile);
        String id = text(user, "id");
        if (!r.str("fcm_token").isEmpty()) {
            state.fcmTokens.put(id, r.str("fcm_token"));
        }
        JsonObject answer = ok("OTP verified");
        answer.add("loginData", loginData(user, state.newToken(id)));
        answer.add("eventList", eventList(events));
        if (events.size() > 1) {
            answer.addProperty("pageType", "event");
        } else {
            JsonObject event = events.get(0);
            answer.addProperty("pageType", "home");
            answer.addProperty("eventId", text(event, "eventId"));
            answer.add("preLauncherWelcomeTab", event.get("preLauncherWelcomeTab"));
            answer.add("tabIndex", event.get("tabIndex"));
        }
        return answer;
    }

    private JsonObject forgotPassword(Request r) {
        String email = r.str("email").trim();
        if (state.attendee("email", email) == null) {
            return fail(NOT_FOUND, "Email not registered");
        }
        sendOtp(email.toLowerCase(Locale.ROOT));
        return ok("OTP sent to your email");
    }

    private JsonObject setPassword(Request r) {
        String email = r.str("email").trim().toLowerCase(Locale.ROOT);
        JsonObject user = state.attendee("email", email);
        if (user == null) {
            return fail(NOT_FOUND, "Email not registered");
        }
        String otp = r.str("otp").trim();
        if (otp.isEmpty() || !otp.equals(state.otps.get(email))) {
            return fail(REFUSED, "Invalid OTP");
        }
        String password = r.str("password");
        if (password.trim().isEmpty()) {
            return fail(REFUSED, "Please enter a password");
        }
        if (!password.equals(r.str("confirm_password"))) {
            return fail(REFUSED, "Password and confirm password don't match");
        }
        state.otps.remove(email);
        state.passwords.put(text(user, "id"), password);
        return ok("Password set, please log in");
    }

    private JsonObject getEvents(Request r) {
        JsonObject answer = ok("Events");
        answer.add("eventList", eventList(state.events(r.user)));
        return answer;
    }

    private JsonObject home(Request r) {
        JsonObject event = event(r);
        if (event == null) {
            return fail(NOT_FOUND, "Event not found");
        }
        JsonObject answer = ok(text(event, "eventName"));
        answer.addProperty("bgImage", text(event, "bgImage"));
        JsonArray tabs = new JsonArray();
        for (JsonElement tab : event.getAsJsonArray("tabs")) {
            tabs.add(state.tile(event, state.page(event, tab.getAsInt())));
        }
        answer.add("pageDataLists", tabs);
        return answer;
    }

    private JsonObject saveFcmToken(Request r) {
        if (r.str("deviceToken").trim().isEmpty()) {
            return fail(REFUSED, "Device token missing");
        }
        state.fcmTokens.put(text(r.user, "id"), r.str("deviceToken").trim());
        return ok("Token saved");
    }

    private static JsonObject loginData(JsonObject user, String token) {
        JsonObject data = new JsonObject();
        data.addProperty("id", text(user, "id"));
        data.addProperty("name", text(user, "name"));
        data.addProperty("email", text(user, "email"));
        data.addProperty("userImage", text(user, "userImage"));
        data.addProperty("token", token);
        data.addProperty("mobile", text(user, "mobile"));
        return data;
    }

    private static JsonArray eventList(List<JsonObject> events) {
        JsonArray list = new JsonArray();
        for (JsonObject event : events) {
            JsonObject item = new JsonObject();
            item.addProperty("eventId", text(event, "eventId"));
            item.addProperty("eventName", text(event, "eventName"));
            list.add(item);
        }
        return list;
    }

    /** The request's event_id, if the token's attendee is registered for it; else null. */
    private JsonObject event(Request r) {
        String eventId = r.str("event_id");
        for (JsonObject event : state.events(r.user)) {
            if (text(event, "eventId").equals(eventId)) {
                return event;
            }
        }
        return null;
    }

    /**
     * The page of the request's event_tab_id when its type is the page_type asked for; else the first
     * page of that page_type and content_type; else the first of that page_type (SignInActivity asks
     * for "register"/"form" without a tab id).
     */
    private JsonObject page(JsonObject event, Request r, String pageType) {
        JsonObject page = state.page(event, r.num("event_tab_id", -1));
        if (page != null && (pageType.isEmpty() || text(page, "pageType").equals(pageType))) {
            return page;
        }
        if (pageType.isEmpty()) {
            return null;
        }
        page = state.page(event, pageType, r.str("content_type"));
        return page != null ? page : state.page(event, pageType, "");
    }

    // ---- pages

    private JsonObject getPage(Request r) {
        JsonObject event = event(r);
        if (event == null) {
            return fail(NOT_FOUND, "Event not found");
        }
        String pageType = r.str("page_type");
        JsonObject page = page(event, r, pageType);
        if (page == null) {
            return fail(NOT_FOUND, "Page not found");
        }
        JsonObject answer = pageAnswer(event, page);
        JsonObject pageData = answer.getAsJsonObject("pageData");
        switch (text(page, "pageType")) {
            case "feed":
                return feedPage(r, event, answer);
            case "notification":
                List<JsonObject> all = new ArrayList<>();
                // a notification that opens a page is that page's tile; every one has the event's tile style
                state.notifications.get(text(event, "eventId"))
                        .forEach(n -> all.add(n.has("ref") ? state.entry(event, n) : state.tile(event, n)));
                pageData.add("listings", paged(all, r.num("page", 0), pageData));
                return answer;
            case "leaderboard":
                pageData.add("scoreListing", scores(text(event, "eventId")));
                return answer;
            case "checkin":
                return checkIn(r, event, page, answer);
            case "gallery":
                pageData.add("listings", media(r, page));
                return answer;
            default:
                return answer;
        }
    }

    /** {status, code, message, color, imageList, pageData} of a page as the data file has it. */
    private JsonObject pageAnswer(JsonObject event, JsonObject page) {
        JsonObject response = page.has("response") ? page.getAsJsonObject("response") : new JsonObject();
        JsonObject answer = ok(response.has("message") ? text(response, "message") : text(page, "label"));
        answer.addProperty("color", text(response, "color"));
        answer.add("imageList", response.has("imageList") ? response.get("imageList").deepCopy() : new JsonArray());
        answer.add("pageData", state.pageData(event, page));
        return answer;
    }

    /** Entries of one page (counted from 0, as the app counts) of PAGE_SIZE; more=1 while more pages follow. */
    private static JsonArray paged(List<JsonObject> all, int page, JsonObject pageData) {
        int from = Math.min(Math.max(page, 0) * PAGE_SIZE, all.size());
        int to = Math.min(from + PAGE_SIZE, all.size());
        JsonArray listings = new JsonArray();
        all.subList(from, to).forEach(listings::add);
        pageData.addProperty("more", to < all.size() ? 1 : 0);
        return listings;
    }

    private JsonObject feedPage(Request r, JsonObject event, JsonObject answer) {
        String userId = text(r.user, "id");
        List<JsonObject> all = new ArrayList<>();
        for (int i = state.posts.size() - 1; i >= 0; i--) {
            Post post = state.posts.get(i);
            if (post.eventId.equals(text(event, "eventId"))) {
                all.add(postEntry(post, userId));
            }
        }
        JsonObject pageData = answer.getAsJsonObject("pageData");
        pageData.add("listings", paged(all, r.num("page", 0), pageData));
        return answer;
    }

    private static JsonObject postEntry(Post post, String userId) {
        JsonObject entry = new JsonObject();
        entry.addProperty("eventTabId", post.eventTabId);
        entry.addProperty("postId", post.id);
        entry.addProperty("type", post.type);
        entry.addProperty("askedBy", post.askedBy);
        entry.addProperty("userImage", post.userImage);
        entry.addProperty("filename", post.filename);
        entry.addProperty("thumbnail", post.thumbnail);
        entry.addProperty("feedTitle", post.title);
        entry.addProperty("isLike", post.likedBy.contains(userId) ? 1 : 0);
        entry.addProperty("likes", post.likedBy.size());
        entry.addProperty("comments", post.comments.size());
        entry.addProperty("dateAdded", EventState.dateTime(post.time));
        return entry;
    }

    /** Right answers per member over the event's quiz and match quiz answers, most first. */
    private JsonArray scores(String eventId) {
        Map<String, Integer> right = new LinkedHashMap<>();
        for (Answer a : state.answers.values()) {
            if (a.eventId.equals(eventId)) {
                right.merge(a.userId, a.right, Integer::sum);
            }
        }
        List<Map.Entry<String, Integer>> sorted = new ArrayList<>(right.entrySet());
        sorted.sort(Map.Entry.<String, Integer>comparingByValue().reversed()
                .thenComparing(e -> text(state.attendee("id", e.getKey()), "name")));
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Integer> e : sorted) {
            JsonObject member = state.attendee("id", e.getKey());
            JsonObject score = new JsonObject();
            score.addProperty("memberName", text(member, "name"));
            score.addProperty("memberImage", text(member, "userImage"));
            score.addProperty("starValue", String.valueOf(e.getValue()));
            list.add(score);
        }
        return list;
    }

    /**
     * CheckInActivity asks three times. The page (its tile's btn_id) gets the page. The button sends the
     * location (btn_id ""): stored, answered with one listing, the "checkin_status" page, which the
     * activity then asks for and whose label it shows. The button without a location is refused.
     */
    private JsonObject checkIn(Request r, JsonObject event, JsonObject page, JsonObject answer) {
        String key = text(event, "eventId") + "/" + text(r.user, "id");
        JsonObject pageData = answer.getAsJsonObject("pageData");
        Double latitude = r.decimal("latitude"), longitude = r.decimal("longitude");
        if (r.str("content_type").equals("checkin_status")) {
            JsonObject checkIn = state.checkIns.get(key);
            if (checkIn == null) {
                return fail(NOT_FOUND, "Not checked in yet");
            }
            pageData.addProperty("label", "Checked in at " + EventState.time(checkIn.get("time").getAsLong()));
            return answer;
        }
        if (latitude != null && longitude != null) {
            JsonObject checkIn = new JsonObject();
            checkIn.addProperty("latitude", latitude);
            checkIn.addProperty("longitude", longitude);
            checkIn.addProperty("time", System.currentTimeMillis());
            state.checkIns.put(key, checkIn);
            JsonObject status = state.tile(event, page);
            status.addProperty("contentType", "checkin_status");
            JsonArray listings = new JsonArray();
            listings.add(status);
            pageData.add("listings", listings);
            answer.addProperty("message", "Checked in");
            return answer;
        }
        if (r.str("btn_id").isEmpty()) {
            return fail(REFUSED, "Location not detected, please try again");
        }
        return answer;
    }

    /** The gallery's photos (content_type "image") or videos ("video") of one album (btn_id) or all. */
    private static JsonArray media(Request r, JsonObject page) {
        int albumId = r.num("btn_id", 0);
        String content = r.str("content_type");
        JsonArray list = new JsonArray();
        for (JsonElement e : page.has("media") ? page.getAsJsonArray("media") : new JsonArray()) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            int type = item.get("type").getAsInt();
            if ((albumId > 0 && item.get("albumId").getAsInt() != albumId)
                    || (content.equals("image") && type != 1) || (content.equals("video") && type != 2)) {
                continue;
            }
            item.addProperty("fileName", text(item, "filename")); // GalleryData's spelling
            list.add(item);
        }
        return list;
    }

    private JsonObject getAgenda(Request r) {
        JsonObject event = event(r);
        JsonObject page = event == null ? null : page(event, r, "agenda");
        if (page == null) {
            return fail(NOT_FOUND, event == null ? "Event not found" : "Page not found");
        }
        JsonObject listings = new JsonObject();
        JsonArray dates = new JsonArray(), titles = new JsonArray(), sessions = new JsonArray();
        for (JsonElement d : page.getAsJsonArray("days")) {
            dates.add(text(d.getAsJsonObject(), "date"));
            titles.add(text(d.getAsJsonObject(), "title"));
            sessions.add(d.getAsJsonObject().get("sessions").deepCopy());
        }
        listings.add("dateList", dates);
        listings.add("titleList", titles);
        listings.add("agendaArray", sessions);
        JsonObject pageData = state.pageData(event, page);
        pageData.add("listings", listings);
        JsonObject answer = ok(text(page, "label"));
        answer.add("pageData", pageData);
        return answer;
    }

    private JsonObject getSpeakers(Request r) {
        JsonObject event = event(r);
        JsonObject page = event == null ? null : page(event, r, "speaker");
        if (page == null) {
            return fail(NOT_FOUND, event == null ? "Event not found" : "Page not found");
        }
        JsonObject answer = ok(text(page, "label"));
        answer.add("speakerData", page.get("speakers").deepCopy());
        return answer;
    }

    private JsonObject getExhibitors(Request r) {
        JsonObject event = event(r);
        JsonObject page = event == null ? null : page(event, r, "exhibitor");
        if (page == null) {
            return fail(NOT_FOUND, event == null ? "Event not found" : "Page not found");
        }
        return pageAnswer(event, page);
    }

    // ---- feed

    /** The post of the request's post_id in an event of the token's attendee, or null. */
    private Post post(Request r) {
        Post post = state.post(r.num("post_id", -1));
        if (post == null) {
            return null;
        }
        for (JsonObject event : state.events(r.user)) {
            if (text(event, "eventId").equals(post.eventId)) {
                return post;
            }
        }
        return null;
    }

    private JsonObject likeFeed(Request r) {
        Post post = post(r);
        if (post == null) {
            return fail(NOT_FOUND, "Post not found");
        }
        String like = r.str("like");
        if (like.equals("1")) {
            post.likedBy.add(text(r.user, "id"));
            return ok("Liked");
        } else if (like.equals("0")) {
            post.likedBy.remove(text(r.user, "id"));
            return ok("Like removed");
        }
        return fail(REFUSED, "like must be 0 or 1");
    }

    private JsonObject getComments(Request r) {
        Post post = post(r);
        if (post == null) {
            return fail(NOT_FOUND, "Post not found");
        }
        JsonArray list = new JsonArray();
        for (int i = post.comments.size() - 1; i >= 0; i--) {
            Comment c = post.comments.get(i);
            JsonObject comment = new JsonObject();
            comment.addProperty("memberName", c.name);
            comment.addProperty("userImage", c.image);
            comment.addProperty("comment", c.text);
            comment.addProperty("dateAdded", EventState.dateTime(c.time));
            list.add(comment);
        }
        JsonObject commentData = new JsonObject();
        commentData.add("commentList", list);
        JsonObject answer = ok("Comments");
        answer.add("commentData", commentData);
        return answer;
    }

    private JsonObject commentFeed(Request r) {
        String text = r.str("comment").trim();
        if (text.isEmpty()) {
            return fail(REFUSED, "Please enter a comment");
        }
        Post post = post(r);
        if (post == null) {
            return fail(NOT_FOUND, "Post not found");
        }
        post.comments.add(new Comment(text(r.user, "id"), text(r.user, "name"), text(r.user, "userImage"), text,
                System.currentTimeMillis()));
        return ok("Comment added");
    }

    /**
     * A post: a title, and maybe a photo or a video (file part "filename"). Its type comes from the
     * file (none 0, image 1, video 2), since the app always sends type "1".
     */
    private JsonObject saveFeed(Request r) {
        String title = r.str("title").trim();
        if (title.isEmpty()) {
            return fail(REFUSED, "Please write something to post");
        }
        JsonObject event = event(r);
        if (event == null) {
            return fail(NOT_FOUND, "Event not found");
        }
        Request.Upload file = r.files.get("filename");
        int type = 0;
        String url = "";
        if (file != null) {
            String contentType = contentType(file);
            type = contentType.startsWith("image/") ? 1 : contentType.startsWith("video/") ? 2 : -1;
            if (type < 0 || file.bytes.length == 0) {
                return fail(REFUSED, "Only a photo or a video can be posted");
            }
            url = baseUrl + "files/" + state.storeFile(file.fileName, contentType, file.bytes);
        }
        JsonObject feed = state.page(event, "feed", "");
        int tab = r.num("event_tab_id", feed == null ? 0 : feed.get("eventTabId").getAsInt());
        state.posts.add(new Post(state.posts.size() + 1, text(event, "eventId"), tab, text(r.user, "id"),
                text(r.user, "name"), text(r.user, "userImage"), type, title, url, type == 1 ? url : "",
                System.currentTimeMillis()));
        return ok("Posted");
    }

    /** The part's type, unless the app sent a generic one (it sends multipart/form-data): then the name's. */
    private static String contentType(Request.Upload file) {
        String type = file.contentType.toLowerCase(Locale.ROOT);
        if (type.startsWith("image/") || type.startsWith("video/") || type.startsWith("application/pdf")) {
            return type;
        }
        String guessed = URLConnection.guessContentTypeFromName(file.fileName == null ? "" : file.fileName.toLowerCase(Locale.ROOT));
        if (guessed == null && file.fileName != null && file.fileName.toLowerCase(Locale.ROOT).matches(".*\\.(mp4|3gp|mkv|webm|mov)")) {
            guessed = "video/mp4";
        }
        return guessed != null ? guessed : "application/octet-stream";
    }

    // ---- questions, help desk, feedback, survey, quizzes, uploads

    private JsonObject getCategories(Request r) {
        JsonObject answer = ok("Categories");
        answer.add("categoryDataList", state.data.get("categories").deepCopy());
        return answer;
    }

    /** Type 0 goes to the speakers (a category from getCategories where the page asks for one), 1 to the help desk. */
    private JsonObject askQuestion(Request r) {
        String text = r.str("question").trim();
        if (text.isEmpty()) {
            return fail(REFUSED, "Please enter your question");
        }
        JsonObject event = event(r);
        if (event == null) {
            return fail(NOT_FOUND, "Event not found");
        }
        int type = r.num("type", -1);
        String category = r.str("category").trim();
        String reply = null;
        if (type == 0) {
            boolean known = false;
            for (JsonElement c : state.data.getAsJsonArray("categories")) {
                known |= text(c.getAsJsonObject(), "roleId").equals(category);
            }
            JsonObject page = page(event, r, "question");
            boolean needed = page != null && page.getAsJsonObject("pageData").has("agendaDateVisible")
                    && page.getAsJsonObject("pageData").get("agendaDateVisible").getAsInt() == 1;
            if (category.isEmpty() ? needed : !known) {
                return fail(REFUSED, "Please select a category");
            }
        } else if (type == 1) {
            reply = helpDeskReply(text);
        } else {
            return fail(REFUSED, "Unknown question type");
        }
        state.questions.add(new Question(text(event, "eventId"), text(r.user, "id"), type, text, category, reply,
                System.currentTimeMillis()));
        return ok(type == 0 ? "Your question has been sent to the speakers" : "Your question has been sent to the help desk");
    }

    /** The first reply of the data file with a keyword in the question, or the one without keywords. */
    private String helpDeskReply(String question) {
        String lower = question.toLowerCase(Locale.ROOT);
        for (JsonElement e : state.data.getAsJsonArray("helpDeskReplies")) {
            JsonArray keywords = e.getAsJsonObject().getAsJsonArray("keywords");
            boolean match = keywords.size() == 0;
            for (JsonElement k : keywords) {
                match |= lower.contains(k.getAsString());
            }
            if (match) {
                return text(e.getAsJsonObject(), "reply");
            }
        }
        return null;
    }

    /** The attendee's help desk conversation in this event: each question, then its reply. */
    private JsonObject getAnswers(Request r) {
        JsonObject event = event(r);
        if (event == null) {
            return fail(NOT_FOUND, "Event not found");
        }
        JsonArray list = new JsonArray();
        for (Question q : state.questions) {
            if (q.type != 1 || !q.eventId.equals(text(event, "eventId")) || !q.userId.equals(text(r.user, "id"))) {
                continue;
            }
            JsonObject asked = new JsonObject();
            asked.addProperty("isAnswer", 0);
            asked.addProperty("question", q.text);
            asked.addProperty("time", EventState.time(q.time));
            list.add(asked);
            if (q.reply != null) {
                JsonObject reply = new JsonObject();
                reply.addProperty("isAnswer", 1);
                reply.addProperty("reply", q.reply);
                reply.addProperty("time", EventState.time(q.time));
                list.add(reply);
            }
        }
        JsonObject answer = ok("Answers");
        answer.add("answerData", list);
        return answer;
    }

    /** The event's feedback questions as QuestionsData (TokenRequest names no tab). */
    private JsonObject getQuestions(Request r) {
        JsonObject event = event(r);
        JsonObject page = event == null ? null : state.page(event, "feedback", "");
        if (page == null) {
            return fail(NOT_FOUND, event == null ? "Event not found" : "No questions available");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : page.getAsJsonObject("pageData").getAsJsonArray("listings")) {
            JsonObject question = new JsonObject();
            question.addProperty("qqId", Integer.parseInt(text(e.getAsJsonObject(), "questionId")));
            question.addProperty("question", text(e.getAsJsonObject(), "question"));
            question.addProperty("questionType", "rating");
            question.addProperty("questionView", 1);
            question.add("optionData", new JsonArray());
            list.add(question);
        }
        JsonObject answer = ok("Questions");
        answer.add("questionsDataList", list);
        return answer;
    }

    private JsonObject saveFeedback(Request r) {
        JsonObject event = event(r);
        JsonObject page = event == null ? null : state.page(event, "feedback", "");
        if (page == null) {
            return fail(NOT_FOUND, "Event not found");
        }
        JsonArray ratings = r.array("question");
        if (ratings.size() == 0) {
            return fail(REFUSED, "Please rate at least one question");
        }
        for (JsonElement e : ratings) {
            String qid = text(e.getAsJsonObject(), "qid");
            boolean known = false;
            for (JsonElement q : page.getAsJsonObject("pageData").getAsJsonArray("listings")) {
                known |= text(q.getAsJsonObject(), "questionId").equals(qid);
            }
            double rate;
            try {
                rate = Double.parseDouble(text(e.getAsJsonObject(), "rate"));
            } catch (NumberFormatException ex) {
                rate = -1;
            }
            if (!known || rate < 1 || rate > 5) {
                return fail(REFUSED, "Invalid rating for question " + qid);
            }
        }
        JsonObject stored = new JsonObject();
        stored.add("question", ratings.deepCopy());
        stored.addProperty("feedback", r.str("feedback").trim());
        state.feedback.put(text(event, "eventId") + "/" + text(r.user, "id"), stored);
        return ok("Thank you for your feedback");
    }

    private JsonObject saveSurvey(Request r) {
        JsonObject event = event(r);
        if (event == null) {
            return fail(NOT_FOUND, "Event not found");
        }
        JsonArray answers = r.array("answers");
        int rated = 0;
        for (JsonElement question : answers) {
            for (JsonElement option : question.getAsJsonObject().has("optionData")
                    ? question.getAsJsonObject().getAsJsonArray("optionData") : new JsonArray()) {
                JsonElement rating = option.getAsJsonObject().get("rating");
                rated += rating != null && rating.getAsDouble() > 0 ? 1 : 0;
            }
        }
        if (rated == 0) {
            return fail(REFUSED, "Please rate at least one option");
        }
        state.surveys.put(text(event, "eventId") + "/" + text(r.user, "id") + "/" + r.num("event_tab_id", 0),
                answers.deepCopy());
        return ok("Thank you for taking the survey");
    }

    private JsonObject getQuizQuestions(Request r) {
        JsonObject event = event(r);
        if (event == null) {
            return fail(NOT_FOUND, "Event not found");
        }
        JsonObject page = page(event, r, r.str("page_type").isEmpty() ? "quiz" : r.str("page_type"));
        if (page == null || !page.has("questions")) {
            return fail(NOT_FOUND, "No questions available");
        }
        JsonArray list = new JsonArray();
        page.getAsJsonArray("questions").forEach(q -> list.add(EventState.withoutAnswer(q.getAsJsonObject())));
        JsonObject answer = ok(text(page, "label"));
        answer.add("questionsDataList", list);
        return answer;
    }

    /** {page, question} of the event's quiz question with that qqId, or null. */
    private static JsonObject[] quizQuestion(JsonObject event, int qqId) {
        for (JsonElement p : event.getAsJsonArray("pages")) {
            JsonObject page = p.getAsJsonObject();
            for (JsonElement q : page.has("questions") ? page.getAsJsonArray("questions") : new JsonArray()) {
                if (q.getAsJsonObject().get("qqId").getAsInt() == qqId) {
                    return new JsonObject[]{page, q.getAsJsonObject()};
                }
            }
        }
        return null;
    }

    /** An option id for "mcq", the typed text for "text"; right when it is the data file's rightAnswer. */
    private JsonObject saveAnswer(Request r) {
        JsonObject event = event(r);
        if (event == null) {
            return fail(NOT_FOUND, "Event not found");
        }
        String given = r.str("answer").trim();
        if (given.isEmpty()) {
            return fail(REFUSED, "Please answer the question");
        }
        int qqId = r.num("qqid", -1);
        JsonObject[] found = quizQuestion(event, qqId);
        if (found == null || found[1].has("pairs")) {
            return fail(NOT_FOUND, "Question not found");
        }
        JsonObject question = found[1];
        if (text(question, "questionType").equals("mcq")) {
            boolean option = false;
            for (JsonElement o : question.getAsJsonArray("optionData")) {
                option |= text(o.getAsJsonObject(), "optionId").equals(given);
            }
            if (!option) {
                return fail(REFUSED, "Please choose one of the options");
            }
        }
        int right = given.equalsIgnoreCase(text(question, "rightAnswer")) ? 1 : 0;
        String userId = text(r.user, "id");
        state.answers.put(text(event, "eventId") + "/" + userId + "/" + qqId,
                new Answer(text(event, "eventId"), userId, qqId, given, right, 1));
        JsonArray questions = found[0].getAsJsonArray("questions");
        boolean last = questions.get(questions.size() - 1).getAsJsonObject().get("qqId").getAsInt() == qqId;
        return ok(last ? "Thank you, your answers are saved" : "Answer saved");
    }

    /** user_matchpair[i] is the attendee's match for text[i]; each one equal to the data file's pair counts. */
    private JsonObject saveMatchQuiz(Request r) {
        JsonObject event = event(r);
        if (event == null) {
            return fail(NOT_FOUND, "Event not found");
        }
        int qqId = r.num("qqid", -1);
        JsonObject[] found = quizQuestion(event, qqId);
        if (found == null || !found[1].has("pairs")) {
            return fail(NOT_FOUND, "Question not found");
        }
        JsonObject pairs = found[1].getAsJsonObject("pairs");
        JsonArray text = r.array("text"), matched = r.array("user_matchpair");
        if (text.size() == 0 || matched.size() != text.size() || r.num("no_of_pair", text.size()) != text.size()) {
            return fail(REFUSED, "Please match every pair");
        }
        int right = 0;
        for (int i = 0; i < text.size(); i++) {
            right += text(pairs, text.get(i).getAsString()).equals(matched.get(i).getAsString()) ? 1 : 0;
        }
        String userId = text(r.user, "id");
        state.answers.put(text(event, "eventId") + "/" + userId + "/" + qqId,
                new Answer(text(event, "eventId"), userId, qqId, matched.toString(), right, pairs.size()));
        return ok("You matched " + right + " of " + pairs.size() + " pairs correctly");
    }

    /** A document for the upload page's udid, as the file part "answer". */
    private JsonObject uploadId(Request r) {
        Request.Upload file = r.files.get("answer");
        if (file == null || file.bytes.length == 0) {
            return fail(REFUSED, "Please choose a file to upload");
        }
        JsonObject event = event(r);
        if (event == null) {
            return fail(NOT_FOUND, "Event not found");
        }
        String udid = r.str("udid").trim();
        if (udid.isEmpty()) {
            return fail(REFUSED, "Unknown document");
        }
        String name = state.storeFile(file.fileName, contentType(file), file.bytes);
        state.uploads.put(text(event, "eventId") + "/" + text(r.user, "id") + "/" + udid, name);
        return ok("Document uploaded");
    }
}
