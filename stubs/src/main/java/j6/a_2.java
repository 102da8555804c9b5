// Stand-in for Guava's ImmutableCollection.Builder: capacity growth.
package j6;

public final class a_2 {
    public static int b(int oldCapacity, int minCapacity) {
        // A negative minCapacity passes; Guava throws AssertionError for it.
        int capacity = oldCapacity + (oldCapacity >> 1) + 1;
        if (capacity < minCapacity) capacity = Integer.highestOneBit(minCapacity - 1) << 1;
        return capacity < 0 ? Integer.MAX_VALUE : capacity;
    }
}
