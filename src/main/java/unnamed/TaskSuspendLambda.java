/*
 * Runs one of four suspendable bodies chosen by kind, which is fixed at construction. Kind 0
 * installs the c61 returned by y60.U in an AtomicReference. Kind 1 compares the a fields of two
 * i61 values. Kind 2 acts on an owner according to its registry state. Kind 3 checks a map for
 * required keys. invoke builds a fresh instance through create, which copies input and kind and
 * stores the call's value, then runs invokeSuspend on that copy with pf1.a.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public final class TaskSuspendLambda extends d81 implements n10 {
    public final Object input;
    public final int kind;
    public Object value;

    public TaskSuspendLambda(Object input, om completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.input = input;
    }

    /**
     * The value is stored on the new copy rather than on this, so one instance can serve several
     * calls.
     */
    @Override
    public final om create(Object value, om completion) {
        wb0 owner;
        int kind = this.kind;
        Object input = this.input;
        switch (kind) {
            case 0: {
                TaskSuspendLambda lambda = new TaskSuspendLambda((to) input, completion, 0);
                lambda.value = value;
                return lambda;
            }
            case 1: {
                TaskSuspendLambda lambda = new TaskSuspendLambda((i61) input, completion, 1);
                lambda.value = value;
                return lambda;
            }
            case 2: {
                owner = (wb0) input;
                TaskSuspendLambda lambda = new TaskSuspendLambda(owner, completion, 2);
                lambda.value = value;
                return lambda;
            }
            default: {
                TaskSuspendLambda lambda = new TaskSuspendLambda((Set) input, completion, 3);
                lambda.value = value;
                return lambda;
            }
        }
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        pf1 unit;

        int kind = this.kind;
        unit = pf1.a;
        switch (kind) {
            case 0:
                return ((TaskSuspendLambda) create((zn) value, (om) completion)).invokeSuspend(unit);
            case 1:
                return ((TaskSuspendLambda) create((i61) value, (om) completion)).invokeSuspend(unit);
            // Kind 2 always returns pf1.a, whatever invokeSuspend returns; the other kinds pass
            // its result through.
            case 2:
                ((TaskSuspendLambda) create((zn) value, (om) completion)).invokeSuspend(unit);
                return unit;
            default:
                return ((TaskSuspendLambda) create((zq0) value, (om) completion)).invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        boolean outcome = true;
        int kind = this.kind;
        pf1 unit;
        switch (kind) {
            case 0:
                rl0.B(result);
                to holder = (to) this.input;
                zn scope = (zn) this.value;
                // The earlier value in holder.a is removed with getAndSet(null) and passed into
                // the c block, so the new body receives it.
                o70 previous = (o70) holder.a.getAndSet(null);
                AtomicReference ref = holder.a;
                c61 job = y60.U(scope, null, new c(previous, holder, null, 13), 3);
                // Installs job only into an empty reference. If another value arrived in the
                // meantime, the result is false and job is left out; a reference read back as null
                // retries.
                while (!ref.compareAndSet(null, job)) {
                    if (ref.get() != null) {
                        outcome = false;
                        break;
                    }
                }
                return outcome;
            case 1:
                rl0.B(result);
                outcome = false;
                i61 current = (i61) this.value;
                i61 target = (i61) this.input;
                // True only for a uo whose a is at most target.a: 2 against 3 gives true, 4
                // against 3 gives false, and any other type gives false.
                if (current instanceof uo && current.a <= target.a) {
                    outcome = true;
                }
                return outcome;
            case 2:
                rl0.B(result);
                zn ownerScope = (zn) this.value;
                wb0 owner = (wb0) this.input;
                dc0 registry = owner.d;
                // Once registry.d is INITIALIZED or later in compareTo order, registry.a receives
                // the owner. Before that, the j2.E element of the scope's d(), when present, has
                // a(null) called on it.
                if (registry.d.compareTo(vb0.INITIALIZED) >= 0) {

                    registry.a(owner);
                } else {

                    o70 scopeJob = (o70) ownerScope.d().k(j2.E);
                    if (scopeJob != null) {
                        scopeJob.a(null);
                    }
                }
                unit = pf1.a;
                return unit;
            default:
                outcome = false;
                rl0.B(result);

                Iterable keys = (Iterable) ((zq0) this.value).a().keySet();
                ArrayList keyNames = new ArrayList(vh.g0(keys, 10));
                for (xq0 next : (Iterable<xq0>) keys) {
                    keyNames.add(next.a);
                }
                Set required = (Set) this.input;
                // The x21.a set yields true at once, and an empty required collection yields
                // false. With key names name and rounds and required {name, beep}, beep is absent,
                // so the result is true.
                if (required == x21.a) {
                    outcome = true;
                } else {
                    // true as soon as one required key is missing
                    Iterable requiredKeys = (Iterable) required;
                    if (!(requiredKeys instanceof Collection) || !((Collection) requiredKeys).isEmpty()) {
                        Iterator iterator = requiredKeys.iterator();
                        while (true) {
                            if (!iterator.hasNext()) {
                                break;
                            } else if (!keyNames.contains((String) iterator.next())) {
                                outcome = true;
                                break;
                            }
                        }
                    }
                }
                return outcome;
        }
    }
}
