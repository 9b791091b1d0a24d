package e.b.b.b.f.a;

/** Stand-in for Google Mobile Ads' interstitial manager; e_4 is its remote ad, null when none. */
public final class fm2 {
    public kk2 e_4;
}
