/*
 * invokeSuspend stores the result, sets the top bit of label and re-enters owner.k(null, false,
 * this) with itself as the continuation.
 */
package unnamed;

public final class RetryContinuation extends pm {
    public final up owner;
    public Object result;
    public int label;
    public wt0 state;

    public RetryContinuation(up owner, pm completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.k(null, false, this);
    }
}
