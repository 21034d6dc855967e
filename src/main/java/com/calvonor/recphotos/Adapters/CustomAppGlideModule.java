/*
 * Registers an app-wide Glide module that keeps Glide's default configuration.
 */
package com.calvonor.recphotos.Adapters;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide's annotation processor uses this to generate the GlideApp entry point.
 */
@GlideModule
public final class CustomAppGlideModule extends AppGlideModule {
}
