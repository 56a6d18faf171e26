package app.ui.editday;

import com.example.simpledays.ui.view.editDay.EditDayActivity;

@e.h.j.a.e_2(c = "com.example.simpledays.ui.view.editDay.EditDayActivity", f = "EditDayActivity.kt", l = 196, m = "initData")
public final class InitDataContinuation extends e.h.j.a.c_2 {
    public Object L$0;
    public Object result;
    public int label;
    public final EditDayActivity this$0;

    public InitDataContinuation(EditDayActivity editDayActivity, e.h.d_2<? super InitDataContinuation> continuation) {
        super((e.h.d_2) continuation);
        this.this$0 = editDayActivity;
    }

    @Override
    public final Object f(Object result) {
        this.result = result;
        // Sets the top bit of label and keeps the low bits.
        this.label |= Integer.MIN_VALUE;
        // Re-enters loadDay with this object as the continuation and null as the other argument.
        return EditDayActivity.loadDay(this.this$0, null, this);
    }
}
