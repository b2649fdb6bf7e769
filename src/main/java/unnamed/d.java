package unnamed;

import unnamed.IndicationComposition;
import unnamed.Indicator;
import unnamed.InteractionState;
import unnamed.LocalDefaults;
import unnamed.MiscUtils;
import unnamed.NodeIndicator;
import unnamed.StaticLocalKey;
import unnamed.UiModifier;

public abstract class d {
    public static final StaticLocalKey LOCAL_INDICATION = new StaticLocalKey(LocalDefaults.INDICATION);

    /**
     * A null indicator returns the modifier unchanged. A NodeIndicator becomes a node element, and
     * any other indicator is resolved in composition.
     */
    public static final UiModifier a(UiModifier modifier, InteractionState interactions, Indicator indicator) {
        return indicator == null ? modifier : indicator instanceof NodeIndicator ? modifier.chain(new IndicationModifierElement(interactions, (NodeIndicator) indicator)) : MiscUtils.composed(modifier, new IndicationComposition(2, indicator, interactions));
    }
}
