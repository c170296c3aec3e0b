/*
 * Footer holder for a sticky-header SectioningAdapter that shows one medium-rectangle ad. On its
 * first call, populate creates the PublisherAdView with 15 dp above and below and loads it with
 * adID. Every later call puts the same view back into the emptied container without a new request.
 */
package com.talsaren.fanatikskor.adapters.holders.adHolders.sectioningholders;

import android.view.View;
import android.widget.LinearLayout;

import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.utilities.Utils;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import org.zakariya.stickyheaders.SectioningAdapter;

public class FooterAdHolder extends SectioningAdapter.FooterViewHolder {

    private PublisherAdView adView = null;
    private LinearLayout container;

    public FooterAdHolder(View itemView) {
        super(itemView);

        container = itemView.findViewById(R.id.container);
    }

    public void populate(String adID) {
        // Clearing first detaches the cached ad view on a rebind, because addView rejects a view
        // that still has a parent.
        container.removeAllViews();

        if (adView == null) {
            adView = new PublisherAdView(itemView.getContext());
            LinearLayout.LayoutParams adContainerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            adContainerParams.setMargins(0, Utils.setDpToPx(15), 0, Utils.setDpToPx(15));
            adView.setLayoutParams(adContainerParams);
            container.addView(adView);

            adView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
            adView.setAdUnitId(adID);

            PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
            adView.loadAd(adRequest);
        } else {
            container.addView(adView);
        }
    }
}
