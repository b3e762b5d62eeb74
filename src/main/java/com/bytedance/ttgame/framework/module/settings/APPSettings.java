/*
 * Settings interface with a single string getter, marked pr with Gsdk_settings and
 * gsdk_settings_APP.
 */
package com.bytedance.ttgame.framework.module.settings;

import com.bytedance.news.common.settings.api.annotation.ISettings;

import g.base.pr;

@pr(a = "Gsdk_settings", b = "gsdk_settings_APP")
public interface APPSettings extends ISettings {
    String getValue();
}
