// Stand-in for kotlin.properties.ReadWriteProperty under a short name: b gets, a sets.
package e.k;

import e.n.f_2;

public interface b_2 {
    Object b(Object thisRef, f_2<?> property);

    void a(Object thisRef, f_2<?> property, Object value);
}
