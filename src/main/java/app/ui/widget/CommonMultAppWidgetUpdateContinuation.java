package app.ui.widget;

import app.main.coroutines.ListWidgetUpdater;

import e.h.d_2;
import e.h.j.a.e_2;

@e_2(c = "com.example.simpledays.ui.widget.CommonMultAppWidgetKt", f = "CommonMultAppWidget.kt", l = { 46 }, m = "updateMultAppWidget")
public final class CommonMultAppWidgetUpdateContinuation extends e.h.j.a.c_2 {
    public Object context;
    public Object appWidgetManager;
    public int index;
    public Object result;
    public int label;

    public CommonMultAppWidgetUpdateContinuation(d_2<? super CommonMultAppWidgetUpdateContinuation> completion) {
        super((d_2) completion);
    }

    @Override
    public final Object f(Object $result) {
        this.result = $result;
        // 再開中であることを示すフラグを立てて関数に再入する
        this.label |= Integer.MIN_VALUE;
        return ListWidgetUpdater.updateListWidget(null, null, 0, this);
    }
}
