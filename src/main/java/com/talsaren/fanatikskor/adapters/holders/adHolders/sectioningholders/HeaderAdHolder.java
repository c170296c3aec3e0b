/*
 * Section header holder for a SectioningAdapter that shows a banner ad centred in a 320x100 dp
 * slot. The first populate call creates the PublisherAdView, accepts 320x50 or 320x100 creatives
 * and loads it with adID. Later calls clear the container and re-add that same view, so adID is
 * read only once.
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

public class HeaderAdHolder extends SectioningAdapter.HeaderViewHolder {

    private PublisherAdView adView = null;
    LinearLayout container;

    public HeaderAdHolder(View itemView) {
        super(itemView);

        container = itemView.findViewById(R.id.container);
    }

    public void populate(String adID) {
        // Emptying the container detaches the cached ad view on a rebind; adding a view that still
        // has a parent would throw.
        container.removeAllViews();

        if (adView == null) {
            adView = new PublisherAdView(itemView.getContext());
            LinearLayout.LayoutParams adContainerParams = new LinearLayout.LayoutParams(Utils.setDpToPx(320), Utils.setDpToPx(100));
            adContainerParams.gravity = Gravity.CENTER;
            adView.setLayoutParams(adContainerParams);
            container.addView(adView);

            // BANNER already means 320x50, so the list offers two heights, both of which fit the
            // 100 dp tall slot.
            AdSize dynamicAdSize = new AdSize(320, 50);
            AdSize dynamicLargeAdSize= new AdSize(320, 100);
            adView.setAdSizes(AdSize.BANNER, dynamicAdSize, dynamicLargeAdSize);

            adView.setAdUnitId(adID);

            PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
            adView.loadAd(adRequest);
        } else {
            container.addView(adView);
        }
    }
}
