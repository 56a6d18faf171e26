// Stand-in for kotlin.jvm.internal.Intrinsics under the short names the project's code calls.
package e.j.c;

import kotlin.jvm.internal.Intrinsics;

public final class h {
    public static void e(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void d(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void c(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static String i(String text, Object value) {
        return Intrinsics.stringPlus(text, value);
    }

    public static void j(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
