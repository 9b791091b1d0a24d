package e.b.b.b.a;

/** Stand-in for Google Mobile Ads' ad listener; d() is called when an ad is closed. */
public class c_2 {
    public void d() {
    }
}
