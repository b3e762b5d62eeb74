package g.base;

/**
 * Settings mode of SDKSettingsRequestServiceImpl.
 */
public enum tl {
    SDK,
    APP
}
