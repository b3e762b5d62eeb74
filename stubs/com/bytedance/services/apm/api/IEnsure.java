package com.bytedance.services.apm.api;

/** Stand-in for the APM library's IEnsure service type; nothing here calls it. */
public interface IEnsure {
}
