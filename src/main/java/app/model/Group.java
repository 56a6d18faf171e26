/*
 * Holds a named group of days, with equality, hashing and text form based on the name alone.
 */
package app.model;

import app.util.text.StringUtil;

import kotlin.jvm.internal.Intrinsics;

public final class Group {
    /**
     * Not set by the constructor and ignored by equals and hashCode, so two groups with the same
     * name but different rowId compare equal.
     */
    public long rowId;
    public String name;

    public Group(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Group)) {
            return false;
        }
        Group group = (Group) obj;
        return Intrinsics.areEqual(this.name, group.name);
    }

    @Override
    public int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public String toString() {
        return StringUtil.startBuilder("Group(name=").append(this.name).append(')').toString();
    }
}
