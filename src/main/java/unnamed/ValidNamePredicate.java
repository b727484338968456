/*
 * Predicate that casts its input to String and validates it with NameValidator.
 */
package unnamed;

import com.applovin.exoplayer2.common.base.Predicate;

public final class ValidNamePredicate implements Predicate {
    @Override
    public final boolean apply(Object obj) {
        return NameValidator.isValid((String) obj);
    }
}
