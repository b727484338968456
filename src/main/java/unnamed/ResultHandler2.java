/*
 * Abstract callback that receives a continuation together with a controller object.
 */
package unnamed;

public abstract class ResultHandler2 {

    public abstract void handle(Continuation2 continuation , Object controller);

}
