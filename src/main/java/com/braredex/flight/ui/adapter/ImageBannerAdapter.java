/*
 * Supplies banner pages, each an ImageView created on demand, filled by Glide from one url and
 * removed again when the pager lets it go. The pager asks getCount for the page range and
 * instantiateItem for each page. setInfiniteLoop switches that range between the list size and an
 * effectively endless one.
 */
package com.braredex.flight.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Pages of remote pictures for a banner pager, one picture per url. With infinite loop on, the
 * pager gets a practically endless count and page position shows picture position % size.
 */
public class ImageBannerAdapter extends PagerAdapter {
    private final Context context;
    private final List<String> images;
    private boolean infiniteLoop;

    public ImageBannerAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;
    }

    public void setInfiniteLoop(boolean infiniteLoop) {
        this.infiniteLoop = infiniteLoop;
        // Makes the pager read getCount again, since switching the loop changes the page range at
        // once.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return infiniteLoop ? Integer.MAX_VALUE : images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Page position maps onto the url list by remainder: with three urls, page 7 shows url 1.
        // While looping, the list must hold at least one url, because position % 0 throws
        // ArithmeticException.
        Glide.with(context).load(images.get(position % images.size())).centerCrop().into(imageView);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the ImageView itself, so identity decides which
        // view belongs to which page.
        return view == object;
    }
}
