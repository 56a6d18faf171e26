/*
 * Lets the user pick a date and then a time, and writes the result into a TextView as date,
 * weekday label and time. The constructor fills the text from the initial value; onDateSet stores
 * the chosen date and opens a 24-hour time dialog, whose onTimeSet builds the full LocalDateTime,
 * checks it against the current time according to countType, and only then updates the text and
 * calls the callback. countType sits in a Kotlin notNull delegate, so it must be set before a time
 * is picked.
 */
package app.ui.listener;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;

/**
 * 日期时间选择器
 */
@SuppressLint("SetTextI18n")
public final class DateTimePicker implements
        DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    /**
     * Holds the property reference for countType, passed to the delegate's getValue as the
     * property being read.
     */
    public static final KProperty<Object>[] countTypeProperties;

    static {
        KProperty[] properties = new KProperty[1];
        MutablePropertyReference1Impl countTypeProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(DateTimePicker.class), "countType", "getCountType()I");
        properties[0] = countTypeProperty;
        countTypeProperties = properties;
    }

    public Context context;
    public TextView textView;
    public DatePickerDialog datePickerDialog;
    public TimePickerDialog timePickerDialog;
    /**
     * Optional; when null, an accepted pick only updates the text.
     */
    public DateTimeCallback callback;
    /**
     * These three parts, yyyy-MM-dd date, weekday label and HH:mm:ss time, are joined with single
     * spaces whenever the text is written.
     */
    public String dateStr = "";
    public String weekStr = "";
    public String timeStr = "";
    /**
     * Seeds the hour and minute of the time dialog and is replaced on each time pick before the
     * range check.
     */
    public LocalDateTime dateTime;
    /**
     * Delegates.notNull throws IllegalStateException if read before a value is stored, so
     * countType must be set before onTimeSet runs.
     */
    public final ReadWriteProperty<Object, Object> countTypeDelegate = Delegates.INSTANCE.notNull();

    /**
     * Keyed by DayOfWeek enum names; since all seven are present, the String.valueOf calls below
     * never receive null.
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
     * 构造方法
     *
     * @param context     上下文
     * @param editText    要更新的文本框
     * @param dateTime    初始日期
     */
    public DateTimePicker(
            Context context,
            TextView editText,
            LocalDateTime dateTime
    ) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(editText, "editText");
        Intrinsics.checkNotNullParameter(dateTime, "dateTime");
        this.context = context;
        this.textView = editText;
        this.dateTime = dateTime;
        DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        DateTimeFormatter dateTimeFormatter2 = DateTimeFormatter.ofPattern("HH:mm:ss");
        String format = dateTimeFormatter.format(dateTime);
        Intrinsics.checkNotNullExpressionValue(format, "dateTimeFormatter.format(dateTime)");
        dateStr = format;
        format = dateTimeFormatter2.format(dateTime);
        Intrinsics.checkNotNullExpressionValue(format, "dateTimeFormatter2.format(dateTime)");
        timeStr = format;
        Map<String, String> map = weekNames;
        LocalDateTime localDate = dateTime;
        weekStr = String.valueOf(map.get(localDate.getDayOfWeek().toString()));
        editText.setText(dateStr + " " + weekStr + " " + timeStr);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Intrinsics.checkNotNullParameter(view, "view");
        // DatePicker months are 0-based, so month + 1 is written; month and day are zero-padded to
        // two digits, so month 0 and day 5 give -01-05, matching the yyyy-MM-dd pattern parsed
        // next.
        dateStr = year + "-" + ((month + 1) < 10 ? Intrinsics.stringPlus("0", (month + 1)) : month + 1) + "-" + ((dayOfMonth < 10) ? Intrinsics.stringPlus("0", dayOfMonth) : dayOfMonth);
        LocalDate date = LocalDate.parse(dateStr, DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        Map<String, String> map = weekNames;
        LocalDate localDate = date;
        weekStr = String.valueOf(map.get(localDate.getDayOfWeek().toString()));
        // Opens the time dialog in 24-hour mode, starting from the hour and minute of the current
        // dateTime rather than anything from the newly chosen date.
        timePickerDialog = new TimePickerDialog(context, this, dateTime.getHour(), dateTime.getMinute(), true);
        timePickerDialog.show();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        Intrinsics.checkNotNullParameter(view, "view");
        Object hourPart = hourOfDay < 10 ? Intrinsics.stringPlus("0", hourOfDay) : hourOfDay;
        // Seconds are always 00; hour 9 and minute 7 give 09:07:00.
        timeStr = hourPart + ":" + ((minute < 10) ? Intrinsics.stringPlus("0", minute) : minute) + ":00";

        dateTime = LocalDateTime.parse(
                dateStr + " " + timeStr,
                DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        // countType 0 requires the pick to be more than one day ahead of now, 1 requires it to be
        // now or earlier, and any other value skips the check.
        int countType = ((Number) this.countTypeDelegate.getValue(DateTimePicker.this, (DateTimePicker.countTypeProperties)[0])).intValue();
        if (countType == 0) {
            // Subtracting one day before comparing means a pick 30 hours ahead passes and one 20
            // hours ahead fails. On failure the text and callback are skipped, while dateTime
            // keeps the rejected value.
            if (dateTime.plusDays(-1).compareTo(LocalDateTime.now()) <= 0) {
                Toast.makeText(context,"倒数日必须大于当前日期1天以上！",Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (((Number) countTypeDelegate.getValue(DateTimePicker.this, (DateTimePicker.countTypeProperties)[0])).intValue() == 1) {
            if (dateTime.compareTo(LocalDateTime.now()) > 0) {
                Toast.makeText(context,"正数日必须小于等于当前时间！",Toast.LENGTH_SHORT).show();
                return;
            }
        }
        textView.setText(dateStr + " " + weekStr + " " + timeStr);
        if (callback != null) {
            callback.onDateTimeChanged(dateTime);
        }
    }

    public interface DateTimeCallback {
        void onDateTimeChanged(LocalDateTime dateTime);
    }
}
