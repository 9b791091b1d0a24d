package e.b.e.i.e;

/** Stand-in for an obfuscated library callback that takes one string. */
public interface b {
    void b(String value);
}
