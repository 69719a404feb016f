// Stand-in for the hardware-info server HardwareQuery posts to (point it here with -Dinfo.server=host:port):
// answers a brand and model from hardware-info.txt, DES-encrypted hex when the client posts a _secret.
// It speaks HTTPS with the self-signed certificate for 127.0.0.1 in hardware-info.p12, which a client must trust.
package servers;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class HardwareInfoServer {

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, "stubs/servers/hardware-info.txt");
    }

    public static HttpsServer start(int port, String dataFile) throws IOException {
        List<String> phones = Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls()));
        server.createContext("/api/", exchange -> {
            Map<String, String> form = new HashMap<>();
            String body = new BufferedReader(new InputStreamReader(exchange.getRequestBody(), "utf-8")).readLine();
            for (String pair : String.valueOf(body).split("&")) {
                String[] kv = pair.split("=", 2);
                form.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", "utf-8"));
            }
            String answer = "<error code=\"404\" message=\"Unknown phone\"/>";
            for (String line : phones) {
                String[] f = line.split("\\|", 3);
                if (f.length == 3 && f[0].equals(form.get("brand")) && f[1].equals(form.get("model"))) {
                    answer = f[2];
                }
            }
            String secret = form.get("_secret");
            if (secret != null && !secret.isEmpty()) {
                answer = encrypt(answer, key(secret));
            }
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        return server;
    }

    /** TLS with hardware-info.p12 as both the server's key and the certificate a client trusts. */
    public static SSLContext tls() throws IOException {
        char[] password = "hardware-info".toCharArray();
        try (InputStream in = new FileInputStream("stubs/servers/hardware-info.p12")) {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(in, password);
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, password);
            TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trust.init(store);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
            return tls;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** The key HardwareQuery.computeSecret() derives: the secret's hex, then the xor of its chars; the last 8. */
    static String key(String secret) {
        StringBuilder s = new StringBuilder();
        int xor = 0;
        for (byte b : secret.getBytes()) {
            s.append(String.format("%02x", b));
        }
        for (char c : secret.toCharArray()) {
            xor ^= c;
        }
        s.append(xor);
        return s.substring(s.length() - 8);
    }

    static String encrypt(String text, String key) throws IOException {
        try {
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE,
                    SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes())));
            StringBuilder hex = new StringBuilder();
            for (byte b : cipher.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }
}
