package com.bytedance.news.common.settings.api;

/** Stand-in for the settings library's RequestService: fetches settings from a server. */
public interface RequestService {
    Response request();
}
