/*
 * ItemTouchHelper callback that lets the user reorder day cards and saves the new order. While a
 * card is dragged, onMove swaps entries in activity.itemList and records the dragged and target
 * Day. When the card is released, clearView redraws the list and starts a plain thread that
 * updates the sort values between the two days through the DAO and then gives the dragged day the
 * target's sort. Dragging is offered only while activity.flag is true, the same flag
 * SortToggleListener flips when it attaches or detaches this helper.
 */
package app.main.coroutines;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.main.list.dao.DayDao;
import app.main.list.dao.DayDaoImpl;
import app.model.Day;

import com.example.simpledays.MainActivity;

import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.concurrent.ThreadsKt;

public final class DayDragCallback extends ItemTouchHelper.Callback {
    public final MainActivity activity;
    /**
     * Written by onMove on each move and read later by the thread clearView starts; every move
     * overwrites both, so the pair saved is the one from the latest move.
     */
    public Day draggedDay;
    public Day targetDay;

    @Override
    public void clearView(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        super.clearView(recyclerView, viewHolder);
        RecyclerView.Adapter adapter = this.activity.adapter;
        if (adapter != null) {
            // The whole list is redrawn right after the drop, before the database changes on the
            // other thread.
            adapter.notifyDataSetChanged();
            MainActivity activity = this.activity;
            final class PersistOrderAction extends Lambda implements Function0 {

                PersistOrderAction() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    DayDao itemDao;
                    int sort;
                    Day day;
                    Day upperDay;
                    // Before the first move either day is still null and nothing is written.
                    if (!(draggedDay == null || targetDay == null)) {
                        // sort ends up as the smaller of the two sort values and sort2 as the
                        // larger, whichever card was dragged: dragging sort 2 onto sort 5 gives
                        // sort 2 and sort2 5, and dragging 5 onto 2 gives the same bounds.
                        sort = draggedDay.sort;
                        if (sort > targetDay.sort) {
                            day = targetDay;
                            sort = day.sort;
                            upperDay = draggedDay;
                        } else {
                            day = draggedDay;
                            sort = day.sort;
                            upperDay = targetDay;
                        }
                        int sort2 = upperDay.sort;
                        // When the target's sort is larger, decrementSortQuery is bound with
                        // (sort, sort2); otherwise incrementSortQuery gets the same bounds.
                        if (targetDay.sort > draggedDay.sort) {
                            // Example: dragging sort 2 onto sort 5 takes this branch with (2, 5);
                            // dragging 5 onto 2 takes the increment branch below with the same (2,
                            // 5).
                            itemDao = activity.itemDao;
                            if (itemDao != null) {
                                DayDaoImpl dayDao = (DayDaoImpl) itemDao;
                                dayDao.db.b();
                                c.t.a.f.f_2 statement = dayDao.decrementSortQuery.a();
                                statement.e.bindLong(1, sort);
                                statement.e.bindLong(2, sort2);
                                dayDao.db.c();
                                // g() and the shared-statement check sit in finally, so they run
                                // even when statement.a() throws; l() is reached only when it
                                // returns.
                                try {
                                    statement.a();
                                    dayDao.db.l();
                                } finally {
                                    dayDao.db.g();
                                    c.r.k sharedStatement = dayDao.decrementSortQuery;
                                    if (statement == sharedStatement.c_4) {
                                        sharedStatement.a_3.set(false);
                                    }
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("dayDao");
                                throw null;
                            }
                        } else {
                            itemDao = activity.itemDao;
                            if (itemDao != null) {
                                DayDaoImpl dayDao = (DayDaoImpl) itemDao;
                                dayDao.db.b();
                                c.t.a.f.f_2 statement = dayDao.incrementSortQuery.a();
                                statement.e.bindLong(1, sort);
                                statement.e.bindLong(2, sort2);
                                dayDao.db.c();
                                try {
                                    statement.a();
                                    dayDao.db.l();
                                } finally {
                                    dayDao.db.g();
                                    c.r.k sharedStatement = dayDao.incrementSortQuery;
                                    if (statement == sharedStatement.c_4) {
                                        sharedStatement.a_3.set(false);
                                    }
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("dayDao");
                                throw null;
                            }
                        }
                        // After the range update the dragged day takes the target's sort (5 in the
                        // first example) and is written back with updateDay.
                        draggedDay.sort = targetDay.sort;
                        itemDao = activity.itemDao;
                        if (itemDao != null) {
                            ((DayDaoImpl) itemDao).updateDay(draggedDay);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("dayDao");
                            throw null;
                        }
                    }
                    return Unit.INSTANCE;
                }
            }

            // Runs PersistOrderAction on a new non-daemon thread started at once, so the database
            // calls stay off the main thread that called clearView.
            ThreadsKt.thread(true, false, null, null, -1, new PersistOrderAction());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Long-press drag is enabled exactly while activity.flag is true; SortToggleListener flips
        // that flag.
        return this.activity.flag;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(target, "target");
        // Swaps the two list entries by their adapter positions and notifies the move, then reads
        // both days back from itemList at those positions.
        Collections.swap(activity.itemList, viewHolder.getAdapterPosition(), target.getAdapterPosition());
        RecyclerView.Adapter adapter = activity.adapter;
        if (adapter != null) {
            adapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            draggedDay = activity.itemList.get(viewHolder.getAdapterPosition());
            targetDay = activity.itemList.get(target.getAdapterPosition());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // 拖动方向 UP|DOWN，滑动方向 LEFT
        return 197639;
    }

    @Override
    public void onSwiped(final RecyclerView.ViewHolder viewHolder, int i) {
        // Swipes are accepted but change nothing; only the parameter is checked.
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    }

    public DayDragCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

}
