// Stand-in for the aggregator's sign server (https://sign-server.example), which can't be had here: not the real server.
// HTTPS on 127.0.0.1:443 with the self-signed stubs/sign-server.p12; stubs/hosts points the name here (see pom.xml).
// It answers {"sign": hex MD5 of the posted form sorted by name as k=v&...}, or 400 when cporder is missing.
package signserver;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.Map;
import java.util.StringJoiner;
import java.util.TreeMap;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class SignServer {
    public static HttpsServer start() throws Exception {
        char[] pass = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream("stubs/sign-server.p12")) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(ks, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/api/sign/sign/platform/YouWanHuDong", ex -> {
            Map<String, String> form = new TreeMap<>();
            for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) form.put(kv[0], kv[1]);
            }
            if (form.containsKey("cporder")) {
                byte[] body = ("{\"sign\":\"" + sign(form) + "\"}").getBytes(StandardCharsets.UTF_8);
                ex.sendResponseHeaders(200, body.length);
                ex.getResponseBody().write(body);
            } else {
                ex.sendResponseHeaders(400, -1);
            }
            ex.close();
        });
        server.start();
        return server;
    }

    public static String sign(Map<String, String> form) {
        StringJoiner joined = new StringJoiner("&");
        new TreeMap<>(form).forEach((k, v) -> joined.add(k + "=" + v));
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(joined.toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, md5));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
