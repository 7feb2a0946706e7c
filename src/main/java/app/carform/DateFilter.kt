package app.carform

/** When a maintenance service is due: a preset interval from today, or a date the user picks. */
enum class DateFilter {
    Max3Months,
    Max6Months,
    Max12Months,
    SelectDate,
}
