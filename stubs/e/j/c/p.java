// Stand-in for kotlin.jvm.internal.Reflection under a short name: a(Class) gives the Kotlin class,
// the field a is the reflection entry point itself.
package e.j.c;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class p {
    public static final p a = new p();

    public static KClass<?> a(Class<?> javaClass) {
        return Reflection.getOrCreateKotlinClass(javaClass);
    }
}
