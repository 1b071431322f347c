package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

/**
 * Stands in for the app's backend server, which can't be had: a small working server on
 * 127.0.0.1 that answers the endpoints of MainServiceApi, FontLibServiceApi and QiNiuServiceApi
 * from its own data files, and serves the placeholder images its answers name.
 *
 * <p>All API calls are POST with a JSON body and answer HTTP 200 with {"code", "msg", "data"}
 * (queryWordDetail answers WordDetailModel2's own flat layout):
 * <ul>
 *   <li>word/queryWordFont {"wordName"} - the character's model and its glyph rows (楷体 has wordType 1); no glyph rows when unknown</li>
 *   <li>word/queryWordDetail {"wordUnicode"} - the detail screen's fields; code 404 "没有找到该字" when unknown</li>
 *   <li>version/queryVersion {"channel"} - data.info {checkState, showState, imgUrl}; code 406 "渠道不存在" when unknown</li>
 *   <li>qiniu/getQiniuToken {"tokenType"} - data.upToken, a new random token shaped like an upload token</li>
 *   <li>POST / multipart token, key, crc32?, file - the storage's form upload (QiNiuUploadUtil in the SERVER
 *       environment): stores the file as upload/KEY of the data directory and answers {"key", "hash"} with
 *       an X-Reqid header; 401 {"error"} for a token it did not issue, 406 for a wrong crc32</li>
 *   <li>feedback/addFeedBack {"backType", "backContent", "backEnclosure"} - recorded; code 400 when backContent is blank</li>
 *   <li>GET img/NAME - a file of data/img/</li>
 * </ul>
 * For tests: POST admin/version {"channel", "checkState"?, "showState"?, "imgUrl"?, "remove"?},
 * POST admin/reset {} (reload the data files, forget recorded feedback, accept feedback and uploads again),
 * GET admin/feedback, POST admin/feedback {"refuse": msg} (answer feedback/addFeedBack with code 500 and msg
 * until reset), POST admin/upload {"refuse": msg} (answer uploads with 401 and msg until reset).
 *
 * <p>Data: words.json, version.json and img/ are read from the data directory given at start when
 * it holds them, else from the bundled stubs/backend/data (system property standin.data, or the
 * path relative to the working directory, or the class path). Feedback is appended, one JSON
 * line each, to feedback.jsonl in the data directory (a new temporary one when none is given).
 *
 * <p>Run: java -cp CLASSES:GSON_JAR backend.StandInServer [port, 0 = any free] [dataDir]
 */
public final class StandInServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern IMAGE_NAME = Pattern.compile("[A-Za-z0-9_-][A-Za-z0-9_.-]*");
    private static final Pattern PART_NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final String OK = "成功";

    private final HttpServer server;
    private final File dataDir;
    private final File feedbackFile;
    private final String baseUrl;
    private final SecureRandom random = new SecureRandom();

    // State below is guarded by this.
    private final Map<String, JsonObject> words = new LinkedHashMap<>();    // by wordName
    private final Map<String, JsonObject> versions = new LinkedHashMap<>(); // by channel
    private final List<JsonObject> feedback = new ArrayList<>();
    private String feedbackRefusal;                                          // msg, or null to accept
    private final Set<String> uploadTokens = new HashSet<>();                // issued by qiniuToken
    private String uploadRefusal;                                            // msg, or null to accept

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StandInServer server = start(port, args.length > 1 ? new File(args[1]) : null);
        System.err.println("StandInServer records feedback in " + server.feedbackFile);
        System.out.println("StandInServer listening on " + server.getBaseUrl());
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port); dataDir may be null. */
    public static StandInServer start(int port, File dataDir) throws IOException {
        return new StandInServer(port, dataDir);
    }

    private StandInServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir != null ? dataDir : Files.createTempDirectory("standin-data").toFile();
        if (!this.dataDir.isDirectory() && !this.dataDir.mkdirs()) {
            throw new IOException("cannot make data directory " + this.dataDir);
        }
        feedbackFile = new File(this.dataDir, "feedback.jsonl");
        reset();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::handle);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** "http://127.0.0.1:PORT/", the app's base URL. */
    public String getBaseUrl() {
        return baseUrl;
    }

    /** Reloads words.json and version.json and forgets the recorded feedback (the file stays). */
    public synchronized void reset() throws IOException {
        words.clear();
        for (JsonElement word : readJson("words.json").getAsJsonArray("words")) {
            words.put(word.getAsJsonObject().get("wordName").getAsString(), word.getAsJsonObject());
        }
        versions.clear();
        for (Map.Entry<String, JsonElement> channel : readJson("version.json").entrySet()) {
            versions.put(channel.getKey(), channel.getValue().getAsJsonObject());
        }
        feedback.clear();
        feedbackRefusal = null;
        uploadRefusal = null;
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            if (path.startsWith("/img/") && method.equals("GET")) {
                serveImage(exchange, path.substring("/img/".length()));
            } else if (path.equals("/admin/feedback") && method.equals("GET")) {
                String list;
                synchronized (this) {
                    list = GSON.toJson(feedback);
                }
                send(exchange, 200, "application/json; charset=utf-8", list.getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/") && method.equals("POST")) {
                upload(exchange);
            } else if (!method.equals("POST")) {
                sendJson(exchange, 405, result(405, "只支持POST请求"));
            } else {
                JsonObject body = readBody(exchange);
                JsonObject answer;
                if (body == null) {
                    answer = result(400, "请求格式有误");
                } else {
                    synchronized (this) {
                        answer = route(path, body);
                    }
                }
                if (answer == null) {
                    sendJson(exchange, 404, result(404, "接口不存在"));
                } else {
                    sendJson(exchange, 200, answer);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(exchange, 500, result(500, "服务器错误"));
        } finally {
            exchange.close();
        }
    }

    /** The answer to a POST, or null for an unknown path. */
    private JsonObject route(String path, JsonObject body) throws IOException {
        switch (path) {
            case "/word/queryWordFont": return queryWordFont(str(body, "wordName"));
            case "/word/queryWordDetail": return queryWordDetail(str(body, "wordUnicode"));
            case "/version/queryVersion": return queryVersion(str(body, "channel"));
            case "/qiniu/getQiniuToken": return qiniuToken(str(body, "tokenType"));
            case "/feedback/addFeedBack": return addFeedback(body);
            case "/admin/version": return adminVersion(body);
            case "/admin/reset": reset(); return result(200, OK);
            case "/admin/feedback": feedbackRefusal = str(body, "refuse"); return result(200, OK);
            case "/admin/upload": uploadRefusal = str(body, "refuse"); return result(200, OK);
            default: return null;
        }
    }

    // ---- API ----

    private JsonObject queryWordFont(String wordName) {
        if (isBlank(wordName)) {
            return result(400, "请输入要查的字");
        }
        JsonObject word = words.get(wordName.trim());
        JsonObject data = new JsonObject();
        if (word != null) {
            JsonArray rows = new JsonArray();
            for (JsonElement glyph : array(word, "glyphs")) {
                JsonObject g = glyph.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.add("wordType", g.get("wordType"));
                row.add("wordFontName", g.get("wordFontName"));
                row.addProperty("wordUrl", url("img/" + str(g, "image")));
                row.addProperty("collection", 0);
                rows.add(row);
            }
            JsonObject model = new JsonObject();
            String name = str(word, "wordName");
            model.addProperty("wordUnicode", unicodeOf(name));
            model.addProperty("wordName", name);
            model.addProperty("wordId", str(word, "wordId"));
            model.addProperty("fontName", rows.size() > 0 ? str(rows.get(0).getAsJsonObject(), "wordFontName") : null);
            data.add("wordModel", model);
            data.add("standardWord", rows);
        } else {
            // No such character: its model (it still has a code) without glyph rows, which the app
            // answers with 没找到你要的字哦.
            JsonObject model = new JsonObject();
            model.addProperty("wordUnicode", unicodeOf(wordName.trim()));
            model.addProperty("wordName", wordName.trim());
            data.add("wordModel", model);
        }
        return result(200, OK, data);
    }

    private JsonObject queryWordDetail(String wordUnicode) {
        JsonObject word = wordByUnicode(wordUnicode);
        if (word == null) {
            return result(404, "没有找到该字");
        }
        String name = str(word, "wordName");
        String unicode = unicodeOf(name);
        JsonArray glyphs = array(word, "glyphs");
        String glyphUrl = glyphs.size() > 0 ? url("img/" + str(glyphs.get(0).getAsJsonObject(), "image")) : null;

        JsonObject def = word.has("wordDef") ? word.getAsJsonObject("wordDef").deepCopy() : new JsonObject();
        def.addProperty("wordUnicode", unicode);
        def.addProperty("wordName", name);
        def.addProperty("wordId", str(word, "wordId"));
        def.addProperty("wordType", "1");
        def.addProperty("status", 1);
        def.addProperty("wordUrl", glyphUrl);
        JsonArray tones = new JsonArray();
        for (JsonElement tone : array(word, "wordTone")) {
            JsonObject t = tone.getAsJsonObject().deepCopy();
            t.addProperty("wordUnicode", unicode);
            t.addProperty("multitoneId", tones.size() + 1);
            tones.add(t);
        }
        JsonArray strokes = new JsonArray();
        for (JsonElement sign : array(word, "wordStroke")) {
            JsonObject s = new JsonObject();
            s.addProperty("strokeSeq", strokes.size() + 1);
            s.add("strokeTypeSign", sign);
            strokes.add(s);
        }

        JsonObject answer = result(200, OK);
        answer.add("wordId", word.get("wordId"));
        answer.addProperty("wordType", 1);
        answer.addProperty("wordPic", glyphUrl);
        answer.addProperty("wordPicGif", word.has("wordPicGif") ? url("img/" + str(word, "wordPicGif")) : null);
        answer.add("interpretation", word.get("interpretation"));
        answer.add("wordPuzzles", word.get("wordPuzzles"));
        answer.add("wordDef", def);
        answer.add("wordTone", tones);
        answer.add("wordStroke", strokes);
        answer.add("wordGroup", array(word, "wordGroup"));
        return answer;
    }

    private JsonObject queryVersion(String channel) {
        JsonObject settings = channel == null ? null : versions.get(channel);
        if (settings == null) {
            return result(406, "渠道不存在");
        }
        JsonObject info = new JsonObject();
        info.add("checkState", settings.get("checkState"));
        info.add("showState", settings.get("showState"));
        String imgUrl = str(settings, "imgUrl");
        info.addProperty("imgUrl", isBlank(imgUrl) ? imgUrl : url(imgUrl));
        JsonObject data = new JsonObject();
        data.add("info", info);
        return result(200, OK, data);
    }

    /** A fresh token per call, shaped as accessKey:sign:base64(put policy) like a real upload token. */
    private JsonObject qiniuToken(String tokenType) {
        // The sign part is random bytes, not a signature of the policy. Upload only checks that
        // this server issued the token, while Qiniu verifies the signature.
        byte[] sign = new byte[20];
        random.nextBytes(sign);
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", "zidian-" + (isBlank(tokenType) ? "img" : tokenType));
        // The deadline is written into the policy but never checked on upload, whereas Qiniu
        // refuses an expired token.
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
        Base64.Encoder base64 = Base64.getUrlEncoder();
        String token = "standin:" + base64.encodeToString(sign) + ":"
                + base64.encodeToString(GSON.toJson(policy).getBytes(StandardCharsets.UTF_8));
        uploadTokens.add(token);
        JsonObject data = new JsonObject();
        data.addProperty("upToken", token);
        return result(200, OK, data);
    }

    /** The storage's form upload: a file under a key, with a token that qiniuToken issued. */
    private void upload(HttpExchange exchange) throws Exception {
        Map<String, byte[]> form = multipart(exchange);
        String token = text(form, "token");
        String key = text(form, "key");
        String crc32 = text(form, "crc32");
        byte[] file = form.get("file");
        CRC32 crc = new CRC32();
        crc.update(file == null ? new byte[0] : file);
        JsonObject answer = new JsonObject();
        int status;
        synchronized (this) {
            if (uploadRefusal != null || !uploadTokens.contains(token)) {
                status = 401;
                answer.addProperty("error", uploadRefusal != null ? uploadRefusal : "bad token");
            } else if (file == null || key == null || !IMAGE_NAME.matcher(key).matches()) {
                status = 400;
                answer.addProperty("error", "key or file missing");
            } else if (crc32 != null && !crc32.equals(String.valueOf(crc.getValue()))) {
                status = 406;
                answer.addProperty("error", "crc32 not match");
            } else {
                File folder = new File(dataDir, "upload");
                if (!folder.isDirectory() && !folder.mkdirs()) {
                    throw new IOException("cannot make " + folder);
                }
                Files.write(new File(folder, key).toPath(), file);
                status = 200;
                answer.addProperty("key", key);
                // This is URL-safe Base64 of the plain SHA-1. Qiniu's hash is its own etag, which
                // for small files puts one byte ahead of the SHA-1.
                answer.addProperty("hash", Base64.getUrlEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(file)));
            }
        }
        exchange.getResponseHeaders().set("X-Reqid", Long.toHexString(random.nextLong()));
        sendJson(exchange, status, answer);
    }

    private JsonObject addFeedback(JsonObject body) throws IOException {
        String content = str(body, "backContent");
        if (isBlank(content)) {
            return result(400, "反馈内容不能为空");
        }
        if (feedbackRefusal != null) {
            return result(500, feedbackRefusal);
        }
        JsonObject entry = new JsonObject();
        entry.add("backType", body.get("backType"));
        entry.addProperty("backContent", content);
        entry.add("backEnclosure", body.get("backEnclosure"));
        entry.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        try (OutputStream out = new FileOutputStream(feedbackFile, true)) {
            out.write((GSON.toJson(entry) + "\n").getBytes(StandardCharsets.UTF_8));
        }
        feedback.add(entry);
        return result(200, "提交成功");
    }

    // ---- admin, for tests ----

    private JsonObject adminVersion(JsonObject body) {
        String channel = str(body, "channel");
        if (isBlank(channel)) {
            return result(400, "channel不能为空");
        }
        if (isTrue(body, "remove")) {
            versions.remove(channel);
            return result(200, OK);
        }
        JsonObject settings = versions.get(channel);
        if (settings == null) {
            settings = new JsonObject();
            settings.addProperty("checkState", 0);
            settings.addProperty("showState", 0);
            settings.addProperty("imgUrl", "");
            versions.put(channel, settings);
        }
        for (String key : new String[] {"checkState", "showState", "imgUrl"}) {
            if (body.has(key)) {
                settings.add(key, body.get(key));
            }
        }
        return result(200, OK, settings);
    }

    // ---- helpers ----

    /** Looks a word up by "\u4eba", "u4eba", "4EBA", "U+4EBA" or the character itself. */
    private JsonObject wordByUnicode(String code) {
        if (isBlank(code)) {
            return null;
        }
        String s = code.trim().replaceFirst("^\\\\", "").replaceFirst("^[uU]\\+?", "");
        try {
            return words.get(new String(Character.toChars(Integer.parseInt(s, 16))));
        } catch (IllegalArgumentException notHex) {
            return words.get(code.trim());
        }
    }

    /** The form the app receives as wordUnicode, e.g. \u4eba for 人 (the app strips the backslash). */
    private static String unicodeOf(String wordName) {
        return String.format("\\u%04x", wordName.codePointAt(0));
    }

    /** Absolute URLs as they are; paths relative to this server's root. */
    private String url(String path) {
        return path.startsWith("http://") || path.startsWith("https://") ? path : baseUrl + path.replaceFirst("^/+", "");
    }

    private static JsonObject result(int code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer;
    }

    private static JsonObject result(int code, String msg, JsonElement data) {
        JsonObject answer = result(code, msg);
        answer.add("data", data);
        return answer;
    }

    private static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value instanceof JsonPrimitive ? value.getAsString() : null;
    }

    private static JsonArray array(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    private static boolean isTrue(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value instanceof JsonPrimitive && value.getAsJsonPrimitive().isBoolean() && value.getAsBoolean();
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** The JSON object of the request; {} for an empty body, null when it is no JSON object. */
    private static JsonObject readBody(HttpExchange exchange) throws IOException {
        String text = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        if (text.trim().isEmpty()) {
            return new JsonObject();
        }
        try {
            JsonElement body = GSON.fromJson(text, JsonElement.class);
            return body != null && body.isJsonObject() ? body.getAsJsonObject() : null;
        } catch (JsonParseException e) {
            return null;
        }
    }

    /** The parts of a multipart/form-data request by name; none when it is no such request. */
    private static Map<String, byte[]> multipart(HttpExchange exchange) throws IOException {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.ISO_8859_1);
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        String boundary = "--" + type.substring(at + "boundary=".length()).split(";")[0].replace("\"", "").trim();
        for (String part : body.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = PART_NAME.matcher(split < 0 ? "" : part.substring(0, split));
            if (name.find() && part.endsWith("\r\n")) {
                parts.put(name.group(1), part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return parts;
    }

    /** A text field of a multipart form; null when it has none. */
    private static String text(Map<String, byte[]> form, String name) {
        byte[] value = form.get(name);
        return value == null ? null : new String(value, StandardCharsets.UTF_8);
    }

    private void serveImage(HttpExchange exchange, String name) throws IOException {
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".gif") ? "image/gif"
                : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg" : null;
        byte[] bytes = type != null && IMAGE_NAME.matcher(name).matches() ? readData("img/" + name) : null;
        if (bytes == null) {
            send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, type, bytes);
        }
    }

    private static void sendJson(HttpExchange exchange, int status, JsonObject answer) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject readJson(String name) throws IOException {
        byte[] bytes = readData(name);
        if (bytes == null) {
            throw new IOException("StandInServer: no " + name + " in " + dataDir + " nor in the bundled data"
                    + " (run from the project root, or set -Dstandin.data=.../stubs/backend/data)");
        }
        return GSON.fromJson(new String(bytes, StandardCharsets.UTF_8), JsonObject.class);
    }

    /** A data file from the data directory, else from the bundled data; null when there is none. */
    private byte[] readData(String name) throws IOException {
        for (File dir : new File[] {dataDir, bundledDir()}) {
            File file = dir == null ? null : new File(dir, name);
            if (file != null && file.isFile()) {
                return Files.readAllBytes(file.toPath());
            }
        }
        try (InputStream in = StandInServer.class.getResourceAsStream("data/" + name)) {
            return in == null ? null : readAll(in);
        }
    }

    private static File bundledDir() {
        String property = System.getProperty("standin.data");
        if (property != null) {
            return new File(property);
        }
        for (String path : new String[] {"stubs/backend/data", "backend/data"}) {
            if (new File(path, "words.json").isFile()) {
                return new File(path);
            }
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
