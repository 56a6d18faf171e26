/*
 * Shows a list of Group names in rows from the group_item layout and marks the row at
 * selectedPosition with a tick. A tap goes through GroupClickListener, which records the new
 * selection and tells listener; a long press goes through GroupLongClickListener and
 * GroupMenuItemClickListener to reach menuListener with the chosen label. The selection is shared
 * state: the click handler writes it and onBindViewHolder reads it.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Group;

import com.example.simpledays.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * 日期组适配器
 */
public final class GroupAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List<Group> groups;
    /**
     * Null means no row is selected; the tick appears only on the row whose position equals this
     * value.
     */
    public Integer selectedPosition;
    /**
     * Both listeners are optional; when null, the matching tap or menu choice is ignored.
     */
    public OnGroupSelectedListener listener;
    public OnGroupMenuListener menuListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new GroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        GroupViewHolder holder = (GroupViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (groups.size() != 0) {
            Group group = groups.get(position);
            holder.labelView.setText(group.name);
            // Each bound row sets tick visibility explicitly in both cases, because a recycled
            // holder may still show the tick from a previous position.
            if ((this.selectedPosition == null) || (this.selectedPosition.intValue() != position)) {
                holder.tickView.setVisibility(View.GONE);
            } else {
                holder.tickView.setVisibility(View.VISIBLE);
            }
            // Listeners are recreated on each bind to capture the current position and group.
            holder.rootView.setOnClickListener(new GroupClickListener(this, position, group));
            holder.rootView.setOnLongClickListener(new GroupLongClickListener(this, position));
        }
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    /**
     * selectedPosition may be null to start with no tick shown.
     */
    public GroupAdapter(Context context, List<Group> groupList, Integer selectedPosition) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(groupList, "groupList");
        this.context = context;
        this.groups = groupList;
        this.selectedPosition = selectedPosition;
    }

    public final class GroupViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;
        public final TextView labelView;
        public final ImageView tickView;

        public GroupViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            this.rootView = view;
            this.labelView = (TextView) view.findViewById(R.id.custom_group_btn_text);
            this.tickView = (ImageView) view.findViewById(R.id.custom_group_tick);
        }
    }

    public interface OnGroupSelectedListener {
        void onGroupSelected(int position, Group group);
    }

    public interface OnGroupMenuListener {
        /**
         * text is the label of the chosen entry from GroupLongClickListener's menu.
         */
        void onGroupMenuItem(int position, String text);
    }
}
