// Plain stand-in for the crash vendor's delivery settings that a stored session is read with; the
// program reads none of its members.
package unnamed;

public final class DeliveryConfig {
}
