/*
 * Visitor that detaches each visited Entity from its parent by setting its parent to null.
 */
package unnamed;

final class ParentClearer implements EntityVisitor {
  @Override
  public final void visit(Object object) {
    ((Entity) object).setParent(null);
  }
}
