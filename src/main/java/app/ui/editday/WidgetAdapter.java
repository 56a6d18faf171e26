/*
 * Lists Widget choices in a RecyclerView, showing each one's example image and tinting the box of
 * the entry whose name equals selectedWidgetName. Selection is matched by name, not by position.
 * Each bind attaches a WidgetClickListener that carries the adapter, the Widget and its position.
 */
package app.ui.editday;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.example.simpledays.R;

import app.model.Widget;

import java.util.List;
import java.util.Objects;

public final class WidgetAdapter extends RecyclerView.Adapter<WidgetAdapter.WidgetViewHolder> {

    public OnWidgetSelectedListener listener;
    public final Context context;
    public final List<Widget> widgetItems;
    /**
     * Compared with Objects.equals, so null matches only a Widget whose name is null. If names
     * repeat, every matching entry gets the selected tint.
     */
    public String selectedWidgetName;

    public WidgetAdapter(Context context, List<Widget> widgetItems, String selectedWidgetName) {
        this.context = context;
        this.widgetItems = widgetItems;
        this.selectedWidgetName = selectedWidgetName;
    }

    public final class WidgetViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout button;
        public final ImageView widgetImage;
        public final LinearLayout imageBox;

        public WidgetViewHolder(View view) {
            super(view);
            button = view.findViewById(R.id.widget_btn);
            widgetImage = view.findViewById(R.id.widget_img);
            imageBox = view.findViewById(R.id.widget_img_box);
        }
    }

    public interface OnWidgetSelectedListener {
        void onWidgetSelected(int index);
    }

    @Override
    public int getItemCount() {
        // モデルを表示するデータの数を返します。
        return widgetItems.size();
    }

    @Override
    public WidgetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 表示する1つ分のレイアウトを作成・ViewHolderの作成
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.widget_item, parent, false);

        return new WidgetViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WidgetViewHolder holder, int position) {

        Widget widgetItem = widgetItems.get(position);
        // If exampleImgName names no drawable, getIdentifier returns 0 and getDrawable throws
        // Resources.NotFoundException.
        int imgID =
                context.getResources().getIdentifier(widgetItem.exampleImgName, "drawable", context.getPackageName());

        Drawable drawable = context.getResources().getDrawable(imgID, null);
        holder.widgetImage.setBackground(drawable);

        // クリックイベントを追加する
        holder.button.setOnClickListener(new WidgetClickListener(this, widgetItem, position));

        // 選択した項目の背景色を変える
        if (Objects.equals(selectedWidgetName, widgetItem.name)) {
            // Both branches set a tint because recycled holders keep the tint from their previous
            // position.
            holder.imageBox.getBackground().setTint(Color.parseColor("#4ada62"));
        } else {
            holder.imageBox.getBackground().setTint(Color.parseColor("#f1f1f1"));
        }
    }
}
