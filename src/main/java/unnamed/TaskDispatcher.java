/*
 * Singleton built once in the static block, passing 3 to eo0.
 */
package unnamed;

public final class TaskDispatcher extends eo0 {

    public static final TaskDispatcher INSTANCE;

    public TaskDispatcher(int value) {
        super(value);
    }

    static {
        INSTANCE = new TaskDispatcher(3);
    }
}
