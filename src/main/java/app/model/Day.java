/*
 * Holds one day entry as a plain mutable record: its title, count type, date text, group, sort
 * order, repeat type, widget settings, background and icon. Equality, hashing and the text form
 * are built from the ten constructor fields, so id, which the constructor never sets, plays no
 * part in any of them.
 */
package app.model;

import app.util.text.StringUtil;

import kotlin.jvm.internal.Intrinsics;

public final class Day {
    /**
     * Not set by the constructor, so it stays 0 until assigned, and equals, hashCode and toString
     * all ignore it.
     */
    public long id;
    public String title;
    public int countType;
    public String date;
    public long groupId;
    public int sort;
    public int repeatType;
    public boolean isUseWidget;
    public String widgetName;
    public String bgColor;
    public String icon;

    /**
     * Every String argument goes through a Kotlin null check that throws before any field is
     * written; the int, long and boolean values are taken as given.
     */
    public Day(String title, int countType, String date, long groupId, int sort, int repeatType, boolean isUseWidget, String widgetName, String bgColor, String icon) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(widgetName, "widgetName");
        Intrinsics.checkNotNullParameter(bgColor, "bgColor");
        Intrinsics.checkNotNullParameter(icon, "icon");
        this.title = title;
        this.countType = countType;
        this.date = date;
        this.groupId = groupId;
        this.sort = sort;
        this.repeatType = repeatType;
        this.isUseWidget = isUseWidget;
        this.widgetName = widgetName;
        this.bgColor = bgColor;
        this.icon = icon;
    }

    /**
     * Compares field by field in declaration order and stops at the first difference; Strings go
     * through Intrinsics.areEqual, which also treats two nulls as equal, and id is skipped.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Day)) {
            return false;
        }
        Day day = (Day) obj;
        if (!Intrinsics.areEqual(this.title, day.title)) {
            return false;
        }
        if (this.countType != day.countType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.date, day.date)) {
            return false;
        }
        if (this.groupId != day.groupId) {
            return false;
        }
        if (this.sort != day.sort) {
            return false;
        }
        if (this.repeatType != day.repeatType) {
            return false;
        }
        if (this.isUseWidget != day.isUseWidget) {
            return false;
        }
        if (!Intrinsics.areEqual(this.widgetName, day.widgetName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bgColor, day.bgColor)) {
            return false;
        }
        return Intrinsics.areEqual(this.icon, day.icon);
    }

    @Override
    public int hashCode() {
        // Folds the same ten fields as equals with the usual multiply-by-31 scheme, booleans
        // counting as 1 or 0, so equal objects hash alike; int overflow just wraps around.
        return (((((((((((((((((this.title.hashCode() * 31) + Integer.hashCode(this.countType)) * 31) + this.date.hashCode()) * 31) + Long.hashCode(this.groupId)) * 31) + Integer.hashCode(this.sort)) * 31) + Integer.hashCode(this.repeatType)) * 31) + (this.isUseWidget ? 1 : 0)) * 31) + this.widgetName.hashCode()) * 31) + this.bgColor.hashCode()) * 31) + this.icon.hashCode();
    }

    @Override
    public String toString() {
        // Produces text of the form Day(title=..., countType=..., ...) in field order, leaving out
        // id.
        return StringUtil.startBuilder("Day(title=").append(this.title).append(", countType=").append(this.countType).append(", date=").append(this.date).append(", groupId=").append(this.groupId).append(", sort=").append(this.sort).append(", repeatType=").append(this.repeatType).append(", isUseWidget=").append(this.isUseWidget).append(", widgetName=").append(this.widgetName).append(", bgColor=").append(this.bgColor).append(", icon=").append(this.icon).append(')').toString();
    }
}
