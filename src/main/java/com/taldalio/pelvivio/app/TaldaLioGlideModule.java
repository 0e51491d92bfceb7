/*
 * Registers the app's Glide module and disables Glide's scanning of the manifest for declared
 * modules.
 */
package com.taldalio.pelvivio.app;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class TaldaLioGlideModule extends AppGlideModule {
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
