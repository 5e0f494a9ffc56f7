/*
 * Value wrapper whose equality and hash code both come from the wrapped LocaleList.
 */
package unnamed;

import android.os.LocaleList;

/**
 * A list of locales, equal to another by the list.
 */
public final class LocaleListData {
    public final LocaleList locales;

    public LocaleListData(LocaleList locales) {
        this.locales = locales;
    }

    @Override
    public boolean equals(Object other) {
        // locales is dereferenced here, so it must not be null; any other type of argument
        // compares as unequal.
        return other instanceof LocaleListData && locales.equals(((LocaleListData) other).locales);
    }

    @Override
    public int hashCode() {
        return locales.hashCode();
    }
}
