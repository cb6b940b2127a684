package com.dalretec.gbd.utils;

/**
 * Ordered, resizable array of objects. The public size field is the number of items held.
 */
public class Array<T> {
	private Object[] items;
	public int size;

	public Array() {
		this(16);
	}

	public Array(int capacity) {
		// At least 1, so the doubling in add always grows the array.
		items = new Object[Math.max(capacity, 1)];
	}

	public void add(T value) {
		if (size == items.length) {
			// Doubles when full, so 16 slots grow to 32.
			Object[] newItems = new Object[size * 2];
			System.arraycopy(items, 0, newItems, 0, size);
			items = newItems;
		}
		items[size++] = value;
	}

	@SuppressWarnings("unchecked")
	public T get(int index) {
		// Only the upper bound is checked here; a negative index fails in the array access itself.
		if (index >= size) throw new IndexOutOfBoundsException(String.valueOf(index));
		return (T) items[index];
	}

	/**
	 * Removes the item at the index, shifting later items down by one.
	 * 
	 * @return the removed item
	 */
	public T removeIndex(int index) {
		T value = get(index);
		size--;
		// After the decrement, size minus index items shift down, and the freed tail slot is
		// cleared so it holds no reference.
		System.arraycopy(items, index + 1, items, index, size - index);
		items[size] = null;
		return value;
	}
}
