package com.bytedance.ttgame.sdk.module.core.internal;

public class ChannelConstants {
    /**
     * Base URL of the SDK's server, from the system property sdk.server.url.
     */
    public static final String GSDK_SERVER_URL = System.getProperty("sdk.server.url", "http://localhost:8080");
}
