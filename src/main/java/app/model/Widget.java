/*
 * Pairs a widget name with the name of its example image; equals, hashCode and toString all cover
 * both fields and nothing else.
 */
package app.model;

import app.util.text.StringUtil;

import kotlin.jvm.internal.Intrinsics;

public final class Widget {
    public String name;
    public String exampleImgName;

    public Widget(String name, String exampleImgName) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(exampleImgName, "exampleImgName");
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
        if (!Intrinsics.areEqual(this.name, widget.name)) {
            return false;
        }
        return Intrinsics.areEqual(this.exampleImgName, widget.exampleImgName);
    }

    @Override
    public int hashCode() {
        // Combines the two hashes as name * 31 + exampleImgName, the same two fields equals
        // compares, so equal widgets always share a hash.
        return (this.name.hashCode() * 31) + this.exampleImgName.hashCode();
    }

    @Override
    public String toString() {
        return StringUtil.startBuilder("Widget(name=").append(this.name).append(", exampleImgName=").append(this.exampleImgName).append(')').toString();
    }
}
