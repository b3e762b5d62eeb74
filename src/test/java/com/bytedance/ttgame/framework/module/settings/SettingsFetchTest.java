package com.bytedance.ttgame.framework.module.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bytedance.news.common.settings.api.Response;
import com.sun.net.httpserver.HttpServer;

import g.base.pg;
import g.base.pz;
import g.base.tl;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Set;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsFetchTest {
    private static HttpServer server;
    private static int status;
    private static String answer;
    private static String query;

    @BeforeClass
    public static void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/service/settings/v3/", exchange -> {
            query = exchange.getRequestURI().getQuery();
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("sdk.server.url", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    private static Response fetch(tl mode, int code, String body) {
        status = code;
        answer = body;
        SDKSettingsRequestServiceImpl service = new SDKSettingsRequestServiceImpl(mode);
        HashMap<String, Object> params = new HashMap<>();
        params.put("aid", 1);
        service.setCustomParams(params);
        return service.request();
    }

    @Test
    public void requestFetchesTheSettingsThatSDKSettingsThenHolds() {
        Response response = fetch(tl.SDK, 200,
                "{\"message\":\"success\",\"data\":{\"settings\":\"{\\\"s\\\":1}\",\"vid_info\":\"{\\\"v\\\":2}\"}}");
        assertEquals(Set.of("aid=1", "caller_name=gsdk"), Set.of(query.split("&")));
        assertTrue(response.success);
        assertEquals("{\"v\":2}", response.vidInfo.toString());

        pz.a(RuntimeEnvironment.getApplication());
        SDKSettings$$Impl sdk = new SDKSettings$$Impl(new pg(pz.b(), "Gsdk_settings"));
        sdk.updateSettings(response.settingsData);
        assertEquals("{\"s\":1}", sdk.getValue());
    }

    @Test
    public void failedFetchesGiveNoSettings() {
        Response response = fetch(tl.APP, 200, "{\"message\":\"error\",\"data\":{\"settings\":\"{}\"}}");
        assertEquals("aid=1", query);
        assertTrue(response.success);
        assertNull(response.settingsData);

        response = fetch(tl.SDK, 503, "");
        assertTrue(response.success);
        assertNull(response.settingsData);

        assertNull(fetch(tl.SDK, 200, "{\"message\":\"success\"}"));
    }
}
