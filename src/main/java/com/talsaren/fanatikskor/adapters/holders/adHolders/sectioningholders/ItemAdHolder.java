/*
 * Item holder for a SectioningAdapter that shows a banner ad in a centred 320x100 dp slot.
 * populate builds the PublisherAdView once, asks for 320x50 or 320x100 creatives and loads it with
 * adID. On each later bind the container is emptied and the same loaded view is re-added without
 * another request.
 */
package com.talsaren.fanatikskor.adapters.holders.adHolders.sectioningholders;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.utilities.Utils;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import org.zakariya.stickyheaders.SectioningAdapter;

public class ItemAdHolder extends SectioningAdapter.ItemViewHolder {

    /**
     * Null until the first populate; afterwards this holder owns and reuses it, so recycling the
     * row does not trigger a new ad request.
     */
    private PublisherAdView adView = null;
    private LinearLayout container;

    public ItemAdHolder(View itemView) {
        super(itemView);

        container = itemView.findViewById(R.id.container);
    }

    public void populate(String adID) {
        container.removeAllViews();

        if (adView == null) {
            adView = new PublisherAdView(itemView.getContext());
            LinearLayout.LayoutParams adContainerParams = new LinearLayout.LayoutParams(Utils.setDpToPx(320), Utils.setDpToPx(100));
            adContainerParams.gravity = Gravity.CENTER;
            adView.setLayoutParams(adContainerParams);
            container.addView(adView);

            AdSize dynamicAdSize = new AdSize(320, 50);
            AdSize dynamicLargeAdSize = new AdSize(320, 100);
            adView.setAdSizes(AdSize.BANNER, dynamicAdSize, dynamicLargeAdSize);

            adView.setAdUnitId(adID);

            PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
            adView.loadAd(adRequest);
        } else {
            container.addView(adView);
        }
    }
}
