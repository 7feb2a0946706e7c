/*
 * Wraps an image load as a Function0. invoke() first logs the "loading GIF" message from
 * UtilsLogSupplier selector 9 through the core storage. It then hands the scale, context, view,
 * border config, file and core components to InAppUtils.loadImage, passing true as the last
 * argument. All inputs are captured at construction and used unchanged.
 */
package app.inapp3;

import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.widget.ImageView;

import appearance.BorderConfig;
import app.sdk.core.Logger;
import app.model3.CoreComponents;

import java.io.File;

public final class ImageLoadTask implements Function0 {
    public final CoreComponents campaignHolder;
    public final BorderConfig campaign;
    public final Context context;
    public final File imageFile;
    public final ImageView imageView;
    public final float scale;

    public ImageLoadTask(CoreComponents coreComponents, Context context, ImageView imageView, File file, BorderConfig campaignData, float n2) {
        this.campaignHolder = coreComponents;
        this.context = context;
        this.imageView = imageView;
        this.imageFile = file;
        this.campaign = campaignData;
        this.scale = n2;
    }

    @Override
    public final Object invoke() {
        CoreComponents coreComponents = this.campaignHolder;
        // Logging comes first, so the message is issued before the load starts.
        Logger.log(coreComponents.getStorage(), 0, null, null, new UtilsLogSupplier(9), 7);
        InAppUtils.loadImage(this.scale, this.context, this.imageView, this.campaign, this.imageFile, coreComponents, true);
        return fu.d0_2.a;
    }
}
