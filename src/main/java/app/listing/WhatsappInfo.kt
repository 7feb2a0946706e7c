package app.listing

/** Whether a listing's seller takes WhatsApp messages, as the "has_whatsapp" option slug. */
data class WhatsappInfo(val slug: String?)
