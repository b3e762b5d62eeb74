package g.base;

/** Stand-in for the settings library's instance creator. */
public interface qc {
    <T> T a(Class<T> type);
}
