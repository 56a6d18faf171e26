// Stand-in for kotlin.jvm.internal.Ref.ObjectRef (a final class) under a short name.
package e.j.c;

public final class o<T> {
    public T e;
}
