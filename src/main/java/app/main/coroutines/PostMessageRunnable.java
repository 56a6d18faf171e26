/*
 * Runnable that, when run, sends its stored Message to its stored Handler, so code that accepts
 * only a Runnable can deliver a message to that handler's thread.
 */
package app.main.coroutines;

import android.os.Handler;
import android.os.Message;

import kotlin.jvm.internal.Intrinsics;

public final class PostMessageRunnable implements Runnable {
    public final Handler handler;
    public final Message message;

    @Override
    public final void run() {
        Handler handler = this.handler;
        Message message = this.message;
        Intrinsics.checkNotNullParameter(handler, "$handler");
        Intrinsics.checkNotNullParameter(message, "$msg");
        // The boolean result is dropped; Handler.sendMessage returns false when the target looper
        // is quitting.
        handler.sendMessage(message);
    }

    public PostMessageRunnable(Handler handler, Message message) {
        this.handler = handler;
        this.message = message;
    }

}
