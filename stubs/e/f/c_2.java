// Stand-in for kotlin.collections.mapOf under a short name.
package e.f;

import e.b_2;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class c_2 {
    @SafeVarargs
    public static <K, V> Map<K, V> b(b_2<K, V>... entries) {
        Pair<K, V>[] pairs = new Pair[entries.length];
        for (int index = 0; index < entries.length; index++) {
            pairs[index] = entries[index].pair;
        }
        return MapsKt.mapOf(pairs);
    }
}
