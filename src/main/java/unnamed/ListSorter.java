package unnamed;

import java.util.Comparator;
import java.util.List;

/**
 * Class that contains the framework for objects
 * that can sort Lists of Objects.
 * 
 */
public abstract class ListSorter{
    /**
     * Sorts a List.
     *
     * @param list       List to sort (it will directly be modified)
     */
    public abstract void sort(List list, int lowIndex, int highIndex,
            Comparator comp);
}
