// Replacement for the program's copy of Gson's last-resort allocator, used when the platform
// offers no way to skip constructors: every request fails.
package unnamed;

public final class UnsupportedInstanceAllocator extends InstanceAllocator {
    @Override
    public Object instantiate(Class type) {
        throw new UnsupportedOperationException("Cannot allocate " + type);
    }
}
