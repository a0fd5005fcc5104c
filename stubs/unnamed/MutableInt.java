// Stand-in for the 2D engine's mutable int holder, used for every counter and price.
package unnamed;

public class MutableInt {
	private int value;

	public MutableInt() {
	}

	public MutableInt(int value) {
		this.value = value;
	}

	public MutableInt(MutableInt other) {
		this.value = other.value;
	}

	public int get() {
		return value;
	}

	public void set(int value) {
		this.value = value;
	}

	public void set(MutableInt other) {
		this.value = other.value;
	}

	public void add(int amount) {
		value += amount;
	}

	public void add(MutableInt other) {
		value += other.value;
	}

	public void subtract(int amount) {
		value -= amount;
	}

	@Override
	public String toString() {
		return Integer.toString(value);
	}
}
