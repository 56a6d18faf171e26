/*
 * Continuation for the suspending loadDay call on EditDayActivity. It holds the activity, the
 * result delivered on resumption and a state label. On resumption it saves the result, sets the
 * sign bit of label, and re-enters loadDay with a null argument and this object as the
 * continuation.
 */
package app.ui.editday;

import com.example.simpledays.ui.view.editDay.EditDayActivity;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.example.simpledays.ui.view.editDay.EditDayActivity", f = "EditDayActivity.kt", l = 196, m = "initData")
public final class InitDataContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object L$0;
    public Object result;
    public int label;
    public final EditDayActivity this$0;

    public InitDataContinuation(EditDayActivity editDayActivity, kotlin.coroutines.Continuation<? super InitDataContinuation> continuation) {
        super((kotlin.coroutines.Continuation) continuation);
        this.this$0 = editDayActivity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return EditDayActivity.loadDay(this.this$0, null, this);
    }
}
