/*
 * A mutable trigger description. toString prints the id, property and value as they are and turns
 * the kind and operatorType ints into names through EnumNames.
 */
package unnamed;

public final class OsTrigger {
    public String triggerId;
    public int kind;
    public String property;
    public int operatorType;
    public Object value;

    public final String toString() {
        return "OSTrigger{triggerId='" + this.triggerId + "', kind=" + EnumNames.kindName(this.kind) + ", property='" + this.property + "', operatorType=" + EnumNames.operatorTypeName(this.operatorType) + ", value=" + this.value + '}';
    }
}
