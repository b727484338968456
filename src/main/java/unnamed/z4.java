/*
 * Type adapter factory whose driver value picks a single rule. Driver 0 handles array types, and
 * drivers 1 to 5 each match one exact raw class: Date, Object, java.sql.Date, Time or Timestamp.
 * Any other driver value handles enum types. Each rule returns an o11 for a matching token and
 * null otherwise.
 */
package unnamed;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Date;

public final class z4 implements p11{

    public final int driver;

    public z4(
            int kind
    ) {
        super();
        driver= kind;
    }

    @Override
    public final o11 a(
            iy gson,
            w11 typeToken
    ) {

        o11 ret= null;

        switch(this.driver){
            case 0:{

                // Field b gives the full Type, which is needed because a generic array such as
                // List<String>[] is a GenericArrayType, not a Class.
                Type type= typeToken.b;

                typeCheck:
                {
                    Type componentType;
                    if( type instanceof GenericArrayType ){
                        componentType= ( (GenericArrayType)type ).getGenericComponentType();
                    }else if( !(type instanceof Class) || !((Class)type).isArray() ){
                        break typeCheck;
                    }else{
                        componentType= ( (Class)type ).getComponentType();
                    }

                    // The element adapter comes from gson.c for the component type and is passed,
                    // with the component's Class, into the a5 built next.
                    o11 componentTypeAdapter= gson.c( new w11( componentType ) );

                    Class componentClass= pf.o( componentType );
                    a5 array= new a5(
                            gson,
                            componentTypeAdapter,
                            componentClass );

                    ret= array;
                }
                return ret;
            }
            case 1:{

                // The test uses ==, so subclasses do not match: a java.sql.Date token is not
                // handled here but by driver 3.
                if( typeToken.a == Date.class ){
                    ret= new tw0( 2 );
                }

                return ret;
            }
            case 2:{

                if( typeToken.a == Object.class ){
                    ret= new ll0( gson );
                }
                return ret;
            }
            case 3:{

                if( typeToken.a == java.sql.Date.class ){
                    ret= new tw0( 0 );
                }
                return ret;
            }
            case 4:{

                if( typeToken.a == Time.class ){
                    ret= new tw0( 1 );
                }
                return ret;
            }
            case 5:{

                if( typeToken.a == Timestamp.class ){
                    gson.getClass();
                    // Timestamp reuses the adapter that gson.c returns for java.util.Date, wrapped
                    // in gy with 3.
                    ret= new gy( gson.c( new w11(java.util.Date.class) ), 3 );
                }

                return ret;
            }

        }
        // Only driver values outside 0 to 5 reach this point, since every case above returns.
        Class<? super Enum> base = Enum.class;

        Class rawType= typeToken.a;
        // Enum itself is excluded: a token for an enum Color gives an a5 for Color, while a token
        // for Enum.class gives null.
        if (base.isAssignableFrom(rawType) &&
                base != rawType) {

            // enum constants with bodies are subclasses of their enum type
            if( !rawType.isEnum() ){
                rawType= rawType.getSuperclass();
            }
            ret= new a5(
                    rawType );
        }

        return ret;

    }

}
