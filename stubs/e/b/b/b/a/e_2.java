package e.b.b.b.a;

/** Stand-in for Google Mobile Ads' ad request (e_2) and its builder (e_2.a). */
public final class e_2 {
    public e_2(a builder) {
    }

    public static final class a {
    }
}
