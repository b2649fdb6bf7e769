/*
 * Presents an mo0 map as one of two read views chosen by kind: 0 gives its entries, any other
 * value its keys. Both views iterate through the map's d structure and report map.e as their size.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapViews extends h0 {

    public final mo0 map;
    public final int kind;

    public MapViews(mo0 map, int kind) {
        super();

        this.kind = kind;
        this.map = map;
    }

    @Override
    public final Iterator iterator() {
        switch (kind) {
            case 0: {
                pd1 root = this.map.d;
                // The eight rd1 objects are all built with the view's kind, 0 here and 1 in the
                // key branch.
                return new to0(root, new qd1[] { new rd1(0), new rd1(0), new rd1(0), new rd1(0), new rd1(0), new rd1(0), new rd1(0), new rd1(0) });
            }
            default: {
                pd1 keyDelegate = this.map.d;
                return new to0(keyDelegate, new qd1[] { new rd1(1), new rd1(1), new rd1(1), new rd1(1), new rd1(1), new rd1(1), new rd1(1), new rd1(1) });
            }
        }
    }

    @Override
    public final boolean contains(Object element) {
        mo0 map;

        switch (kind) {
            case 0: {
                if (element instanceof Map.Entry) {
                    map = this.map;
                    Object mapValue = map.get(((Map.Entry) element).getKey());
                    // A non-null mapped value decides by equals. A null mapped value matches only
                    // an entry whose value is null and whose key is present, so a missing key
                    // never counts as a null mapping. Anything that is not a Map.Entry gives
                    // false.
                    if (mapValue != null) {
                        return mapValue.equals(((Map.Entry) element).getValue());
                    }
                    if (((Map.Entry) element).getValue() == null && map.containsKey(((Map.Entry) element).getKey())) {
                        return true;
                    }
                }
                return false;
            }
            default:
                map = this.map;
                return map.containsKey(element);
        }
    }

    @Override
    public final int a() {
        int size;
        switch (kind) {
            case 0:
                size = this.map.e;
                break;
            default:
                size = this.map.e;
                break;
        }
        return size;
    }
}
