// Replacement for Play Core's split install ref holder type: the shared holder
// (SharedRefSingleton) through which the split install worker is found. It declares no members.
package unnamed;

public interface RefHolder {
}
