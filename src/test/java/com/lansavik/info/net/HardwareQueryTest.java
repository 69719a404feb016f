/*
 * Runs HardwareQuery against a local HTTPS stub that answers from a text fixture. It checks the
 * nested maps returned for a known phone, an unknown phone and an absent server. Before each test
 * the stub's host and port go into the "info.server" system property. Its TLS context becomes the
 * default HTTPS socket factory, so the client accepts connections to it. After each test the
 * server stops and the property is cleared.
 */
package com.lansavik.info.net;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.util.HashMap;

import javax.net.ssl.HttpsURLConnection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import servers.HardwareInfoServer;

@RunWith(RobolectricTestRunner.class)
public class HardwareQueryTest {
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the operating system pick a free port, which is read back through
        // getAddress().
        server = HardwareInfoServer.start(0, "stubs/servers/hardware-info.txt");
        System.setProperty("info.server", "127.0.0.1:" + server.getAddress().getPort());
        HttpsURLConnection.setDefaultSSLSocketFactory(HardwareInfoServer.tls().getSocketFactory());
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty("info.server");
    }

    /**
     * The new HardwareQuery is never kept. The static query call that follows relies on the secret
     * and "en" it was built with.
     */
    private static HashMap query(String secret, String brand, String model) throws Exception {
        new HardwareQuery(secret, "en");
        return HardwareQuery.query(brand, model, "", "aries", "1");
    }

    @Test
    public void readsAKnownPhoneAnsweredInPlainOrEncryptedXml() throws Exception {
        // An empty secret and "client-secret" must decode to the same answer, which covers both
        // the plain and the encrypted reply.
        for (String secret : new String[] {"", "client-secret"}) {
            HashMap map = query(secret, "Xiaomi", "MI 2S");
            assertEquals("200", map.get("code"));
            assertEquals("Xiaomi MI 2S", ((HashMap) map.get("result")).get("name"));
            assertEquals("Snapdragon 600", ((HashMap) map.get("hardinfo")).get("cpu"));
        }
    }

    @Test
    public void givesTheServersErrorOrOfflineWhenNothingListens() throws Exception {
        HashMap map = query("client-secret", "Nokia", "3310");
        assertEquals("404", map.get("code"));
        assertEquals("Unknown phone", map.get("message"));

        // With the server stopped the connection fails. The query reports this as code "500" and
        // message "Offline" rather than throwing.
        server.stop(0);
        map = query("", "Xiaomi", "MI 2S");
        assertEquals("500", map.get("code"));
        assertEquals("Offline", map.get("message"));
    }
}
