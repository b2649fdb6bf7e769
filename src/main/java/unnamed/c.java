package unnamed;

import unnamed.EmptyModifier;
import unnamed.InteractionState;
import unnamed.UiModifier;

public abstract class c {
    // the element is instantiated once when the class loads
    static {
        new FocusableKt$FocusableInNonTouchModeElement$1();
    }

    /**
     * A disabled modifier chains the empty modifier, so no focus node is added.
     */
    public static final UiModifier a(UiModifier modifier, boolean enabled, InteractionState interactions) {
        return modifier.chain(enabled ? new FocusableElement(interactions) : EmptyModifier.INSTANCE);
    }
}
