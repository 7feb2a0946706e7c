package feedback2

/**
 * The feedback screen's data source, made by the dependency wiring and held by the feedback view
 * model; none of its callers reads anything from it yet.
 */
class FeedbackRepository
