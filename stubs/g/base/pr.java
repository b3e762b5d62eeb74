package g.base;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for the settings library's settings annotation: a() is the storage name, b() the storage key. */
@Retention(RetentionPolicy.RUNTIME)
public @interface pr {
    String a();

    String b();
}
