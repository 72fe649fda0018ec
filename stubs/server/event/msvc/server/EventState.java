/*
 * Part of the stand-in for the event backend (see EventServer).
 */
package event.msvc.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The event data read from event-data.json, and everything the app sends while the server runs:
 * OTPs, sessions, posts with their likes and comments, questions, answers, ratings, survey answers,
 * uploads and check-ins. The server touches it only while holding its lock.
 */
final class EventState {

    /** Keys of a page object that are its content, not fields of its tile. */
    private static final Set<String> CONTENT_KEYS =
            Set.of("pageData", "response", "days", "speakers", "questions", "media");

    static final class StoredFile {
        final String contentType;
        final byte[] bytes;

        StoredFile(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    static final class Comment {
        final String userId, name, image, text;
        final long time;

        Comment(String userId, String name, String image, String text, long time) {
            this.userId = userId;
            this.name = name;
            this.image = image;
            this.text = text;
            this.time = time;
        }
    }

    static final class Post {
        final int id;
        final String eventId, userId, askedBy, userImage, title, filename, thumbnail;
        final int eventTabId, type;
        final long time;
        final Set<String> likedBy = new LinkedHashSet<>();
        final List<Comment> comments = new ArrayList<>();

        Post(int id, String eventId, int eventTabId, String userId, String askedBy, String userImage, int type,
             String title, String filename, String thumbnail, long time) {
            this.id = id;
            this.eventId = eventId;
            this.eventTabId = eventTabId;
            this.userId = userId;
            this.askedBy = askedBy;
            this.userImage = userImage;
            this.type = type;
            this.title = title;
            this.filename = filename;
            this.thumbnail = thumbnail;
            this.time = time;
        }
    }

    /** A question to the speakers (type 0, with a category) or to the help desk (type 1, with its reply). */
    static final class Question {
        final String eventId, userId, text, category, reply;
        final int type;
        final long time;

        Question(String eventId, String userId, int type, String text, String category, String reply, long time) {
            this.eventId = eventId;
            this.userId = userId;
            this.type = type;
            this.text = text;
            this.category = category;
            this.reply = reply;
            this.time = time;
        }
    }

    /** An answer to a quiz question (right 0 or 1 of total 1) or a match quiz (right pairs of total pairs). */
    static final class Answer {
        final String eventId, userId, answer;
        final int qqId, right, total;

        Answer(String eventId, String userId, int qqId, String answer, int right, int total) {
            this.eventId = eventId;
            this.userId = userId;
            this.qqId = qqId;
            this.answer = answer;
            this.right = right;
            this.total = total;
        }
    }

    final JsonObject data;
    final SecureRandom random = new SecureRandom();
    /** Mobile number or lower-case email → the last OTP issued to it and not yet used. */
    final Map<String, String> otps = new HashMap<>();
    /** Session token → attendee id. */
    final Map<String, String> tokens = new HashMap<>();
    /** Attendee id → push token. */
    final Map<String, String> fcmTokens = new LinkedHashMap<>();
    /** Attendee id → password set through setPassword. */
    final Map<String, String> passwords = new LinkedHashMap<>();
    /** Name → file served at /files/name: the data file's files and every upload. */
    final Map<String, StoredFile> files = new LinkedHashMap<>();
    /** Oldest first. */
    final List<Post> posts = new ArrayList<>();
    /** Event id → its notifications, newest first. */
    final Map<String, List<JsonObject>> notifications = new HashMap<>();
    final List<Question> questions = new ArrayList<>();
    /** "event/user/qqId" → the user's latest answer to that question. */
    final Map<String, Answer> answers = new LinkedHashMap<>();
    /** "event/user" → the saveFeedback request. */
    final Map<String, JsonObject> feedback = new LinkedHashMap<>();
    /** "event/user/tab" → the survey's questions with the user's ratings. */
    final Map<String, JsonArray> surveys = new LinkedHashMap<>();
    /** "event/user" → {latitude, longitude, time}. */
    final Map<String, JsonObject> checkIns = new LinkedHashMap<>();
    /** "event/user/udid" → the stored file's name. */
    final Map<String, String> uploads = new LinkedHashMap<>();
    private int nextFile = 1;

    /** Reads the data file's text, {base} standing for the server's base URL. */
    EventState(String dataText, String baseUrl) {
        data = new JsonParser().parse(dataText.replace("{base}", baseUrl)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> file : data.getAsJsonObject("files").entrySet()) {
            JsonObject f = file.getValue().getAsJsonObject();
            byte[] bytes = f.has("base64") ? Base64.getDecoder().decode(text(f, "base64"))
                    : text(f, "text").getBytes(StandardCharsets.UTF_8);
            files.put(file.getKey(), new StoredFile(text(f, "contentType"), bytes));
        }
        long now = System.currentTimeMillis();
        for (JsonElement e : data.getAsJsonArray("events")) {
            JsonObject event = e.getAsJsonObject();
            String eventId = text(event, "eventId");
            JsonObject feed = page(event, "feed", "");
            int feedTab = feed == null ? 0 : feed.get("eventTabId").getAsInt();
            for (JsonElement p : event.getAsJsonArray("posts")) {
                JsonObject seed = p.getAsJsonObject();
                Post post = new Post(posts.size() + 1, eventId, feedTab, "", text(seed, "askedBy"), text(seed, "userImage"),
                        seed.get("type").getAsInt(), text(seed, "feedTitle"), text(seed, "filename"), text(seed, "thumbnail"),
                        now - seed.get("minutesAgo").getAsLong() * 60_000);
                seed.getAsJsonArray("likedBy").forEach(id -> post.likedBy.add(id.getAsString()));
                for (JsonElement c : seed.getAsJsonArray("comments")) {
                    JsonObject by = attendee("id", text(c.getAsJsonObject(), "by"));
                    post.comments.add(new Comment(text(by, "id"), text(by, "name"), text(by, "userImage"),
                            text(c.getAsJsonObject(), "comment"), now - c.getAsJsonObject().get("minutesAgo").getAsLong() * 60_000));
                }
                posts.add(post);
            }
            List<JsonObject> list = new ArrayList<>();
            event.getAsJsonArray("notifications").forEach(n -> list.add(n.getAsJsonObject()));
            notifications.put(eventId, list);
        }
    }

    // ---- the data file

    /** The attendee whose field equals the value (emails ignoring case), or null. */
    JsonObject attendee(String field, String value) {
        for (JsonElement e : data.getAsJsonArray("attendees")) {
            String own = text(e.getAsJsonObject(), field);
            if (!own.isEmpty() && (field.equals("email") ? own.equalsIgnoreCase(value) : own.equals(value))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject event(String eventId) {
        for (JsonElement e : data.getAsJsonArray("events")) {
            if (text(e.getAsJsonObject(), "eventId").equals(eventId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The events the attendee is registered for, in the attendee's order. */
    List<JsonObject> events(JsonObject attendee) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : attendee.getAsJsonArray("events")) {
            JsonObject event = event(id.getAsString());
            if (event != null) {
                list.add(event);
            }
        }
        return list;
    }

    JsonObject page(JsonObject event, int eventTabId) {
        for (JsonElement p : event.getAsJsonArray("pages")) {
            if (p.getAsJsonObject().get("eventTabId").getAsInt() == eventTabId) {
                return p.getAsJsonObject();
            }
        }
        return null;
    }

    /** The first page of the type (and content type, unless empty), or null. */
    JsonObject page(JsonObject event, String pageType, String contentType) {
        for (JsonElement p : event.getAsJsonArray("pages")) {
            JsonObject page = p.getAsJsonObject();
            if (text(page, "pageType").equals(pageType)
                    && (contentType.isEmpty() || text(page, "contentType").equals(contentType))) {
                return page;
            }
        }
        return null;
    }

    /** The page a listing entry or a tab id stands for as a tile: its own fields over the event's tileStyle. */
    JsonObject tile(JsonObject event, JsonObject page) {
        JsonObject tile = event.getAsJsonObject("tileStyle").deepCopy();
        for (Map.Entry<String, JsonElement> e : page.entrySet()) {
            if (!CONTENT_KEYS.contains(e.getKey())) {
                tile.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        return tile;
    }

    /**
     * A listing entry as sent: {"ref": tab} becomes that page's tile with the entry's fields on top;
     * any other entry goes as written.
     */
    JsonObject entry(JsonObject event, JsonObject item) {
        if (!item.has("ref")) {
            return item.deepCopy();
        }
        JsonObject page = page(event, item.get("ref").getAsInt());
        if (page == null) {
            throw new IllegalStateException("event-data.json: no page " + item.get("ref"));
        }
        JsonObject entry = tile(event, page);
        item.entrySet().stream().filter(e -> !e.getKey().equals("ref"))
                .forEach(e -> entry.add(e.getKey(), e.getValue().deepCopy()));
        return entry;
    }

    /** The page's pageData as sent: over the event's pageStyle, its listing entries resolved. */
    JsonObject pageData(JsonObject event, JsonObject page) {
        JsonObject pageData = event.getAsJsonObject("pageStyle").deepCopy();
        JsonObject own = page.has("pageData") ? page.getAsJsonObject("pageData") : new JsonObject();
        own.entrySet().forEach(e -> pageData.add(e.getKey(), e.getValue().deepCopy()));
        JsonArray listings = new JsonArray();
        if (own.has("listings")) {
            own.getAsJsonArray("listings").forEach(i -> listings.add(entry(event, i.getAsJsonObject())));
        } else if (page.has("questions")) {
            // a quiz page lists its questions, without their answers
            for (JsonElement q : page.getAsJsonArray("questions")) {
                JsonObject question = withoutAnswer(q.getAsJsonObject());
                question.addProperty("questionId", question.get("qqId").getAsString());
                listings.add(question);
            }
        }
        pageData.add("listings", listings);
        return pageData;
    }

    /** A quiz question as the app may see it: without its right answer or pairs. */
    static JsonObject withoutAnswer(JsonObject question) {
        JsonObject copy = question.deepCopy();
        copy.remove("rightAnswer");
        copy.remove("pairs");
        return copy;
    }

    // ---- stored state

    String issueOtp(String key) {
        String otp = String.valueOf(1000 + random.nextInt(9000));
        otps.put(key, otp);
        return otp;
    }

    String newToken(String attendeeId) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        tokens.put(token.toString(), attendeeId);
        return token.toString();
    }

    /** Keeps the bytes under a new name, served at /files/name. */
    String storeFile(String originalName, String contentType, byte[] bytes) {
        String clean = originalName == null ? "" : originalName.replaceAll("[^A-Za-z0-9._-]", "_");
        String name = (nextFile++) + "-" + (clean.isEmpty() ? "upload" : clean);
        files.put(name, new StoredFile(contentType, bytes));
        return name;
    }

    Post post(int postId) {
        for (Post post : posts) {
            if (post.id == postId) {
                return post;
            }
        }
        return null;
    }

    /** What the app has sent so far, for tests to read. */
    JsonObject snapshot() {
        JsonObject s = new JsonObject();
        JsonArray postList = new JsonArray();
        for (Post p : posts) {
            JsonObject o = new JsonObject();
            o.addProperty("postId", p.id);
            o.addProperty("eventId", p.eventId);
            o.addProperty("eventTabId", p.eventTabId);
            o.addProperty("userId", p.userId);
            o.addProperty("type", p.type);
            o.addProperty("feedTitle", p.title);
            o.addProperty("filename", p.filename);
            o.addProperty("likes", p.likedBy.size());
            o.addProperty("comments", p.comments.size());
            postList.add(o);
        }
        s.add("posts", postList);
        JsonArray questionList = new JsonArray();
        for (Question q : questions) {
            JsonObject o = new JsonObject();
            o.addProperty("eventId", q.eventId);
            o.addProperty("userId", q.userId);
            o.addProperty("type", q.type);
            o.addProperty("question", q.text);
            o.addProperty("category", q.category);
            o.addProperty("reply", q.reply);
            questionList.add(o);
        }
        s.add("questions", questionList);
        Gson gson = new Gson();
        s.add("answers", gson.toJsonTree(answers.values()));
        s.add("feedback", gson.toJsonTree(feedback));
        s.add("surveys", gson.toJsonTree(surveys));
        s.add("checkIns", gson.toJsonTree(checkIns));
        s.add("uploads", gson.toJsonTree(uploads));
        s.add("fcmTokens", gson.toJsonTree(fcmTokens));
        s.add("passwords", gson.toJsonTree(passwords));
        return s;
    }

    // ---- helpers

    /** A field as text, "" when absent or null. */
    static String text(JsonObject object, String field) {
        JsonElement value = object == null ? null : object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** "12 Mar 2024, 10:42 AM" in the server's time zone. */
    static String dateTime(long millis) {
        return format(millis, "dd MMM yyyy, hh:mm a");
    }

    /** "10:42 AM" in the server's time zone. */
    static String time(long millis) {
        return format(millis, "hh:mm a");
    }

    private static String format(long millis, String pattern) {
        return DateTimeFormatter.ofPattern(pattern, Locale.ENGLISH).withZone(ZoneId.systemDefault())
                .format(Instant.ofEpochMilli(millis));
    }
}
