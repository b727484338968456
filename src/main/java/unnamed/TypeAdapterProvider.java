package unnamed;

/**
 * This is a marker interface. It declares nothing beyond what BaseInterface declares.
 */
public abstract interface TypeAdapterProvider extends BaseInterface {

}
