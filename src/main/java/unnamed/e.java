package unnamed;

import android.content.Context;

import unnamed.AndroidEdgeEffectHandler;
import unnamed.AndroidLocals;
import unnamed.BaseLambda;
import unnamed.ComposeSession;
import unnamed.ContainerClip;
import unnamed.DirectionMode;
import unnamed.EdgeEffectConfig;
import unnamed.EdgeEffectFallbacks;
import unnamed.EdgeEffectHandler;
import unnamed.EdgeEffectLocals;
import unnamed.InteractionState;
import unnamed.ScrollAxis;
import unnamed.ScrollPosition;
import unnamed.SlotSentinel;
import unnamed.TriFunction;
import unnamed.UiLocals;
import unnamed.UiModifier;

/**
 * Composed vertical scroll modifier for one position. The chain is scroll semantics, container
 * clip, edge effect, then scrolling and layout.
 */
public final class e extends BaseLambda implements TriFunction {
    public final ScrollPosition position;

    public e(ScrollPosition position) {
        super(3);
        this.position = position;
    }

    @Override
    public final Object invoke(Object modifier, Object composer, Object flags) {
        ComposeSession session = (ComposeSession) composer;
        session.startGroup(1478351300);
        UiModifier semantics = new ScrollSemanticsElement(position);
        InteractionState interactions = position.interactions;
        Context context = (Context) session.readLocal(AndroidLocals.CONTEXT);
        EdgeEffectConfig config = (EdgeEffectConfig) session.readLocal(EdgeEffectLocals.CONFIG);
        EdgeEffectHandler edgeEffect;
        if (config != null) {
            session.startGroup(1586021609);
            // The non-short-circuit | means both changed() calls always run, even when the first
            // already reports a change.
            boolean inputsChanged = session.changed(context) | session.changed(config);
            Object remembered = session.readSlot();
            // The edge-effect handler is rebuilt when the context or config changes, or on the
            // first pass. Otherwise the remembered one is reused.
            if (inputsChanged || remembered == SlotSentinel.EMPTY) {
                remembered = new AndroidEdgeEffectHandler(context, config);
                session.writeSlot(remembered);
            }
            edgeEffect = (AndroidEdgeEffectHandler) remembered;
            session.endGroup(false);
        } else {
            // An empty group is still opened, so each branch always produces a group with its own
            // key.
            session.startGroup(1586120933);
            session.endGroup(false);
            edgeEffect = EdgeEffectFallbacks.NONE;
        }
        UiModifier clipped = semantics.chain(ContainerClip.MODIFIER).chain(edgeEffect.modifier());
        DirectionMode direction = (DirectionMode) session.readLocal(UiLocals.DIRECTION);
        // The same handler that supplied the edge-effect modifier is passed to the scrollable, and
        // both use the position's own interaction state.
        UiModifier scrollable = androidx.compose.foundation.gestures.a.b(clipped, position, ScrollAxis.Vertical, edgeEffect, true, true, interactions)
                .chain(new ScrollingLayoutElement(position));
        session.endGroup(false);
        return scrollable;
    }
}
