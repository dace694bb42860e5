// Stand-in for support-v4's android.support.v4.util.Pair (the support-v4 r7 jar in use
// predates it and no registry serves a later one): an immutable pair of two values.
package android.support.v4.util;

public final class Pair<F, S> {
    public final F first;
    public final S second;

    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public static <A, B> Pair<A, B> create(A a, B b) {
        return new Pair<>(a, b);
    }
}
