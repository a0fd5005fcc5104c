/*
 * Insertion sorter whose comparator orders entities by z-index.
 */
package unnamed;

import java.util.Comparator;

public final class SpriteSorter extends InsertionSorter {

  final Comparator comparator = new ZOrderComparator(this);

  static SpriteSorter instance;

  SpriteSorter() {
  }

}
