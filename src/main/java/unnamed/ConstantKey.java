/*
 * Every ConstantKey equals every other ConstantKey, and hashCode is built from constants alone, so
 * all instances behave as one key.
 */
package unnamed;

public final class ConstantKey {

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof ConstantKey;
    }

    @Override
    public final int hashCode() {
        int result = w8.f(Boolean.hashCode(true) * 31, 31, true);
        result = w8.f((w8.u(1) + result) * 31, 31, true);
        return Boolean.hashCode(true) + result;
    }
}
