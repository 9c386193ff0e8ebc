package com.quasaro.walletcashback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * Holds at most one running server; launchSplash overwrites it, so a test that serves twice
     * must stop the first server before the second launch.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            // A delay of 0 stops at once, without waiting for open exchanges to finish.
            server.stop(0);
        }
    }

    /**
     * Keeps only the message text; entries build up within a test, so a later call also returns
     * what earlier opens logged.
     */
    private static List<String> pushLogs() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("OneSignalExample")) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Fills in only the fields the handler reads; the stub passes the result to whatever handler
     * init stored and does nothing if none was stored, so any log line proves PayApp registered
     * one.
     */
    private static void open(OSNotificationAction.ActionType type, String actionId, JSONObject data) {
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.action = new OSNotificationAction();
        result.action.type = type;
        result.action.actionID = actionId;
        result.notification = new OSNotification();
        result.notification.payload = new OSNotificationPayload();
        result.notification.payload.additionalData = data;
        OneSignal.handleNotificationOpened(result);
    }

    @Test
    public void appStartInstallsMultiDexAndRegistersPushHandler() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof PayApp);
        assertFalse(ShadowLog.getLogsForTag("MultiDex").isEmpty());

        // A button press with no additional data is expected to log only the button line.
        open(OSNotificationAction.ActionType.ActionTaken, "later", null);

        assertEquals(List.of("Button pressed with id: later"), pushLogs());
    }

    @Test
    public void openedNotificationLogsCustomKeyAndButton() throws Exception {
        // A plain open whose data lacks "customkey" logs nothing at all, not even the button line.
        open(OSNotificationAction.ActionType.Opened, null, new JSONObject("{\"other\":1}"));
        assertEquals(List.of(), pushLogs());

        open(OSNotificationAction.ActionType.ActionTaken, "buy", new JSONObject("{\"customkey\":\"gold\"}"));
        // Both lines come from the second open, since the first added none; the key line comes
        // before the button line.
        assertEquals(List.of("customkey set with value: gold", "Button pressed with id: buy"), pushLogs());
    }

    /** Serves the body on 127.0.0.1, launches the splash against it and waits for its fetch to end. */
    private Activity launchSplash(int status, String body) throws Exception {
        // Port 0 lets the system pick a free port, read back below; a backlog of 0 takes the
        // system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets the same status and body, so a 500 still carries a JSON body that the
        // app is expected to ignore.
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The exact byte length is sent; an empty body would give 0, which HttpExchange takes
            // as a chunked reply.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // The URL is static and is read when the splash starts, so it must be set before the
        // activity is built.
        AppConfig.dataUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/config.json";
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The fetch ends off the main thread, so this polls up to 100 times at 20 ms (about 2 s),
        // running main-looper tasks each pass so the posted result is handled; it returns
        // unfinished after that and the caller's asserts then fail.
        for (int i = 0; i < 100 && !splash.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return splash;
    }

    private static Activity next(Activity from, Class<? extends Activity> expected) {
        // Takes the next started intent; a null here fails on getComponent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Builds the next screen from the very intent the previous one sent.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    @Test
    public void splashFetchesConfigAndGoesOnToWelcomeThenLogin() throws Exception {
        // The path is relative to the working directory, so the test expects to run from the
        // project root.
        String config = new String(Files.readAllBytes(Paths.get("stubs/config.json")), StandardCharsets.UTF_8);
        JSONObject served = new JSONObject(config);

        Activity splash = launchSplash(200, config);

        assertEquals(served.getString("app1"), AppConfig.app1Package);
        assertEquals(served.getString("app6"), AppConfig.app6Package);
        Activity welcome = next(splash, Welcome.class);
        // Welcome's start of Login is delayed; 500 ms of looper time lets it fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        next(welcome, Login.class);
    }

    @Test
    public void splashGoesOnToWelcomeOnMissingKeyOrHttpError() throws Exception {
        // AppConfig fields are static, so the value before the fetch is kept to show that a key
        // missing from the reply leaves the field as it was.
        String app3 = AppConfig.app3Package;
        Activity splash = launchSplash(200, "{\"app1\":\"com.example.one\",\"app2\":\"com.example.two\"}");
        assertEquals("com.example.two", AppConfig.app2Package);
        assertEquals(app3, AppConfig.app3Package);
        next(splash, Welcome.class);
        // Stops the first server before launchSplash replaces the field, so the @After stop
        // reaches the second one.
        stopServer();

        splash = launchSplash(500, "{\"app1\":\"com.example.error\"}");
        // app1 still holds the value from the first fetch, so the body of an error reply is not
        // applied, yet the splash still goes on.
        assertEquals("com.example.one", AppConfig.app1Package);
        next(splash, Welcome.class);
    }
}
