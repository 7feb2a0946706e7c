package app.checkout

/** Where the checkout's voucher stands; none is applied yet. */
enum class VoucherStatus {
    IDLE,
}
