package unnamed;

import java.util.Comparator;
import java.util.List;

/**
 * Worst-case O(N^2), best-case O(N)
 * 
 * Selects each element and compares it to the previous ones, in order to move
 * it or leave it where it is.
 * Stable.
 * 
 */
public class InsertionSorter extends ListSorter{
    
    /**
     * Orders indices low to high - 1 in place, so high is exclusive; with high - low of 1 or less
     * nothing moves.
     */
    @Override
    public final void sort(List list, int low, int high, Comparator comp){
        
        // start looking from the second position
        // because we need to compare two values
        for(int i=low+1; i<high; i++){
            
            Object elementToInsert = list.get(i);
            Object previousElement = list.get(i-1);
            
            // checking if an inversion has occurred
            if(comp.compare(elementToInsert, previousElement) < 0){
                // Strict < stops at equal elements, so equal items keep their original order.
                int j = i;
                
                // shifts to its right the elements that should be after elementToInsert
                // and moves one step to the left in the array
                do{
                    // Copies the greater element one slot right; it sits in two slots until
                    // elementToInsert fills the gap.
                    list.set(j, previousElement);
                    j--;
                    // stops as soon as the previous element is not greater
                    // or when we reach the start of the range
                    if(j > low){
                        // Guarded so get(-1) is never read.
                        previousElement = list.get(j-1);
                    }
                } while(j > low && comp.compare(elementToInsert, previousElement) < 0);
                
                // inserts the current selected element at its correct "before" position
                list.set(j, elementToInsert);
            }
        }
    }
}
