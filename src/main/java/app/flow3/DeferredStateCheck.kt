package app.flow3

public class DeferredStateCheck(private val owner: FlowOwner) {

    public suspend operator fun invoke(value: z.m1_2, position: c2.a_2) {
        val f = owner
        // Nothing is launched when disabled or when no interactions controller is present.
        if (!f.enabled) return
        val controller = f.interactions ?: return
        // Suspends until the nested block and all of its children have finished
        fv.c0_2.k(NavLambdaC(value, position, controller, f))
    }
}
