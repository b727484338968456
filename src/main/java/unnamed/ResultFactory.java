/*
 * Single-method factory that builds an ItemProvider from an HttpContext.
 */
package unnamed;

/** @noinspection unused*/
public interface ResultFactory {
    ItemProvider create(HttpContext context);
}
