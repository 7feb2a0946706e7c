package session

/** Whether an in-app text or button widget is shown (TextStyle.visibility); buttons are always VISIBLE. */
enum class Visibility {
    VISIBLE,
}
