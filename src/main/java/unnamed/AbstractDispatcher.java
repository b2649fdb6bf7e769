/*
 * Base type for objects that run a Runnable in a qn context, constructed with j2.v as its key. The
 * k and r methods mirror each other. Whenever k would return this dispatcher or a value derived
 * from it, r returns zv.d. Otherwise r returns this unchanged.
 */
package unnamed;

public abstract class AbstractDispatcher extends n implements on {
    public static final rn KEY = new rn(j2.v, new oc(1));

    public AbstractDispatcher() {
        super(j2.v);
    }

    public boolean isDispatchNeeded(qn context) {
        // Returns false only for instances of if1; every other subclass reports true whatever the
        // context is.
        return !(this instanceof if1);
    }

    public AbstractDispatcher limitedParallelism(int parallelism) {
        vd1.H(parallelism);
        return new gc0(this, parallelism);
    }

    public abstract void dispatch(qn context, Runnable block);

    @Override
    public final on k(pn key) {
        if (key instanceof rn) {
            rn polymorphicKey = (rn) key;
            pn ownKey = this.d;
            // An rn key matches when it is this.d itself or its e field is this.d. Only then is
            // its d.c applied to this, and a non-null result returned.
            if (ownKey == polymorphicKey || polymorphicKey.e == ownKey) {
                on dispatcher = (on) polymorphicKey.d.c(this);
                if (dispatcher != null) {
                    return dispatcher;
                }
            }
            return null;
        }

        on dispatcher = null;
        if (j2.v == key) {
            dispatcher = this;
        }
        return dispatcher;
    }

    @Override
    public final qn r(pn key) {
        if (! (key instanceof rn)) {
            if (j2.v != key) {
                return this;
            }
        } else {
            rn polymorphicKey = (rn) key;
            pn ownKey = this.d;
            if (ownKey == polymorphicKey || polymorphicKey.e == ownKey) {
                on dispatcher = (on) polymorphicKey.d.c(this);
                if (dispatcher == null) {
                    return this;
                }
            } else {
                return this;
            }
        }
        return zv.d;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "@" + xp.t(this);
    }
}
