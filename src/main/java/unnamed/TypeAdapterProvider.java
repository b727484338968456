package unnamed;

/**
 * This is a marker interface. It declares nothing beyond what kotlin.Function declares.
 */
public abstract interface TypeAdapterProvider extends kotlin.Function {

}
