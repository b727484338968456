// Replacement for the program's copy of Guava's Predicate (com.google.common.base.Predicate): a
// yes/no test on one value.
package unnamed;

public interface ObjectPredicate {
    boolean apply(Object input);
}
