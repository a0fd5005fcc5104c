// Stand-in for the 2D engine's storage helper, which the save file keeps but never calls.
package unnamed;

public class StorageUtil {
}
