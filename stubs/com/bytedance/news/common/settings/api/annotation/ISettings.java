package com.bytedance.news.common.settings.api.annotation;

import com.bytedance.news.common.settings.api.SettingsData;

/** Stand-in for the settings library's ISettings: a settings interface that takes new data. */
public interface ISettings {
    void updateSettings(SettingsData settings);
}
