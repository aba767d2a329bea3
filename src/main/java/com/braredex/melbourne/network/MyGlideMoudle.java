/*
 * Glide module whose registerComponents and applyOptions hooks are both empty, so Glide keeps its
 * default components and options.
 */
package com.braredex.melbourne.network;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.GlideModule;

public class MyGlideMoudle implements GlideModule {

    @Override
    public void registerComponents(Context context, Glide glide) {

    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }
}
