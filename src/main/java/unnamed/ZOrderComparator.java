/*
 * Orders entities by ascending z-index; the sorter passed in is not kept.
 */
package unnamed;

import java.util.Comparator;

final class ZOrderComparator implements Comparator {

  ZOrderComparator(SpriteSorter sorter) {
  }

  @Override
  public final int compare(Object object0, Object object1) {
    Entity sprite0 = (Entity) object0;
    Entity sprite1 = (Entity) object1;
    // Example: z 3 against 5 gives -2, so 3 sorts first.
    return sprite0.getZIndex() - sprite1.getZIndex();
  }
}
