/*
 * Defines three fixed presets, FULL, PARTIAL and NONE, and a constructor for custom combinations.
 * Each preset bundles four components: an input filter and mapper, and an output filter and
 * mapper. The static initializer builds the presets in that order. Each custom slot wraps a
 * PolicyAnimation, made from a new 400/6 tween and a PolicyFilter, inside PolicyOptions whose only
 * non-null argument is 125. Slots without custom behavior use the shared ButtonDefaults.DEFAULT or
 * ScreenContent.DEFAULT instance.
 */
package core.config;

import app.animation2.SliderMath;
import androidx.compose.animation.core.TweenSpec;

import app.core2.MappingLambda;

import app.listing6.MultiFunction;

import androidx.compose.material3.ButtonDefaults;
import transition.PolicyAnimation;
import transition.PolicyFilter;
import transition.PolicyOptions;
import transition.ScreenContent;

public final class FilterPolicy {

    /**
     * Preset with custom components in all four slots.
     */
    public static final FilterPolicy FULL;

    /**
     * Preset with a custom inputFilter and outputMapper; its other two slots are the shared
     * default instances.
     */
    public static final FilterPolicy PARTIAL;

    /**
     * Preset that uses the shared default instances in every slot.
     */
    public static final FilterPolicy NONE;

    public final ButtonDefaults inputFilter;

    public final ScreenContent inputMapper;

    public final ButtonDefaults outputFilter;

    public final ScreenContent outputMapper;

    static {
        // Each custom slot gets its own tween instance. The first four build FULL's slots in
        // constructor order: inputFilter, inputMapper, outputFilter, outputMapper.
        TweenSpec tweenSpec = SliderMath.tween(400, 6, null);
        MultiFunction multi = new MultiFunction(20);
        PolicyFilter policyFilter = new PolicyFilter(0, multi);
        ButtonDefaults buttonDefaults = new ButtonDefaults(new PolicyOptions(null, new PolicyAnimation(policyFilter, tweenSpec), null, null, null, 125));
        TweenSpec tweenSpec2 = SliderMath.tween(400, 6, null);
        MappingLambda mapping = new MappingLambda(22);
        PolicyFilter policyFilter2 = new PolicyFilter(2, mapping);
        ScreenContent screenContent = new ScreenContent(new PolicyOptions(null, new PolicyAnimation(policyFilter2, tweenSpec2), null, null, null, 125));
        TweenSpec tweenSpec3 = SliderMath.tween(400, 6, null);
        MappingLambda mapping2 = new MappingLambda(23);
        PolicyFilter policyFilter3 = new PolicyFilter(0, mapping2);
        ButtonDefaults buttonDefaults2 = new ButtonDefaults(new PolicyOptions(null, new PolicyAnimation(policyFilter3, tweenSpec3), null, null, null, 125));
        TweenSpec tweenSpec4 = SliderMath.tween(400, 6, null);
        MultiFunction multi2 = new MultiFunction(20);
        PolicyFilter policyFilter4 = new PolicyFilter(2, multi2);
        FULL = new FilterPolicy(buttonDefaults, screenContent, buttonDefaults2, new ScreenContent(new PolicyOptions(null, new PolicyAnimation(policyFilter4, tweenSpec4), null, null, null, 125)));
        TweenSpec tweenSpec5 = SliderMath.tween(400, 6, null);
        MultiFunction multi3 = new MultiFunction(20);
        PolicyFilter policyFilter5 = new PolicyFilter(1, multi3);
        ButtonDefaults buttonDefaults3 = new ButtonDefaults(new PolicyOptions(null, new PolicyAnimation(policyFilter5, tweenSpec5), null, null, null, 125));
        // PARTIAL's middle slots are the defaults, kept in locals so NONE below reuses the very
        // same objects.
        ScreenContent screenContent3 = ScreenContent.DEFAULT;
        ButtonDefaults buttonDefaults4 = ButtonDefaults.DEFAULT;
        TweenSpec tweenSpec6 = SliderMath.tween(400, 6, null);
        MultiFunction multi4 = new MultiFunction(20);
        PolicyFilter policyFilter6 = new PolicyFilter(3, multi4);
        PARTIAL = new FilterPolicy(buttonDefaults3, screenContent3, buttonDefaults4, new ScreenContent(new PolicyOptions(null, new PolicyAnimation(policyFilter6, tweenSpec6), null, null, null, 125)));
        // NONE holds the same default instances as PARTIAL's middle slots, so those fields compare
        // equal by reference.
        NONE = new FilterPolicy(buttonDefaults4, screenContent3, buttonDefaults4, screenContent3);
    }

    /**
     * Stores the four components as given, with no null checks.
     */
    public FilterPolicy(ButtonDefaults inputFilter, ScreenContent inputMapper, ButtonDefaults outputFilter, ScreenContent outputMapper) {
        this.inputFilter = inputFilter;
        this.inputMapper = inputMapper;
        this.outputFilter = outputFilter;
        this.outputMapper = outputMapper;
    }
}
