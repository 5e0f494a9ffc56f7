package unnamed;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleWrapper {
    public final LocaleListData list;

    public LocaleWrapper(LocaleListData list) {
        this.list = list;
    }

    static {
        Locale[] locales = new Locale[0];
        new LocaleList(locales);
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof LocaleWrapper) {
            LocaleListData localeList = ((LocaleWrapper) other).list;
            return this.list.equals(localeList);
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
