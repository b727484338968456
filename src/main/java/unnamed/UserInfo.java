/*
 * Credentials made of a user name and an optional extra string. Equality, hash and text come from
 * the user part alone, so two instances that differ only in extra are equal.
 */
package unnamed;

import java.io.Serializable;

public final class UserInfo implements AuthCredentials, Serializable {
    public final String extra;
    public final UserPrincipal user;

    public UserInfo(String userInfo) {
        String str;
        // 58 is ':'. The string is split at the first colon, so "u:p:q" gives user "u" and extra
        // "p:q"; with no colon, extra is null.
        int indexOf = userInfo.indexOf(58);
        if (indexOf >= 0) {
            this.user = new UserPrincipal(userInfo.substring(0, indexOf));
            str = userInfo.substring(indexOf + 1);
        } else {
            this.user = new UserPrincipal(userInfo);
            str = null;
        }
        this.extra = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof UserInfo) {
            return AppUtils2.equalsNullSafe(this.user, ((UserInfo) obj).user);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.user.hashCode();
    }

    @Override
    public final String toString() {
        return this.user.toString();
    }

    /**
     * Unlike the single-string form, this constructor rejects a null user name.
     */
    public UserInfo(String user, String extra) {
        AdRequestBase.checkNotNull(user, "Username");
        this.user = new UserPrincipal(user);
        this.extra = extra;
    }
}
