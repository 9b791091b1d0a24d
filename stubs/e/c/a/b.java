package e.c.a;

/** Stand-in for the permission library's constants; a is the permission screen's title, unset. */
public final class b {
    public static String a;
}
