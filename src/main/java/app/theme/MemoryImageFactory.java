package app.theme;

import d2.g0_2;

import d2.z_2;

import f9.p_2;

import s8.n_2;

import s8.r_2;

/**
 * Image loader step that answers every request with a solid colour image instead of loading real
 * content.
 */
public final class MemoryImageFactory implements n_2 {
    @Override
    public final Object a(r8.n_2 loader, f9.g_2 request, ju.c_2 continuation) {
        // Builds the image from a single colour, z_2.g, taken as the fill.
        r8.b_2 colorImage = new r8.b_2(g0_2.B(z_2.g));
        // The result is tagged as coming from MEMORY, and the same colour image is reused both as
        // the drawn result and inside the metadata object.
        return new s8.h_2(r_2.c(colorImage, request.a, 1), new p_2(colorImage, request, u8.g_2.MEMORY, null, null, false, false));
    }
}
