// Replacement for the program's copy of Firebase encoders' EncoderConfig: the type of the
// registries (EncoderRegistry) and configurators that report encoders are set up through. The
// program names it only as a type, so it declares no methods.
package unnamed;

public interface EncoderConfig {
}
