/* Stand-in for the app's backend: https://interface.example/tos-server/, https://interface.app.example/tos-server/, http://voip-gateway.example:2018/voip/ and the plain-http hosts on port 80 on this machine (stubs/hosts points the names at 127.0.0.1). */
package com.zenlabex.b2c.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The backend stand-in, in this JVM: https on 127.0.0.1:443 with the keystore of -Dstub.keystore
 * (the same /tos-server/ for both API host names), http on 127.0.0.1:2018 for /voip/ and http on
 * 127.0.0.1:80 for the plain-http hosts (the customer-service chat).
 * start() is idempotent per JVM: Robolectric may load this class once per sandbox, so the running
 * server's stop action is kept in the system properties; a start from a class loader whose server
 * is not the running one stops that one and binds again (serving this loader's Routes and Store).
 */
public final class StubServer {

    /** The areas of the API; each registers its routes. Adding an area is one line here. */
    private static final Runnable[] AREAS = {
            UserApi::register,
            UploadApi::register,
            RepairApi::register,
            HallApi::register,
            WorkbenchApi::register,
            ShopApi::register,
            GoodsApi::register,
            HomeGoodsApi::register,
            PlansApi::register,
            GoodsOrderApi::register,
            DepositApi::register,
            TeamApi::register,
            UploadOrderApi::register,
            CertificationApi::register,
            SiteWorkApi::register,
            CoinApi::register,
            CollectApi::register,
            IntegralsApi::register,
            OrderCentreApi::register,
            MineApi::register,
            AddressApi::register,
            WalletApi::register,
            AnyCallApi::register,
            MessageApi::register,
            ChatApi::register,
            MapApi::register,
            AppApi::register,
            CommunityApi::register,
    };

    private static final String STOP_KEY = "stub.server.stop";
    private static final String PASSWORD = "changeit";

    private static Runnable running;

    private StubServer() {
    }

    public static synchronized void start() {
        if (running != null && System.getProperties().get(STOP_KEY) == running) {
            return;
        }
        stop();
        for (Runnable area : AREAS) {
            area.run();
        }
        try {
            ExecutorService executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            });
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            https.createContext("/", StubServer::serve);
            https.setExecutor(executor);
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 2018), 0);
            http.createContext("/", StubServer::serve);
            http.setExecutor(executor);
            HttpServer web = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            web.createContext("/", StubServer::serve);
            web.setExecutor(executor);
            https.start();
            http.start();
            web.start();
            running = () -> {
                https.stop(0);
                http.stop(0);
                web.stop(0);
                executor.shutdownNow();
            };
            System.getProperties().put(STOP_KEY, running);
            System.out.println("[stub-server] listening on 127.0.0.1:443 (https), 127.0.0.1:2018 and 127.0.0.1:80 (http)");
        } catch (Exception e) {
            throw new IllegalStateException("stub server could not start", e);
        }
    }

    /** Stops the server running in this JVM, whichever class loader started it. */
    public static synchronized void stop() {
        Object old = System.getProperties().remove(STOP_KEY);
        if (old instanceof Runnable) {
            ((Runnable) old).run();
        }
    }

    private static SSLContext sslContext() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/stub-keystore.jks"))) {
            keyStore.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private static void serve(HttpExchange http) throws IOException {
        int code = 200;
        byte[] bytes;
        try {
            Exchange x = new Exchange(http);
            Routes.Handler route = Routes.find(http.getRequestMethod(), http.getRequestURI().getPath(), x);
            if (route == null) {
                code = 404;
                x.fail("404", "no such endpoint: " + http.getRequestMethod() + " " + http.getRequestURI().getPath());
            } else {
                synchronized (Store.class) {
                    route.handle(x);
                }
                if (!x.replied()) {
                    x.ok();
                }
            }
            bytes = x.replyBytes();
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            bytes = ("{\"status\":\"500\",\"message\":\"" + e.getClass().getSimpleName() + "\"}").getBytes("UTF-8");
        }
        System.out.println("[stub-server] " + http.getRequestMethod() + " " + http.getRequestURI().getPath() + " -> "
                + new String(bytes, 0, Math.min(bytes.length, 160), "UTF-8"));
        http.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        http.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = http.getResponseBody()) {
            out.write(bytes);
        }
    }
}
