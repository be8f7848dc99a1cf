// Stand-in for the cloud text-to-speech server (not the real service): synthesizes with espeak-ng.
package tts;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A stand-in for the cloud text-to-speech server (not the real service): a small local HTTP
 * server on 127.0.0.1 that answers the synthesize request SpeechCache sends
 * (POST .../v1/text:synthesize with input.text, voice.languageCode and voice.ssmlGender) with the
 * same shape, {"audioContent": base64}, synthesized by espeak-ng (the audio is WAV). Point the app
 * at it with the system property idioms.tts.url = url().
 */
public final class TtsServer {
    public final HttpServer server;
    public final AtomicInteger requests = new AtomicInteger();

    private TtsServer(HttpServer server) {
        this.server = server;
    }

    /** Starts the server on the given port (0 picks a free one). */
    public static TtsServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        TtsServer tts = new TtsServer(http);
        http.createContext("/v1/text:synthesize", tts::handle);
        http.start();
        return tts;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The value for idioms.tts.url: the endpoint, ending where the api key is appended. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/v1/text:synthesize?key=";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The key query parameter is never read, so any key or none is accepted, whereas the real
     * service rejects a request that has no valid key; every field but input.text,
     * voice.languageCode and voice.ssmlGender is ignored, so the reply is always WAV whatever
     * audio encoding the request asks for.
     */
    private void handle(HttpExchange exchange) throws IOException {
        requests.incrementAndGet();
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                reply(exchange, 405, "{\"error\":\"POST only\"}");
                return;
            }
            JSONObject request = new JSONObject(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            String text = request.getJSONObject("input").getString("text");
            JSONObject voice = request.optJSONObject("voice");
            String language = voice != null ? voice.optString("languageCode", "en-US") : "en-US";
            String gender = voice != null ? voice.optString("ssmlGender", "") : "";
            byte[] audio = synthesize(text, language.toLowerCase(Locale.ROOT), gender);
            reply(exchange, 200, new JSONObject().put("audioContent", Base64.getEncoder().encodeToString(audio)).toString());
        } catch (Exception e) {
            // Any failure, including a malformed body or a missing input.text, gives status 500
            // with only the exception's class name. The real service answers a bad request with
            // 400 and a structured error object.
            reply(exchange, 500, "{\"error\":\"" + e.getClass().getSimpleName() + "\"}");
        }
    }

    /** Runs espeak-ng on the text and returns the WAV file it writes. */
    static byte[] synthesize(String text, String language, String gender) throws IOException, InterruptedException {
        String variant = "FEMALE".equals(gender) ? "+f3" : "MALE".equals(gender) ? "+m3" : "";
        File wav = File.createTempFile("tts", ".wav");
        try {
            Process process = new ProcessBuilder("espeak-ng", "-v", language + variant, "-w", wav.getAbsolutePath())
                    .redirectErrorStream(true).start();
            try (OutputStream in = process.getOutputStream()) {
                in.write(text.getBytes(StandardCharsets.UTF_8));
            }
            readAll(process.getInputStream());
            if (process.waitFor() != 0 || wav.length() == 0) {
                throw new IOException("espeak-ng failed for voice " + language + variant);
            }
            return Files.readAllBytes(wav.toPath());
        } finally {
            wav.delete();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the server alone: prints the url to pass as -Didioms.tts.url. */
    public static void main(String[] args) throws IOException {
        TtsServer tts = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(tts.url());
    }
}
