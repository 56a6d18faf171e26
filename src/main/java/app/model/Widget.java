package app.model;

import app.util.text.StringUtil;

import e.j.c.h;

/**
 * Value type whose equality and hash cover both name and exampleImgName. hashCode dereferences
 * both fields, so neither may be null.
 */
public final class Widget {
    public String name;
    public String exampleImgName;

    public Widget(String name, String exampleImgName) {
        h.e(name, "name");
        h.e(exampleImgName, "exampleImgName");
        this.name = name;
        this.exampleImgName = exampleImgName;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Widget)) {
            return false;
        }
        Widget widget = (Widget) obj;
        if (!h.a(this.name, widget.name)) {
            return false;
        }
        return h.a(this.exampleImgName, widget.exampleImgName);
    }

    @Override
    public int hashCode() {
        // For example, a name hash of 5 and an image hash of 7 give 5*31+7 = 162.
        return (this.name.hashCode() * 31) + this.exampleImgName.hashCode();
    }

    @Override
    public String toString() {
        return StringUtil.startBuilder("Widget(name=").append(this.name).append(", exampleImgName=").append(this.exampleImgName).append(')').toString();
    }
}
