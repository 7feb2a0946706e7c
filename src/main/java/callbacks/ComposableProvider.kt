package callbacks

/**
 * A callback of ten arguments whose call is named submit: the details page's financing request
 * (listingdetail.FinancingClickHandler takes the listing, the model's name, the loan's years, the
 * dial code, the price, the deposit's percentage and whether it was chosen, the make and model ids
 * and the lead's type).
 */
interface ComposableProvider<A, B, C, D, E, F, G, H, I, J, R> {
    fun submit(a: A, b: B, c: C, d: D, e: E, f: F, g: G, h: H, i: I, j: J): R
}
