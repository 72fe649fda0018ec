/*
 * Part of the stand-in for the event backend (see EventServer).
 */
package event.msvc.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * One request body as the app sends it: a JSON object (@Body), form fields (@FieldMap), or multipart
 * text fields and files (@Part). Values are read by name whatever the encoding.
 */
final class Request {

    /** A file part: its name on the sender's disk and its bytes. */
    static final class Upload {
        final String fileName;
        final String contentType;
        final byte[] bytes;

        Upload(String fileName, String contentType, byte[] bytes) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    final JsonObject json = new JsonObject();
    final Map<String, String> fields = new HashMap<>();
    final Map<String, Upload> files = new HashMap<>();
    /** The attendee the request's token belongs to, once the token is checked. */
    JsonObject user;

    /** Throws IllegalArgumentException when the body can't be read as its content type says. */
    static Request read(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        String lower = type.toLowerCase(Locale.ROOT);
        Request request = new Request();
        if (lower.startsWith("multipart/form-data")) {
            request.readMultipart(body, parameter(type, "boundary"));
        } else if (lower.startsWith("application/x-www-form-urlencoded")) {
            request.readForm(new String(body, StandardCharsets.UTF_8));
        } else {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (!text.isEmpty()) {
                JsonElement element;
                try {
                    element = new JsonParser().parse(text);
                } catch (RuntimeException e) {
                    throw new IllegalArgumentException("Body is not JSON");
                }
                if (!element.isJsonObject()) {
                    throw new IllegalArgumentException("Body is not a JSON object");
                }
                element.getAsJsonObject().entrySet().forEach(e -> request.json.add(e.getKey(), e.getValue()));
            }
        }
        return request;
    }

    /** The value as text, "" when absent or null; numbers come as written (1101, not 1101.0). */
    String str(String name) {
        if (fields.containsKey(name)) {
            return fields.get(name);
        }
        JsonElement value = json.get(name);
        if (value == null || value.isJsonNull()) {
            return "";
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    int num(String name, int fallback) {
        try {
            return Integer.parseInt(str(name).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** A number or null when absent or not a number (the location of a check-in). */
    Double decimal(String name) {
        try {
            return str(name).trim().isEmpty() ? null : Double.valueOf(str(name).trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    JsonArray array(String name) {
        JsonElement value = json.get(name);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    private void readForm(String body) {
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /**
     * Parts run "--boundary CRLF headers CRLF CRLF content CRLF" up to "--boundary--". A part with a
     * filename in its Content-Disposition is a file, any other a UTF-8 text field.
     */
    private void readMultipart(byte[] body, String boundary) {
        if (boundary.isEmpty()) {
            throw new IllegalArgumentException("Multipart body without boundary");
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] nextPart = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                return;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int end = headersEnd < 0 ? -1 : indexOf(body, nextPart, headersEnd + 4);
            if (end < 0) {
                throw new IllegalArgumentException("Multipart body cut short");
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            String disposition = "";
            String contentType = "";
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    disposition = line;
                } else if (lower.startsWith("content-type:")) {
                    contentType = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            String name = parameter(disposition, "name");
            byte[] content = Arrays.copyOfRange(body, headersEnd + 4, end);
            if (disposition.toLowerCase(Locale.ROOT).contains("filename=")) {
                files.put(name, new Upload(parameter(disposition, "filename"), contentType, content));
            } else {
                fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = end + 2;
        }
    }

    /** A parameter of a header value: name=value or name="value". */
    private static String parameter(String header, String name) {
        for (String piece : header.split(";")) {
            String p = piece.trim();
            if (p.toLowerCase(Locale.ROOT).startsWith(name + "=")) {
                String value = p.substring(name.length() + 1).trim();
                return value.startsWith("\"") && value.endsWith("\"") && value.length() > 1
                        ? value.substring(1, value.length() - 1) : value;
            }
        }
        return "";
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
