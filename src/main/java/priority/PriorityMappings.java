package priority;

import android.util.SparseArray;

import j0.c_2;

import java.util.HashMap;

/**
 * Maps priority values to integers and back.
 */
public abstract class PriorityMappings {
	/** Reverse mapping: integer value -> priority */
	public static final SparseArray<c_2> priorityByValue = new SparseArray<>();
	/** Forward mapping: priority -> integer value */
	public static final HashMap<c_2, Integer> valueByPriority = new HashMap<>();

	static {
		// Values must stay unique. With a duplicate, the reverse loop below keeps only whichever
		// key HashMap iterates last.
		valueByPriority.put(c_2.DEFAULT, 0);
		valueByPriority.put(c_2.VERY_LOW, 1);
		valueByPriority.put(c_2.HIGHEST, 2);
		
		// Create reverse mapping for quick lookups
		for (var priority : valueByPriority.keySet()) {
			// append is fastest for ascending keys but still accepts any order, and HashMap
			// iteration order is unspecified.
			priorityByValue.append(valueByPriority.get(priority), priority);
		}
	}

	/**
	 * Convert a priority to its integer value.
	 */
	public static int toValue(c_2 priority) {
		var value = valueByPriority.get(priority);
		if (value == null) {
			throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
		}
		return value;
	}

	/**
	 * Convert an integer value back to the corresponding priority.
	 */
	public static c_2 fromValue(int value) {
		var priority = priorityByValue.get(value);
		if (priority == null) {
			throw new IllegalArgumentException("Unknown Priority for value " + value);
		}
		return priority;
	}
}
