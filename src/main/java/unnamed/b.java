package unnamed;

import unnamed.BaseLambda;
import unnamed.ClickCallback;
import unnamed.ClickRole;
import unnamed.ComposeSession;
import unnamed.EmptyModifier;
import unnamed.Indicator;
import unnamed.InteractionState;
import unnamed.SlotSentinel;
import unnamed.TriFunction;
import unnamed.UiModifier;

/**
 * Composed factory used by a.b when no InteractionState is given. It captures the click arguments
 * unchanged.
 */
public final class b extends BaseLambda implements TriFunction {
    public final Indicator indicator;
    public final boolean enabled;
    public final String label;
    public final ClickRole role;
    public final ClickCallback onClick;

    public b(Indicator indicator, boolean enabled, String label, ClickRole role, ClickCallback onClick) {
        super(3);
        this.indicator = indicator;
        this.enabled = enabled;
        this.label = label;
        this.role = role;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object modifier, Object composer, Object changed) {
        ComposeSession session = (ComposeSession) composer;
        session.startGroup(-1525724089);
        Object remembered = session.readSlot();
        // The state is created only on the first composition and read back from the slot
        // afterwards. This lets the indication and the clickable element keep sharing one instance
        // across recompositions.
        if (remembered == SlotSentinel.EMPTY) {
            remembered = new InteractionState();
            session.writeSlot(remembered);
        }
        InteractionState interactions = (InteractionState) remembered;
        UiModifier indicated = d.a(EmptyModifier.INSTANCE, interactions, this.indicator);
        UiModifier clickable = indicated.chain(
                new ClickableElement(interactions, null, this.enabled, this.label, this.role, this.onClick));
        session.endGroup(false);
        return clickable;
    }
}
