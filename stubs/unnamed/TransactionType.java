// Stand-in for the YoCash wallet SDK's transaction kinds.
package unnamed;

public enum TransactionType {
	REDUCE
}
