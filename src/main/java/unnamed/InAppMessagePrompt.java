/*
 * Abstract prompt with a key and a prompted flag; toString prints both, e.g.
 * OSInAppMessagePrompt{key=k prompted=false}.
 */
package unnamed;

public abstract class InAppMessagePrompt {
    public boolean prompted = false;

    public abstract String getKey();

    public abstract void prompt(Config config);

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("OSInAppMessagePrompt{key=");
        sb.append(getKey());
        sb.append(" prompted=");
        sb.append(this.prompted);
        sb.append("}");
        return sb.toString();
    }
}
