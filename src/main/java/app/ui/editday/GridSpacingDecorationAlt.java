/*
 * Gives the same per-column offsets as GridSpacingDecoration, with six adapter positions forming a
 * row. Each item's left plus right inset totals 4.5, so cells stay equal in width. Adjacent items
 * are 6 apart, and nothing is added at the row's outer edges.
 */
package app.ui.editday;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.simpledays.ui.view.editDay.EditDayActivity;

import kotlin.jvm.internal.Intrinsics;

public final class GridSpacingDecorationAlt extends RecyclerView.ItemDecoration {
    public final EditDayActivity activity;

    public GridSpacingDecorationAlt(EditDayActivity editDayActivity) {
        this.activity = editDayActivity;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        int i;
        // Mod 6 selects the column. Column 0 is flush left with 4.5 on the right, and column 1
        // takes 1.5 on the left so that 4.5 + 1.5 gives the 6 gap between them.
        if (recyclerView.getChildAdapterPosition(view) % 6 == 0) {
            rect.left = 0;
            i = EditDayActivity.dpToPx(this.activity, this.activity, 4.5f);
        } else if (recyclerView.getChildAdapterPosition(view) % 6 == 1) {
            rect.left = EditDayActivity.dpToPx(this.activity, this.activity, 1.5f);
            i = EditDayActivity.dpToPx(this.activity, this.activity, 3.0f);
        } else if (recyclerView.getChildAdapterPosition(view) % 6 == 4) {
            rect.left = EditDayActivity.dpToPx(this.activity, this.activity, 3.0f);
            i = EditDayActivity.dpToPx(this.activity, this.activity, 1.5f);
        } else if (recyclerView.getChildAdapterPosition(view) % 6 == 5) {
            rect.left = EditDayActivity.dpToPx(this.activity, this.activity, 4.5f);
            rect.right = 0;
            return;
        } else {
            // Columns 2 and 3, and unpositioned views where -1 % 6 is -1, get 3 on each side.
            rect.left = EditDayActivity.dpToPx(this.activity, this.activity, 3.0f);
            i = EditDayActivity.dpToPx(this.activity, this.activity, 3.0f);
        }
        rect.right = i;
    }
}
