/*
 * Holds the state of a suspended updateListWidget call in its fields. On resume, invokeSuspend
 * stores the result, marks label, and calls updateListWidget again with null, null, 0 and this
 * object as the continuation.
 */
package app.ui.widget;

import app.main.coroutines.ListWidgetUpdater;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.example.simpledays.ui.widget.CommonMultAppWidgetKt", f = "CommonMultAppWidget.kt", l = { 46 }, m = "updateMultAppWidget")
public final class CommonMultAppWidgetUpdateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object context;
    public Object appWidgetManager;
    public int index;
    public Object result;
    public int label;

    public CommonMultAppWidgetUpdateContinuation(Continuation<? super CommonMultAppWidgetUpdateContinuation> completion) {
        super((Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // 再開中であることを示すフラグを立てて関数に再入する
        this.label |= Integer.MIN_VALUE;
        return ListWidgetUpdater.updateListWidget(null, null, 0, this);
    }
}
