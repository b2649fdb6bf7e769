/*
 * Single-method contract that computes a long from a base, two longs and an adjustment.
 */
package unnamed;

public interface TimeAdjuster {
    long adjust(i60 base, long adjustedOffset, ja0 adjustment, long offsetBound);
}
