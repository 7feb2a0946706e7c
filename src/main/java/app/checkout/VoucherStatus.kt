package app.checkout

/**
 * Where the checkout stands (the first commit's bottom bar reads it as its status): IDLE until a
 * payment went through, SUCCESS once it did (a FAWRY code issued).
 */
enum class VoucherStatus {
    IDLE,
    SUCCESS,
}
