/*
 * Immutable pair of a menu title and a drawable resource id, with value equality over both fields.
 * The constructor rejects a null title. hashCode is title.hashCode() * 31 + drawable, so title "A"
 * (65) with drawable 7 gives 2022. toString labels the object BottomMenu, for example
 * BottomMenu(title=A, drawable=7).
 */
package menu.model;

import kotlin.jvm.internal.Intrinsics;

public final class BottomMenuItem {
    public final String title;
    public final int drawable;

    public BottomMenuItem(String title, int drawable) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
        this.drawable = drawable;
    }

    @Override
    public boolean equals(Object o) {
        if(this != o) {
            if(o instanceof BottomMenuItem) {
                BottomMenuItem other = (BottomMenuItem)o;
                if(Intrinsics.areEqual(this.title, other.title) && this.drawable == other.drawable) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String title = this.title;
        int titleHash = 0;
        if(title != null) {
            titleHash = title.hashCode();
        }

        return titleHash * 31 + this.drawable;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("BottomMenu(title=");
        builder.append(this.title);
        builder.append(", drawable=");
        builder.append(this.drawable);
        builder.append(")");
        return builder.toString();
    }
}
