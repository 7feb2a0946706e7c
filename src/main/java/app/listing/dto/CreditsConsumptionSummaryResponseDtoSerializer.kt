package app.listing.dto

object CreditsConsumptionSummaryResponseDtoSerializer : bw.d0_2<CreditsConsumptionSummaryResponse> {
    private val descriptor: zv.g_2

    init {
        // The serial name and the element count of 2 must match the indices written and read
        // below.
        val pluginGeneratedSerialDescriptor = bw.d1_2("mylisting.data.dto.response.CreditsConsumptionSummaryResponseDto", this, 2)
        pluginGeneratedSerialDescriptor.k("credits_consumption_summary", true)
        pluginGeneratedSerialDescriptor.k("success", true)
        descriptor = pluginGeneratedSerialDescriptor
    }

    /**
     * Both element serializers are wrapped to accept null, matching the nullable properties.
     */
    override fun b(): Array<xv.a_2<*>> {
        return arrayOf<xv.a_2<*>>(wl.i_2.h(CreditsConsumptionSummaryWrapperDtoSerializer), wl.i_2.h(bw.g_2))
    }

    override fun e(): zv.g_2 {
        return descriptor
    }

    override fun c(encoder: aw.d_2, value: CreditsConsumptionSummaryResponse) {
        val serialDescriptor = e()
        val compositeEncoder = encoder.a(serialDescriptor)
        // Absent values are only written when the format asks for defaults
        if (compositeEncoder.x(serialDescriptor) || value.creditsConsumptionSummary != null) {
            compositeEncoder.q(serialDescriptor, 0, CreditsConsumptionSummaryWrapperDtoSerializer, value.creditsConsumptionSummary)
        }
        if (compositeEncoder.x(serialDescriptor) || value.success != null) {
            compositeEncoder.q(serialDescriptor, 1, bw.g_2, value.success)
        }
        compositeEncoder.c(serialDescriptor)
    }

    /**
     * Elements may arrive in any order; the loop stops only when the decoder returns -1.
     */
    override fun d(decoder: aw.c_2): CreditsConsumptionSummaryResponse {
        val serialDescriptor = e()
        val compositeDecoder = decoder.a(serialDescriptor)
        var success: Boolean? = null
        // Bit 1 marks index 0 and bit 2 marks index 1; the constructor uses the mask to tell
        // absent fields from explicit nulls.
        var seenMask = 0
        var creditsConsumptionSummaryWrapperDto: CreditsConsumptionSummaryWrapperDto? = null
        var decoding = true
        while (decoding) {
            val index = compositeDecoder.v(serialDescriptor)
            if (index == -1) {
                decoding = false
            } else if (index == 0) {
                creditsConsumptionSummaryWrapperDto = compositeDecoder.t(serialDescriptor, 0, CreditsConsumptionSummaryWrapperDtoSerializer, creditsConsumptionSummaryWrapperDto) as CreditsConsumptionSummaryWrapperDto?
                seenMask = seenMask or 1
            } else if (index != 1) {
                // Any index other than -1, 0 or 1 is rejected instead of skipped.
                throw xv.j_2(index)
            } else {
                // The previous value is passed back in, so a repeated key replaces the earlier
                // one.
                success = compositeDecoder.t(serialDescriptor, 1, bw.g_2, success) as Boolean?
                seenMask = seenMask or 2
            }
        }
        compositeDecoder.c(serialDescriptor)
        return CreditsConsumptionSummaryResponse(seenMask, creditsConsumptionSummaryWrapperDto, success)
    }
}
