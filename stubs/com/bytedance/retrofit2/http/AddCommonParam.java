package com.bytedance.retrofit2.http;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/** Stand-in for the HTTP client's AddCommonParam; the stand-in adds no common params. */
@Target(ElementType.PARAMETER)
public @interface AddCommonParam {
}
