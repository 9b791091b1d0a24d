package androidx.fragment.app;

/** Stand-in for androidx Fragment: a plain object, only printed by the app. */
public class Fragment {
}
