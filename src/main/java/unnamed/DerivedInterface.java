package unnamed;

public interface DerivedInterface extends BaseInterface {
}
