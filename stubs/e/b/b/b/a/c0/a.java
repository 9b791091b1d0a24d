package e.b.b.b.a.c0;

/** Stand-in for Google Mobile Ads' ad-metadata listener; v() is called when metadata changes. */
public abstract class a {
    public abstract void v();
}
