/*
 * Declares a FileProvider subclass whose constructor passes its XML path configuration resource to
 * the androidx base class.
 */
package com.moengage.core.internal.storage.providers;

import androidx.core.content.FileProvider;

import com.brarotia.brarotia_egypt.R;

public final class MoEngageFileProvider extends FileProvider {
    public MoEngageFileProvider() {
        super(R.xml.moengage_file_path);
    }
}
