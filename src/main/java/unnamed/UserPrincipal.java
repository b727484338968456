/*
 * Serializable principal identified only by its user name, which the constructor requires to be
 * non-null through AdRequestBase.notNull. Equality, hash and string form all derive from that
 * name.
 */
package unnamed;

import java.io.Serializable;
import java.security.Principal;

public final class UserPrincipal implements Principal, Serializable {
    public final String userName;

    public UserPrincipal(String userName) {
        AdRequestBase.notNull(userName, "User name");
        this.userName = userName;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o instanceof UserPrincipal) {
            UserPrincipal that = (UserPrincipal)o;
            if (AppUtils2.equalsNullSafe(this.userName, that.userName)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final String getName() {
        return this.userName;
    }

    @Override
    public final int hashCode() {
        // The hash combines seed 17 with the name, so equal names hash alike.
        return AppUtils2.hashWith(17, this.userName);
    }

    @Override
    public final String toString() {
        // For example, name u1 gives "[principal: u1]".
        return DeliveryStatusMapper.concat(new StringBuilder("[principal: "), this.userName, "]");
    }
}
