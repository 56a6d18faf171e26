// Stand-in for kotlin.jvm.internal.MutablePropertyReference1Impl under a short name.
package e.j.c;

import e.n.f_2;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KDeclarationContainer;

public final class k extends MutablePropertyReference1Impl implements f_2 {
    public k(KDeclarationContainer owner, String name, String signature) {
        super(owner, name, signature);
    }
}
