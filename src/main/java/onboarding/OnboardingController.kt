package onboarding

/**
 * Moves the home screen's first-run walkthrough on: the search bar's tip hands over to the next
 * step when its "next" is tapped.
 */
fun interface OnboardingController {
    fun onSearchOnboardingDone()
}
