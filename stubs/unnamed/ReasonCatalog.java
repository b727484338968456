/*
 * Replacement for the program's copy of Apache HttpCore's ReasonPhraseCatalog: when a response has
 * one and no reason phrase of its own, HttpResponseImpl takes the phrase from ReasonPhrases.
 */
package unnamed;

public interface ReasonCatalog {
}
