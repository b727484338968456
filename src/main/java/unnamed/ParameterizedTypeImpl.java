/*
 * Serializable ParameterizedType whose owner, raw type and arguments are canonicalized through
 * TypeUtils when constructed. Equality defers to TypeUtils.typeEquals against any
 * ParameterizedType. hashCode mixes the arguments, raw type and owner. The argument array is
 * cloned both on the way in and on the way out, so callers cannot change the stored array.
 */
package unnamed;

import java.io.Serializable;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

public final class ParameterizedTypeImpl implements ParameterizedType, Serializable {
    public final Type ownerType;
    public final Type rawType;
    public final Type[] typeArguments;

    public ParameterizedTypeImpl(Type ownerType, Type rawType, Type... typeArguments) {
        boolean isStaticOrTopLevel = true;
        if (rawType instanceof Class) {
            Class<?> rawTypeAsClass = (Class<?>) rawType;
            // A raw class that is a non-static nested class needs an owner. An inner class with a
            // null owner fails checkArgument, while a top-level or static nested class may have
            // none.
            isStaticOrTopLevel = !Modifier.isStatic(rawTypeAsClass.getModifiers()) && rawTypeAsClass.getEnclosingClass() != null ? false : true;

            Preconditions3.checkArgument(ownerType != null || isStaticOrTopLevel);
        }
        this.ownerType = ownerType == null ? null : TypeUtils.canonicalize(ownerType);
        this.rawType = TypeUtils.canonicalize(rawType);
        this.typeArguments = typeArguments.clone();
        int length = this.typeArguments.length;
        for (int i = 0; i < length; i++) {
            // getClass() throws NullPointerException for a null argument before it reaches
            // canonicalization.
            this.typeArguments[i].getClass();
            TypeUtils.checkNotPrimitive(this.typeArguments[i]);
            this.typeArguments[i] = TypeUtils.canonicalize(this.typeArguments[i]);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof ParameterizedType) && TypeUtils.typeEquals(this, (ParameterizedType) obj);
    }

    @Override
    public final Type[] getActualTypeArguments() {
        return typeArguments.clone();
    }

    @Override
    public final Type getOwnerType() {
        return ownerType;
    }

    @Override
    public final Type getRawType() {
        return rawType;
    }

    @Override
    public final int hashCode() {
        // XOR of the argument-array hash and the raw-type hash; the owner's hash is mixed in only
        // when an owner exists.
        int hashCode = Arrays.hashCode(typeArguments) ^ rawType.hashCode();
        return ownerType != null ? hashCode ^ ownerType.hashCode() : hashCode;
    }

    @Override
    public final String toString() {
        int length = typeArguments.length;
        // With no arguments only the raw type is printed, without angle brackets.
        if (length == 0) {
            return TypeUtils.typeToString(rawType);
        }
        // Reserves 30 characters per name; for two arguments that is (2 + 1) * 30 = 90.
        StringBuilder stringBuilder = new StringBuilder((length + 1) * 30);
        stringBuilder.append(TypeUtils.typeToString(rawType));
        stringBuilder.append("<").append(TypeUtils.typeToString(typeArguments[0]));
        for (int i = 1; i < length; i++) {
            stringBuilder.append(", ").append(TypeUtils.typeToString(typeArguments[i]));
        }
        return stringBuilder.append(">").toString();
    }
}
