/*
 * Shows background choices as swatches in a RecyclerView and tracks which one is picked. An entry
 * starting with "#" is drawn as a tinted button, and any other entry is treated as a drawable
 * resource name and shown as an image. Binding gives each row a ColorClickListener, which writes
 * selectedPosition and forwards the pick to the listener field. The tick only moves when something
 * calls notifyDataSetChanged, as ColorSelectListener does.
 */
package app.ui.editday;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.simpledays.R;

import java.util.List;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public final class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {
    /**
     * Optional. While it is null, a click still updates selectedPosition but reports the pick to
     * no one.
     */
    public OnColorSelectedListener listener;
    public final List<String> colorList;
    /**
     * Position that shows the tick. A value matching no row, such as -1, leaves every tick hidden.
     */
    public int selectedPosition;
    public final Context context;

    public interface OnColorSelectedListener {
        void onColorSelected(int position, String colorName);
    }

    public final class ColorViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public final FrameLayout colorButton;
        public final ImageView colorTick;
        public final ImageView imageColor;

        public ColorViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            this.itemView = view;
            View colorButtonView = view.findViewById(R.id.color_btn);
            Intrinsics.checkNotNullExpressionValue(colorButtonView, "view.findViewById(R.id.color_btn)");
            this.colorButton = (FrameLayout) colorButtonView;
            View colorTickView = view.findViewById(R.id.color_tick);
            Intrinsics.checkNotNullExpressionValue(colorTickView, "view.findViewById(R.id.color_tick)");
            this.colorTick = (ImageView) colorTickView;
            View imageColorView = view.findViewById(R.id.image_color);
            Intrinsics.checkNotNullExpressionValue(imageColorView, "view.findViewById(R.id.image_color)");
            this.imageColor = (ImageView) imageColorView;
        }

    }

    public ColorAdapter(List<String> bgColorList, int selectedPosition, Context context) {
        Intrinsics.checkNotNullParameter(bgColorList, "bgColorList");
        Intrinsics.checkNotNullParameter(context, "context");
        this.colorList = bgColorList;
        this.selectedPosition = selectedPosition;
        this.context = context;
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.color_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new ColorViewHolder(inflate);
    }

    /**
     * RecyclerView's default three-argument bind delegates here, but that overload is overridden
     * below. So this body only null-checks the holder, and all binding happens in the payload
     * version.
     */
    @Override
    public void onBindViewHolder(ColorViewHolder colorViewHolder, int i) {
        Intrinsics.checkNotNullParameter(colorViewHolder, "holder");
    }

    @Override
    public void onBindViewHolder(ColorViewHolder colorViewHolder, int i, List<Object> list) {
        Intrinsics.checkNotNullParameter(colorViewHolder, "holder");
        Intrinsics.checkNotNullParameter(list, "payloads");
        // Payloads are ignored, so every bind redraws the whole row from colorList.
        String str = this.colorList.get(i);
        // A leading "#" marks a color literal. Color.parseColor throws IllegalArgumentException on
        // text it cannot parse.
        if (StringsKt.startsWith(str, "#", false)) {
            // GONE hides the image so only the tinted button shows.
            colorViewHolder.imageColor.setVisibility(8);
            colorViewHolder.colorButton.getBackground().setTint(Color.parseColor(str));
        } else {
            colorViewHolder.imageColor.setVisibility(0);
            // Looks up a drawable by this name in the app's package. getIdentifier returns 0 when
            // no drawable has that name.
            int identifier = this.context.getResources().getIdentifier(str, "drawable", this.context.getPackageName());
            Bitmap decodeResource = BitmapFactory.decodeResource(colorViewHolder.itemView.getResources(), identifier);
            colorViewHolder.imageColor.setImageBitmap(decodeResource);
        }
        // A new listener per bind captures this row's position and string, so a recycled holder
        // reports its current entry.
        colorViewHolder.colorButton.setOnClickListener(new ColorClickListener(this, i, str));
        // Both branches set the tick's visibility because holders are recycled and may still carry
        // the previous row's state.
        if (this.selectedPosition == i) {
            colorViewHolder.colorTick.setVisibility(0);
        } else {
            colorViewHolder.colorTick.setVisibility(8);
        }
    }

    @Override
    public int getItemCount() {
        return this.colorList.size();
    }
}
