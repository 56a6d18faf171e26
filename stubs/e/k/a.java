// Stand-in for kotlin.properties.Delegates.notNull() under a short name: reading before the first
// write throws IllegalStateException.
package e.k;

import e.n.f_2;

import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;

public final class a<T> implements b_2 {
    private final ReadWriteProperty<Object, Object> delegate = Delegates.INSTANCE.notNull();

    @Override
    public Object b(Object thisRef, f_2<?> property) {
        return delegate.getValue(thisRef, property);
    }

    @Override
    public void a(Object thisRef, f_2<?> property, Object value) {
        delegate.setValue(thisRef, property, value);
    }
}
