package image.svg

import f9.n_2
import u8.i_2
import u8.j_2
import uu.d_2
import w8.k

public class SvgDecoderFactory() : i_2 {
    val sourceTransform: SvgSourceTransform = SvgSourceTransform
    val dispatcher: d_2 = SvgDecoder.defaultDispatcher
    val useSvgDecoder: Boolean = true
    val cacheEnabled: Boolean = true

    override fun a(request: k, options: n_2): j_2? {
        // Without an SVG mime type, sniff the content for an SVG tag
        if (request.b != "image/svg+xml") {
            // Peeking leaves the source unconsumed, so the decoder below still reads from the
            // start.
            val peek = request.a.i0()
            // Content is sniffed only when the mime type is not SVG: it must start with a tag and
            // hold the SVG opening tag within the first 1024 bytes.
            if (!peek.G(0, SvgConstants.LEFT_ANGLE_BRACKET) || peek.q(1024, SvgConstants.SVG_TAG) == -1L) {
                return null
            }
        }
        // Reached for declared SVG types or content that passed the sniff; every other source
        // returns null so other decoders can try.
        return SvgDecoder(
            source = request.a,
            options = options,
            sourceTransform = sourceTransform,
            dispatcher = dispatcher,
            useSvgDecoder = useSvgDecoder,
            cacheEnabled = cacheEnabled,
        )
    }

}
