package g.wrapper.news_common.service_manager;

import java.util.Iterator;
import java.util.ServiceLoader;

/** Stand-in for the service manager: finds a type's implementation through ServiceLoader. */
public class e {
    public static <T> T a(Class<T> type) {
        Iterator<T> services = ServiceLoader.load(type).iterator();
        return services.hasNext() ? services.next() : null;
    }
}
