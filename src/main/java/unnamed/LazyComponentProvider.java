/*
 * Supplier whose get result depends on kind. Kind 0 treats source as a class name and loads and
 * constructs a Firebase ComponentRegistrar by reflection. Kind 1 returns source as the registrar
 * itself. Any other kind wraps source, an AppOptions, in a new ComponentInitializer on each call.
 * source must match its kind, or the cast in get throws ClassCastException.
 */
package unnamed;

import com.google.firebase.components.ComponentRegistrar;

import java.lang.reflect.InvocationTargetException;

public final class LazyComponentProvider implements ContextSupplier {
    public final int kind;
    public final Object source;

    public LazyComponentProvider(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 0: {
                String str = (String) this.source;
                ComponentRegistrar registrar = null;
                try {
                    Class<ComponentRegistrar> registrarType = ComponentRegistrar.class;
                    // A class that cannot be found is caught below, and get then returns null
                    // rather than throwing.
                    Class loadedClass = Class.forName(str);
                    // A class that exists but does not implement ComponentRegistrar is rejected
                    // before any instance is built.
                    if (!registrarType.isAssignableFrom(loadedClass)) {
                        throw new RegistrarLoadException("Class " + str
                                + " is not an instance of com.google.firebase.components.ComponentRegistrar");
                    }
                    // Calls the no-argument constructor; access, instantiation,
                    // missing-constructor and constructor-thrown failures are each rethrown as
                    // RegistrarLoadException carrying the cause.
                    registrar = (ComponentRegistrar) loadedClass.getDeclaredConstructor(null).newInstance(null);
                } catch (ClassNotFoundException e) {
                    // a missing registrar class yields no registrar
                } catch (IllegalAccessException e) {
                    throw new RegistrarLoadException(StringUtil.concat("Could not instantiate ", str, "."), e);
                } catch (InstantiationException e) {
                    throw new RegistrarLoadException(StringUtil.concat("Could not instantiate ", str, "."), e);
                } catch (NoSuchMethodException e) {
                    throw new RegistrarLoadException(TextJoin.join("Could not instantiate ", str), e);
                } catch (InvocationTargetException e) {
                    throw new RegistrarLoadException(TextJoin.join("Could not instantiate ", str), e);
                }
                // Null here means only that the class was not found.
                return registrar;
            }
            case 1:
                ComponentRegistrar componentRegistrar = (ComponentRegistrar) this.source;
                return componentRegistrar;
            default:
                AppOptions appOptions = (AppOptions) this.source;
                return new ComponentInitializer(appOptions);
        }
    }
}
