// Stand-in for kotlin.reflect.KProperty under a short name.
package e.n;

import kotlin.reflect.KProperty;

public interface f_2<V> extends KProperty<V> {
}
