/*
 * Immutable item holding a required id, a label, and start and end values; nothing checks that
 * start is at most end.
 */
package unnamed;

public final class IdItem extends ItemBase {
  public final String itemId;
  public final String label;
  public final int start;
  public final int end;

  public IdItem(String id, String hint, int min, int max) {
    Preconditions2.checkArgumentNotNull(id, "id");
    this.itemId = id;
    this.label = hint;
    this.start = min;
    this.end = max;
  }
}
