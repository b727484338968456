/*
 * Builds a reflective JSON adapter for any non-primitive type. It gets an instance creator for the
 * type, then walks the class and each superclass up to Object. Each included field is bound under
 * its JSON names, with an adapter for its resolved generic type. Fields go into a linked map keyed
 * by name, subclass first and in declared order, and ReflectiveTypeAdapter receives this map
 * together with the creator. includeField decides, for each direction, whether a field takes part.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class ReflectiveJsonAdapterFactory implements JsonTypeAdapterFactory {
  public final AccessibilityHelper reflectionAccessor = AccessibilityHelper.IMPL;
  public final AdUnit constructorConstructor;
  public final FieldNamingStrategy fieldNamingPolicy;
  public final Excluder excluder;
  public final CollectionAdapterFactory jsonAdapterFactory;

  public ReflectiveJsonAdapterFactory(AdUnit constructorConstructor,
      Excluder excluder, CollectionAdapterFactory jsonAdapterFactory) {
    this.constructorConstructor = constructorConstructor;
    this.fieldNamingPolicy = FieldNamingStrategy.IDENTITY;
    this.excluder = excluder;
    this.jsonAdapterFactory = jsonAdapterFactory;
  }

  @Override
  public final ValueAdapter create(Gson gson, TypeToken type) {
    Class<?> raw = type.rawType;

    // Primitive classes such as int.class are not subtypes of Object, so the factory returns null
    // for them.
    if (!Object.class.isAssignableFrom(raw)) {
      return null; // it's a primitive!
    }

    InstanceCreator constructor = constructorConstructor.get(type);
    return new ReflectiveTypeAdapter(constructor, collectBoundFields(gson, type, raw));
  }

  private LinkedHashMap<String, BoundField> collectBoundFields(Gson gson, TypeToken type, Class<?> raw) {
    LinkedHashMap<String, BoundField> result = new LinkedHashMap<>();
    // An interface has no instance fields to bind, so it gets an empty map.
    if (raw.isInterface()) {
      return result;
    }

    TypeToken current = type;
    // Each pass handles one class level. current holds the type with its type arguments resolved,
    // so the fields of a generic superclass are resolved against the subclass's arguments.
    while (raw != Object.class) {
      Field[] fields = raw.getDeclaredFields();
      for (Field field : fields) {
        boolean serialize = includeField(field, true);
        boolean deserialize = includeField(field, false);
        if (serialize || deserialize) {
          reflectionAccessor.makeAccessible(field);
          // Type variables are replaced using current; for example, a field of type T in Box<T>,
          // seen through Box<String>, becomes String.
          Type fieldType = TypeUtils.resolve(current.type, raw, field.getGenericType(), new HashSet<>());
          FieldName fieldName = field.getAnnotation(FieldName.class);
          List<String> names;
          // Without the annotation, the naming policy gives a single name. The constructor sets
          // that policy to IDENTITY.
          if (fieldName == null) {
            names = Collections.singletonList(fieldNamingPolicy.translateName(field));
          } else {
            String name = fieldName.value();
            String[] alternate = fieldName.alternate();
            // With alternates, the list is the primary name followed by each alternate, so name a
            // with alternates b and c gives [a, b, c].
            if (alternate.length == 0) {
              names = Collections.singletonList(name);
            } else {
              names = new ArrayList<>(alternate.length + 1);
              names.add(name);
              for (String str : alternate) {
                names.add(str);
              }
            }
          }
          int size = names.size();
          BoundField previous = null;
          for (int i = 0; i < size; ++i) {
            String name = names.get(i);
            // alternate names are only used for deserialization
            if (i != 0) {
              serialize = false;
            }
            TypeToken fieldTypeToken = new TypeToken(fieldType);
            // A field counts as primitive when its raw type is a key of the wrapper-type map.
            final boolean primitive = PrimitiveTypes.wrapperTypes.containsKey(fieldTypeToken.rawType);
            NullSafeAnnotation annotation = field.getAnnotation(NullSafeAnnotation.class);
            ValueAdapter adapter = null;
            // An annotated field gets its adapter from bindJsonAdapter, and jsonAdapterPresent
            // records this. A null result falls back to the adapter Gson holds for the type.
            if (annotation != null) {
              adapter = CollectionAdapterFactory.bindJsonAdapter(constructorConstructor, gson, fieldTypeToken, annotation);
            }
            boolean jsonAdapterPresent = adapter != null;
            if (adapter == null) adapter = gson.getAdapter(fieldTypeToken);

            BoundField boundField = new BoundField(name, serialize, deserialize, field, jsonAdapterPresent, adapter, gson, fieldTypeToken, primitive);
            // put returns any field already bound under that name, and previous keeps the first
            // such clash. A subclass field and a superclass field with the same name clash, and so
            // do a name and an identical alternate.
            BoundField replaced = result.put(name, boundField);
            if (previous == null) previous = replaced;
          }
          // Any clash on any of the field's names rejects the whole type with this exception.
          if (previous != null) {
            throw new IllegalArgumentException(type.type
                + " declares multiple JSON fields named " + previous.name);
          }
        }
      }
      // Moves up one level, resolving the generic superclass against current so that type
      // arguments carry upward. The loop stops at Object.
      Type superType = TypeUtils.resolve(current.type, raw, raw.getGenericSuperclass(), new HashSet<>());
      current = new TypeToken(superType);
      raw = current.rawType;
    }
    return result;
  }

  /**
   * Returns true only for fields that are not transient, static or synthetic, whose declared type
   * is an enum or neither anonymous nor local, and whose strategy list for the given direction is
   * empty.
   */
  public final boolean includeField(Field field, boolean serialize) {
    Class<?> declaredType = field.getType();
    Excluder excluder = this.excluder;
    if (Enum.class.isAssignableFrom(declaredType) || !declaredType.isAnonymousClass() && !declaredType.isLocalClass()) {
      excluder.excludesClass(serialize);
      // transient and static fields are never bound
      if ((field.getModifiers() & (Modifier.TRANSIENT | Modifier.STATIC)) == 0 && !field.isSynthetic()) {
        Class<?> fieldClass = field.getType();
        if (Enum.class.isAssignableFrom(fieldClass) || !fieldClass.isAnonymousClass() && !fieldClass.isLocalClass()) {
          List strategies = serialize ? excluder.serializeStrategies : excluder.deserializeStrategies;
          if (!strategies.isEmpty()) {
            Iterator iterator = strategies.iterator();
            if (iterator.hasNext()) {
              MessageHelper.throwUnexpected(iterator.next());
              throw null;
            }
          }
          return true;
        }
      }
    }
    return false;
  }
}
