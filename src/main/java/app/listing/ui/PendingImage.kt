package app.listing.ui

import java.io.File

/** A picked picture waiting for its upload: the local id the form tracks it by and its file. */
data class PendingImage(val id: Long, val file: File)
