/*
 * Stand-in for the UUID server that jp.calvotor.rd1.UUID#request posts to (the real server is not
 * part of this source). An HTTP server on 127.0.0.1: it decrypts the form's "safe" parameter with
 * the AES key and IV it is given, and answers a new uuid encrypted as
 * "uuid:<uuid> timestamp:<ms>" in Base64; "error" when the request does not decrypt, and 503 while
 * it is set to maintenance.
 */
package jp.calvotor.rd1.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class UuidServer {
    private final byte[] key;
    private final byte[] iv;
    private final HttpServer server;
    private volatile boolean maintenance;

    public UuidServer(String secretKey, String iv) throws IOException {
        this.key = secretKey.getBytes(StandardCharsets.UTF_8);
        this.iv = iv.getBytes(StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/uuid";
    }

    public void setMaintenance(boolean maintenance) {
        this.maintenance = maintenance;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (maintenance) {
            answer(exchange, 503, "maintenance");
            return;
        }
        String answer;
        try {
            String device = new String(cipher(Cipher.DECRYPT_MODE,
                    Base64.getUrlDecoder().decode(param(form, "safe").replaceAll("\\s", ""))), StandardCharsets.UTF_8);
            // a request made with another key can still unpad: it is no request then
            if (!device.contains("\"android_id\":")) {
                throw new IllegalArgumentException("no android_id");
            }
            String plain = "uuid:" + UUID.randomUUID() + " timestamp:" + System.currentTimeMillis();
            answer = Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            answer = "error";
        }
        answer(exchange, 200, answer);
    }

    private static String param(String form, String name) {
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        throw new IllegalArgumentException("no " + name);
    }

    private byte[] cipher(int mode, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
