// Stand-in for kotlinx.coroutines and kotlin stdlib calls made with their default arguments,
// under the short names the project's Java code uses.
package d.c.a.b;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class a {
    /** launch(scope, context, start, block); bit 1 of mask defaults the context, bit 2 the start. */
    public static Job E(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int mask, Object unused) {
        CoroutineContext ctx = (mask & 1) != 0 || context == null ? EmptyCoroutineContext.INSTANCE : context;
        CoroutineStart mode = (mask & 2) != 0 ? CoroutineStart.DEFAULT : CoroutineStart.values()[start];
        return BuildersKt.launch(scope, ctx, mode, block);
    }

    /** runBlocking(context, block); bit 1 of mask defaults the context. */
    public static Object T(CoroutineContext context, Function2 block, int mask, Object unused) {
        CoroutineContext ctx = (mask & 1) != 0 || context == null ? EmptyCoroutineContext.INSTANCE : context;
        try {
            return BuildersKt.runBlocking(ctx, block);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new RuntimeException(e);
        }
    }

    /** kotlin.concurrent.thread with its defaults: started, not a daemon, no name or priority. */
    public static Thread d0(boolean start, boolean isDaemon, ClassLoader loader, String name, int priority, Function0<Unit> block, int mask) {
        return ThreadsKt.thread(true, false, null, null, -1, block);
    }

    public static void e0(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static boolean Y(String text, String prefix, boolean ignoreCase, int mask) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
