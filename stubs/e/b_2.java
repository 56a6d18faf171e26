// Stand-in for kotlin.Pair (a final class, so wrapped) under a short name.
package e;

import kotlin.Pair;

public final class b_2<A, B> {
    public final Pair<A, B> pair;

    public b_2(A first, B second) {
        this.pair = new Pair<>(first, second);
    }
}
