package app.listing.dto

object MyListingBadgeDtoSerializer : bw.d0_2<MyListingBadgeDto> {
    private val descriptor: zv.g_2

    init {
        // Three elements: title, title_l1 and slug, at indices 0, 1 and 2, in the order used
        // below.
        val pluginGeneratedSerialDescriptor = bw.d1_2("mylisting.data.dto.response.MyListingBadgeDto", this, 3)
        pluginGeneratedSerialDescriptor.k("title", true)
        pluginGeneratedSerialDescriptor.k("title_l1", true)
        pluginGeneratedSerialDescriptor.k("slug", true)
        descriptor = pluginGeneratedSerialDescriptor
    }

    override fun b(): Array<xv.a_2<*>> {
        // One string serializer is shared by all three nullable elements.
        val stringSerializer = bw.r1_2
        return arrayOf<xv.a_2<*>>(wl.i_2.h(stringSerializer), wl.i_2.h(stringSerializer), wl.i_2.h(stringSerializer))
    }

    override fun e(): zv.g_2 {
        return descriptor
    }

    override fun c(encoder: aw.d_2, value: MyListingBadgeDto) {
        val serialDescriptor = e()
        val compositeEncoder = encoder.a(serialDescriptor)
        // Absent values are only written when the format asks for defaults
        if (compositeEncoder.x(serialDescriptor) || value.title != null) {
            compositeEncoder.q(serialDescriptor, 0, bw.r1_2, value.title)
        }
        if (compositeEncoder.x(serialDescriptor) || value.titleL1 != null) {
            compositeEncoder.q(serialDescriptor, 1, bw.r1_2, value.titleL1)
        }
        if (compositeEncoder.x(serialDescriptor) || value.slug != null) {
            compositeEncoder.q(serialDescriptor, 2, bw.r1_2, value.slug)
        }
        compositeEncoder.c(serialDescriptor)
    }

    override fun d(decoder: aw.c_2): MyListingBadgeDto {
        val serialDescriptor = e()
        val compositeDecoder = decoder.a(serialDescriptor)
        var title: String? = null
        // Bits 1, 2 and 4 record which of title, title_l1 and slug were present; a payload with
        // only slug yields a mask of 4.
        var seenMask = 0
        var decoding = true
        var slug: String? = null
        var titleL1: String? = null
        while (decoding) {
            val index = compositeDecoder.v(serialDescriptor)
            if (index == -1) {
                decoding = false
            } else if (index == 0) {
                title = compositeDecoder.t(serialDescriptor, 0, bw.r1_2, title) as String?
                seenMask = seenMask or 1
            } else if (index == 1) {
                titleL1 = compositeDecoder.t(serialDescriptor, 1, bw.r1_2, titleL1) as String?
                seenMask = seenMask or 2
            } else if (index != 2) {
                // An index outside 0 to 2 fails decoding rather than being ignored.
                throw xv.j_2(index)
            } else {
                slug = compositeDecoder.t(serialDescriptor, 2, bw.r1_2, slug) as String?
                seenMask = seenMask or 4
            }
        }
        compositeDecoder.c(serialDescriptor)
        // Passing the mask lets the constructor keep defaults for fields that never appeared.
        return MyListingBadgeDto(seenMask, title, titleL1, slug)
    }
}
