/*
 * Wraps locale list data so equality follows the data's own equals, while hash code and text come
 * from its locales field.
 */
package unnamed;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleWrapper {
    public final LocaleListData list;

    public LocaleWrapper(LocaleListData list) {
        this.list = list;
    }

    static {
        // Creates and discards an empty platform LocaleList when the class loads.
        new LocaleList(new Locale[0]);
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof LocaleWrapper) {
            return this.list.equals(((LocaleWrapper) other).list);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.list.locales.hashCode();
    }

    @Override
    public final String toString() {
        return this.list.locales.toString();
    }
}
