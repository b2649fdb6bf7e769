package unnamed;

import unnamed.BackgroundShape;
import unnamed.ClickCallback;
import unnamed.ClickRole;
import unnamed.ClickableComposition;
import unnamed.EmptyModifier;
import unnamed.Indicator;
import unnamed.InteractionState;
import unnamed.MiscUtils;
import unnamed.NodeIndicator;
import unnamed.UiModifier;

public abstract class a {
    public static final UiModifier a(UiModifier modifier, long color, BackgroundShape shape) {
        return modifier.chain(new BackgroundElement(color, shape));
    }

    /**
     * Builds a clickable modifier. A NodeIndicator or a null indicator goes straight into the
     * element, but any other indicator has to be applied as a separate indication modifier first.
     */
    public static final UiModifier b(UiModifier modifier, InteractionState interactions, Indicator indicator, boolean enabled, String label, ClickRole role, ClickCallback onClick) {
        UiModifier element;
        if (indicator instanceof NodeIndicator) {
            element = new ClickableElement(interactions, (NodeIndicator) indicator, enabled, label, role, onClick);
        } else if (indicator == null) {
            element = new ClickableElement(interactions, null, enabled, label, role, onClick);
        } else {
            EmptyModifier empty = EmptyModifier.INSTANCE;
            // With a caller-supplied state, the indication and the click element share it
            // directly. Without one, the chain is built in composition so that b can remember an
            // InteractionState for both.
            element = interactions != null ? d.a(empty, interactions, indicator).chain(new ClickableElement(interactions, null, enabled, label, role, onClick)) : MiscUtils.composed(empty, new b(indicator, enabled, label, role, onClick));
        }
        return modifier.chain(element);
    }

    // each set bit of defaults selects the default value of one argument
    public static UiModifier c(UiModifier modifier, InteractionState interactions, Indicator indicator, boolean enabled, ClickRole role, ClickCallback onClick, int defaults) {
        // Only bit 16 is read here, and the label is always passed as null.
        if ((defaults & 16) != 0) {
            role = null;
        }
        return b(modifier, interactions, indicator, enabled, null, role, onClick);
    }

    /**
     * Bits 1, 2 and 4 reset enabled to true, label to null and role to null. For example, defaults
     * 5 gives enabled true and role null, while the passed label is kept.
     */
    public static UiModifier d(UiModifier modifier, boolean enabled, String label, ClickRole role, ClickCallback onClick, int defaults) {
        if ((defaults & 1) != 0) {
            enabled = true;
        }
        if ((defaults & 2) != 0) {
            label = null;
        }
        if ((defaults & 4) != 0) {
            role = null;
        }
        return MiscUtils.composed(modifier, new ClickableComposition(enabled, label, role, onClick));
    }

    public static UiModifier e(UiModifier modifier, InteractionState interactions) {
        return modifier.chain(new HoverableElement(interactions));
    }
}
