/*
 * Subclasses implement invoke to produce an instance of a given class. checkClass rejects
 * interfaces and abstract classes with an UnsupportedOperationException, and three static getters
 * forward window-type numbers from ChannelSymbols.
 */
package unnamed;

import java.lang.reflect.Modifier;

/**
 * Makes instances of a class without calling its constructor (MethodInvoker hands on to the
 * platform's allocator), and names the window types of the floating player's windows and
 * dialogs, as ChannelSymbols decides them.
 */
public abstract class WindowTypeHelper {
    public abstract Object invoke(Class clazz) throws Exception;

    /** An interface or abstract class can't be allocated. */
    public static void checkClass(Class clazz) {
        int modifiers = clazz.getModifiers();
        // Interfaces also carry the abstract modifier, so testing for an interface first is what
        // gives them their own message.
        if (Modifier.isInterface(modifiers)) {
            throw new UnsupportedOperationException("Interface can't be instantiated! Interface name: " + clazz.getName());
        }
        if (Modifier.isAbstract(modifiers)) {
            throw new UnsupportedOperationException("Abstract class can't be instantiated! Class name: " + clazz.getName());
        }
    }

    /**
     * These three only forward, so the values depend on ChannelSymbols alone.
     */
    public static int getDialogWindowType() {
        return ChannelSymbols.dialogType();
    }

    public static int getOverlayType() {
        return ChannelSymbols.overlayType();
    }

    public static int overlayWindowType() {
        return ChannelSymbols.overlayWindowType();
    }
}
