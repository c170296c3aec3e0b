/*
 * Shows a banner ad in a RecyclerView row. On the first call, populate creates the PublisherAdView
 * in a 320x100 dp slot with 15 dp above and below, then loads it with adID. Later calls only
 * re-add that same view, so a new adID is ignored.
 */
package com.talsaren.fanatikskor.adapters.holders.adHolders;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.utilities.Utils;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class HeaderAdHolder extends RecyclerView.ViewHolder {

    private PublisherAdView adView = null;
    LinearLayout container;

    public HeaderAdHolder(View itemView) {
        super(itemView);

        container = itemView.findViewById(R.id.container);
    }

    public void populate(String adID) {
        container.removeAllViews();

        // Only the first bind builds the view and requests an ad; afterwards the cached view, with
        // whatever it loaded, is reused without a new request.
        if (adView == null) {
            adView = new PublisherAdView(itemView.getContext());
            LinearLayout.LayoutParams adContainerParams = new LinearLayout.LayoutParams(Utils.setDpToPx(320), Utils.setDpToPx(100));
            adContainerParams.gravity = Gravity.CENTER;
            adView.setLayoutParams(adContainerParams);
            adContainerParams.setMargins(0, Utils.setDpToPx(15), 0, Utils.setDpToPx(15));
            container.addView(adView);

            // AdSize.BANNER is itself 320x50, so together these let the server return either a 50
            // dp or a 100 dp tall creative, and both fit the 100 dp slot.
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
