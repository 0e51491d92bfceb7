/*
 * Glide's whole configuration passes through this class. Each hook Glide calls (options, component
 * registration, the manifest-parsing switch) goes to one TaldaLioGlideModule created with this
 * object, and getRequestManagerFactory supplies the factory behind every request manager.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.taldalio.pelvivio.app.TaldaLioGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor generates for the app's @GlideModule, kept as the app's own
 * (the processor is not run in this build): Glide finds this class by name, applies
 * TaldaLioGlideModule and builds its request managers as app.image.request.ImageRequestManager.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * A single instance, so options and registrations come from the same module object.
     */
    private final TaldaLioGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new TaldaLioGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    @NonNull
    public Set<Class<?>> getExcludedModuleClasses() {
        // An empty set excludes no other Glide module from being applied.
        return Collections.emptySet();
    }

    @Override
    @NonNull
    GeneratedRequestManagerFactory getRequestManagerFactory() {
        // The factory keeps no state, so a fresh one per call behaves the same as a shared one.
        return new GeneratedRequestManagerFactory();
    }
}
