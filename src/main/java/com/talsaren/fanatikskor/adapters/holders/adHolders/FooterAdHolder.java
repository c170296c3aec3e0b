/*
 * Shows one medium-rectangle ad inside a RecyclerView row. The constructor finds the row's
 * container, and populate builds and loads the PublisherAdView only on its first call. On later
 * binds it puts the same view back, so any adID passed after the first call is not used.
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

public class FooterAdHolder extends RecyclerView.ViewHolder {

    /**
     * Created lazily by populate and kept for the holder's lifetime, so a recycled row reuses the
     * ad that was already loaded.
     */
    private PublisherAdView adView = null;
    private LinearLayout container;

    public FooterAdHolder(View itemView) {
        super(itemView);

        container = itemView.findViewById(R.id.container);
    }

    public void populate(String adID) {
        // Emptying the container first detaches the cached ad view on a rebind; addView rejects a
        // view that still has a parent.
        container.removeAllViews();

        if (adView == null) {
            adView = new PublisherAdView(itemView.getContext());
            LinearLayout.LayoutParams adContainerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            adContainerParams.gravity = Gravity.CENTER;
            adView.setLayoutParams(adContainerParams);
            adContainerParams.setMargins(0, Utils.setDpToPx(15), 0, Utils.setDpToPx(15));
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
