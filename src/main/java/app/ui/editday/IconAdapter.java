/*
 * Shows a list of drawable icons, named by iconList, in a RecyclerView and gives the box of the
 * item at selectedIndex a different tint from the rest. Each bind turns the name into a drawable
 * by resource lookup and attaches an ItemClickListener that carries the adapter, the position and
 * the resolved resource id.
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

import java.util.List;

public final class IconAdapter extends RecyclerView.Adapter<IconAdapter.IconViewHolder> {

    public OnIconSelectedListener listener;
    public final Context context;
    public final List<String> iconList;
    /**
     * Position whose box gets the selected tint. It is compared with the bound position, so a
     * value outside 0..size-1 leaves every item unselected. Changing it does not redraw anything
     * until the items are bound again.
     */
    public int selectedIndex;

    public IconAdapter(Context context, List<String> iconList, int selectedIndex) {
        this.context = context;
        this.iconList = iconList;
        this.selectedIndex = selectedIndex;
    }

    public final class IconViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout button;
        public final ImageView iconImage;
        public final LinearLayout iconBox;

        public IconViewHolder(View view) {
            super(view);
            button = view.findViewById(R.id.icon_btn);
            iconImage = view.findViewById(R.id.icon_img);
            iconBox = view.findViewById(R.id.icon_img_box);
        }
    }

    public interface OnIconSelectedListener {
        void onIconSelected(int index, int image);
    }

    @Override
    public int getItemCount() {
        // モデルを表示するデータの数を返します。
        return iconList.size();
    }

    @Override
    public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 表示する1つ分のレイアウトを作成・ViewHolderの作成
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.icon_item, parent, false);

        return new IconViewHolder(view);
    }

    @Override
    public void onBindViewHolder(IconViewHolder holder, int position) {

        // getIdentifier returns 0 when no drawable has this name, and getDrawable then throws
        // Resources.NotFoundException, so every entry must name a drawable in this package.
        int iconID =
                context.getResources().getIdentifier(iconList.get(position), "drawable", context.getPackageName());

        Drawable drawable = context.getResources().getDrawable(iconID, null);
        holder.iconImage.setBackground(drawable);


        // クリックイベントを追加する
        holder.button.setOnClickListener(new ItemClickListener(this, position, iconID));

        // 選択した項目の背景色を変える
        if (selectedIndex == position) {
            // Both branches set a tint because a recycled holder keeps the tint from the position
            // it showed before.
            holder.iconBox.getBackground().setTint(Color.parseColor("#4ada62"));
        } else {
            holder.iconBox.getBackground().setTint(Color.parseColor("#f1f1f1"));
        }
    }
}
