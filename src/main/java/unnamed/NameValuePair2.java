/*
 * Name and optional value pair whose name must be non-null, which AdRequestBase.notNull checks at
 * construction. Two pairs are equal when their names match and their values are both null or
 * equal.
 */
package unnamed;

import java.io.Serializable;

public final class NameValuePair2 implements Cloneable, Serializable {
    public final String name;
    public final String value;

    public NameValuePair2(String str, String str2) {
        AdRequestBase.notNull(str, "Name");
        this.name = str;
        this.value = str2;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow copy, so the copy shares the two strings.
        return super.clone();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof NameValuePair2) {
            NameValuePair2 basicNameValuePair = (NameValuePair2) obj;
            return this.name.equals(basicNameValuePair.name)
                    && AppUtils2.equalsNullSafe(this.value, basicNameValuePair.value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from 17 and folds in name and then value through hashWith.
        return AppUtils2.hashWith(AppUtils2.hashWith(17, name), value);
    }

    @Override
    public final String toString() {
        if (value == null) {
            return name;
        }
        // The builder is sized exactly: "a" and "bc" give 1 + 1 + 2 = 4 chars for "a=bc".
        int len = name.length() + 1 + value.length();
        StringBuilder sb = new StringBuilder(len);
        sb.append(name);
        sb.append("=");
        sb.append(value);
        return sb.toString();
    }
}
