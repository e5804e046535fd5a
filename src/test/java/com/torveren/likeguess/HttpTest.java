/*
 * Tests pingbacks and HttpManager against a JDK HttpServer that each test starts on a free
 * loopback port. The /echo context replies with the request method and its raw query, or its body
 * when there is no query. Requests to /echo/pingback are also queued so the test can wait for
 * them. The /flaky context fails its first call with 500 and succeeds after that. The pingback URL
 * preference points at the server, so app pingbacks land in the queue. After each test the server
 * stops and GlobalOptions is switched back on, so a failing test cannot leave pingbacks off for
 * the tests after it.
 */
package com.torveren.likeguess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selnonia.http.HttpCallback;
import com.selnonia.http.HttpManager;
import com.selnonia.iotoolkit.sp.PreferenceStore;
import com.selnonia.pinbgack.AdEventTracker;
import com.sun.net.httpserver.HttpServer;
import com.torveren.likeguess.activity.GameActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.ads.GameCenterManager;
import app.promo.MoreGameLauncher;
import options.GlobalOptions;

/**
 * Pingbacks and HttpManager against an HTTP server of the test's own on this machine.
 */
public class HttpTest extends AppTest {

    private HttpServer server;
    private String base;
    /**
     * Server handler threads fill this queue and the test thread drains it with a timeout, which
     * is why it is a blocking queue.
     */
    private final BlockingQueue<String> pingbacks = new LinkedBlockingQueue<>();
    /**
     * Counts hits on /flaky. It is atomic because the handler runs on a server thread.
     */
    private final AtomicInteger flakyCalls = new AtomicInteger();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the OS pick a free port. A backlog of 0 leaves the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/echo", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            // A GET of ?x=1 echoes "GET x=1", and a POST with body hello echoes "POST hello".
            String body = exchange.getRequestMethod() + " " + (query != null ? query : read(exchange.getRequestBody()));
            // The full path is checked, so only /echo/pingback is queued. Plain /echo replies but
            // stays out of the queue.
            if (exchange.getRequestURI().getPath().endsWith("/pingback")) {
                pingbacks.add(body);
            }
            reply(exchange, 200, body);
        });
        server.createContext("/flaky", exchange ->
                reply(exchange, flakyCalls.incrementAndGet() == 1 ? 500 : 200, "ok"));
        server.start();
        // The base URL uses the chosen port, so every test talks to its own server.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        PreferenceStore.putString(app, AdEventTracker.KEY_PINGBACK_URL, base + "/echo/pingback");
    }

    @After
    public void stopServer() {
        server.stop(0);
        GlobalOptions.setEnabled(true);
    }

    /**
     * Copies the stream in 1 KB chunks until read returns -1, then decodes the bytes as UTF-8.
     */
    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * The exact byte length is sent in the headers first. Closing the body stream ends the
     * exchange.
     */
    private static void reply(com.sun.net.httpserver.HttpExchange exchange, int code, String body) throws java.io.IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String nextPingback() throws InterruptedException {
        // Pingbacks are sent off the test thread, so this waits up to 10 seconds and fails with a
        // message if none arrives.
        String pingback = pingbacks.poll(10, TimeUnit.SECONDS);
        assertTrue("no pingback arrived", pingback != null);
        return pingback;
    }

    @Test
    public void pingbacksReachTheServerOnlyWhileEnabled() throws Exception {
        GameActivity game = openGame("film", 1);
        // Opening the game already sends the rewarded-ad load pingback, and it has to be consumed
        // before the help click's pingback.
        assertEquals("POST package=com.torveren.likeguess&type=admob&action=reward&label=onAdLoaded", nextPingback());
        game.findViewById(R.id.tv_help).performClick();
        assertEquals("POST package=com.torveren.likeguess&page=GameActivity&value=&name=click_help", nextPingback());

        GlobalOptions.setEnabled(false);
        // This click sends nothing. The next queued pingback is the more-games one, and the queue
        // is empty at the end.
        game.findViewById(R.id.tv_help).performClick();
        GlobalOptions.setEnabled(true);
        MoreGameLauncher.openMoreGames(game, "home");
        assertEquals("POST package=com.torveren.likeguess&type=20&action=moregame&label=home&extra1=&extra2=",
                nextPingback());
        GameCenterManager.showPinback(game);
        assertEquals("POST package=com.torveren.likeguess&type=show", nextPingback());
        assertTrue(pingbacks.isEmpty());
    }

    @Test
    public void httpManagerSendsSyncAndAsyncRequests() throws Exception {
        assertEquals("GET x=1", HttpManager.getText(base + "/echo?x=1"));
        // The space in the parameter value is sent form-encoded as +.
        assertEquals("GET a=b+c", HttpManager.getTextWithParams(base + "/echo", Collections.singletonMap("a", "b c")));
        assertEquals("POST hello", HttpManager.postBody(base + "/echo", "hello"));
        assertEquals("POST k=v", HttpManager.postParams(base + "/echo", Collections.singletonMap("k", "v")));

        BlockingQueue<String> results = new LinkedBlockingQueue<>();
        HttpCallback callback = new HttpCallback() {
            @Override
            public void onSuccess(String body) {
                results.add(body);
            }

            @Override
            public void onFailure(Exception e) {
                results.add("failed");
            }
        };
        HttpManager.getParamsAsync(base + "/echo", Collections.singletonMap("q", "1"), callback);
        // Async results arrive on another thread through the callback, so they are collected in a
        // queue and polled with a timeout.
        assertEquals("GET q=1", results.poll(10, TimeUnit.SECONDS));
        HttpManager.postBodyAsync(base + "/echo", "body", callback);
        assertEquals("POST body", results.poll(10, TimeUnit.SECONDS));
        // With the server gone, the next async call ends in onFailure. The longer wait leaves room
        // for connection attempts to give up.
        server.stop(0);
        HttpManager.getAsync(base + "/echo", callback);
        assertEquals("failed", results.poll(30, TimeUnit.SECONDS));
        // A synchronous request that cannot connect returns null instead of throwing.
        assertNull(HttpManager.getText(base + "/echo"));
    }

    @Test
    public void aFailedAttemptIsRetried() {
        // One 500 followed by a 200 still yields "ok", with exactly two calls reaching the server,
        // so a failed attempt is retried once here.
        assertEquals("ok", HttpManager.getText(base + "/flaky"));
        assertEquals(2, flakyCalls.get());
    }
}
