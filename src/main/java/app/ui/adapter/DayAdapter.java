/*
 * Binds a list of Day records into RecyclerView rows built from the day_item layout. For each row
 * it parses the stored date, shows it with a weekday label, picks a background image or colour
 * tint and an icon from drawable resources, and shows a day count running either down to the date
 * or up from it. A long press hands the adapter and row position to DayLongClickListener, which
 * opens a menu whose choice reaches the listener field through DayMenuItemClickListener. The
 * active flag gates that menu.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Day;

import com.example.simpledays.R;

import kotlin.jvm.internal.Intrinsics;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.Map;

import kotlin.text.StringsKt;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * 日期列表项适配器
 */
public final class DayAdapter extends RecyclerView.Adapter {
    public final List<Day> dayList;
    public final Context context;
    /**
     * Maps the enum names produced by DayOfWeek.toString(), such as MONDAY, to the short weekday
     * labels shown after the date; all seven days are present.
     */
    public final Map<String, String> weekNames = MapsKt.mapOf(
            new Pair<>("MONDAY", "周一"),
            new Pair<>("TUESDAY", "周二"),
            new Pair<>("WEDNESDAY", "周三"),
            new Pair<>("THURSDAY", "周四"),
            new Pair<>("FRIDAY", "周五"),
            new Pair<>("SATURDAY", "周六"),
            new Pair<>("SUNDAY", "周日")
    );
    /**
     * Read by DayLongClickListener: while false, long presses open no menu.
     */
    public boolean active = true;

    /**
     * Receives the row position and the chosen menu label; may stay null, in which case menu
     * choices are dropped.
     */
    public OnDayItemActionListener listener;

    public DayAdapter(List<Day> dayList, Context context) {
        super();
        Intrinsics.checkNotNullParameter(dayList, "dayList");
        Intrinsics.checkNotNullParameter(context, "context");
        this.dayList = dayList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflates with attachToRoot false, since RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.day_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new DayViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DayViewHolder holder = (DayViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (dayList.size() != 0) {
            Day dayItem = dayList.get(position);
            Log.e("dayItem", dayItem.toString());

            LocalDate today = LocalDate.now();
            // Parses the full yyyy-MM-dd HH:mm:ss text but keeps only the date, so the time of day
            // never affects the day count; text in any other shape makes parse throw
            // DateTimeParseException.
            LocalDate tempTime = LocalDate.parse(dayItem.date, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
            holder.titleView.setText(dayItem.title);

            String dateFormat = DateTimeFormatter.ofPattern("yyyy.MM.dd").format(tempTime);
            String weekStr = weekNames.get(tempTime.getDayOfWeek().toString());
            holder.dateView.setText(dateFormat + " " + weekStr);
            // A value starting with # is a colour string for Color.parseColor; anything else is
            // read as a drawable base name that gets _bg appended for a background image.
            if (!StringsKt.startsWith(dayItem.bgColor, "#", false)) {
                holder.bgImageView.setVisibility(View.VISIBLE);

                // Looks the drawable up by name at run time, so a background name X needs a
                // drawable named X_bg in this package.
                int id = context.getResources()
                        .getIdentifier(Intrinsics.stringPlus(dayItem.bgColor, "_bg"), "drawable", context.getPackageName());
                Bitmap bitmap = BitmapFactory.decodeResource(holder.rootView.getResources(), id);
                holder.bgImageView.setImageBitmap(bitmap);
            } else {
                // Tints the card's existing background and hides the image view, so an image set
                // when the holder showed another row does not stay visible.
                holder.bgCard.getBackground().setTint(Color.parseColor(dayItem.bgColor));
                holder.bgImageView.setVisibility(View.GONE);
            }
            int id = context.getResources().getIdentifier(dayItem.icon, "drawable", context.getPackageName());
            Bitmap bitmap = BitmapFactory.decodeResource(holder.rootView.getResources(), id);
            holder.iconSmall.setImageBitmap(bitmap);

            long daysCount;
            // countType 0 counts down from today to the date; any other value counts up from the
            // date to today. Example: a date 10 days ahead gives 10 for countType 0 and -10
            // otherwise, which the clamp below turns into 0.
            if (dayItem.countType == 0) {
                holder.subTextView.setText("天");
                holder.extraTextView.setText("剩余");
                holder.extraTextView.setVisibility(View.VISIBLE);

                daysCount = ChronoUnit.DAYS.between(today, tempTime);
            } else {
                holder.subTextView.setText("天");
                holder.extraTextView.setText("累计");
                holder.extraTextView.setVisibility(View.VISIBLE);
                daysCount = ChronoUnit.DAYS.between(tempTime, today);
            }

            int daysBetween = (int) daysCount;

            // Clamps to 0..99999, so past countdowns and future count-ups show 0 and the number
            // never exceeds five digits; for instance 120000 shows as 99999.
            daysBetween = daysBetween >= 0 ? daysBetween : 0;
            daysBetween = daysBetween > 99999 ? 99999 : daysBetween;

            final String daysBetweenStr = String.valueOf(daysBetween);
            holder.dayNumsView.setText(daysBetweenStr);

            // A new listener per bind captures this row's position, replacing any listener left
            // from the holder's earlier use.
            holder.rootView.setOnLongClickListener(new DayLongClickListener(this, position));
        }
    }

    @Override
    public int getItemCount() {
        // RecyclerView binds only positions below this count, so an empty list never reaches
        // onBindViewHolder's lookup.
        return dayList.size();
    }

    public final class DayViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;
        public final TextView dayNumsView;
        public final TextView titleView;
        public final TextView subTextView;
        public final TextView extraTextView;
        public final ImageView iconSmall;
        public final FrameLayout bgCard;
        public final TextView dateView;
        public final ImageView bgImageView;

        public DayViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            this.rootView = view;
            this.titleView = (TextView) view.findViewById(R.id.title);
            this.dayNumsView = (TextView) view.findViewById(R.id.day_nums);
            this.subTextView = (TextView) view.findViewById(R.id.sub_text);
            this.extraTextView = (TextView) view.findViewById(R.id.extra_text);
            this.bgCard = (FrameLayout) view.findViewById(R.id.bg_card);
            this.iconSmall = (ImageView) view.findViewById(R.id.icon_small);
            this.dateView = (TextView) view.findViewById(R.id.date_string);
            this.bgImageView = (ImageView) view.findViewById(R.id.image_bg);
        }
    }

    public interface OnDayItemActionListener {
        /**
         * text is the label of the chosen menu entry, so implementations tell actions apart by
         * comparing it with the labels built in DayLongClickListener.
         */
        void onItemAction(int position, String text);
    }
}
