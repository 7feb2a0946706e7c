package feedback

/** What a low rating is about; listed on the issue page in this order. */
enum class IssueType {
    BrowsingSearch,
    AccountLogin,
    MissingFeatures,
    Other,
}
