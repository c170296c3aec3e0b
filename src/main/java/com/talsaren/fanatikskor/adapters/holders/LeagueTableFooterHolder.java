/*
 * Footer under a league table that lists a legend of zone descriptions with their colors and ends
 * with a medium-rectangle ad. populate rebuilds the legend from the descriptions with duplicates
 * removed; populateOld rebuilds it from a single description. Both then append the one ad view the
 * holder keeps, loading an ad only the first time. Rows are inflated with MainActivity.inflater,
 * so that static must be ready before binding.
 */
package com.talsaren.fanatikskor.adapters.holders;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.activities.MainActivity;
import com.talsaren.fanatikskor.extensions.enums.AdvertEnum;
import com.talsaren.fanatikskor.model.PromotionColor;
import com.talsaren.fanatikskor.utilities.Utils;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;
import java.util.HashSet;

import org.zakariya.stickyheaders.SectioningAdapter;

public class LeagueTableFooterHolder extends SectioningAdapter.FooterViewHolder {
    private LinearLayout promotionContainer;
    /**
     * Built on the first populate call and reused afterwards, so rebinding the footer shows the
     * same ad instead of requesting a new one.
     */
    private PublisherAdView adView = null;
    public LeagueTableFooterHolder(View itemView) {
        super(itemView);
        promotionContainer = itemView.findViewById(R.id.promotionsContainerView);
    }

    public void populate(ArrayList<String> desc, ArrayList<PromotionColor> colors) {
        // Removing all children also detaches the kept adView, which lets it be added again at the
        // end without a parent conflict.
        promotionContainer.removeAllViews();

        ArrayList<String> listWithoutDuplicates = new ArrayList<>();
        // Passing the list through a HashSet drops repeats; for example, Champions, Relegation,
        // Champions gives two entries. The legend order then follows the set's iteration, not the
        // input order.
        listWithoutDuplicates.addAll(new HashSet<>(desc));

        for (int i = 0; i < listWithoutDuplicates.size(); i++) {
            // Null and empty descriptions get no legend row.
            if(listWithoutDuplicates.get(i) == null){
                continue;
            }
            if(listWithoutDuplicates.get(i).isEmpty()){
                continue;
            }
            View promotionView = MainActivity.inflater.inflate(R.layout.row_promotion, promotionContainer, false);
            TextView promotionColorTV = promotionView.findViewById(R.id.promotionTV);
            TextView promotionTitleTV = promotionView.findViewById(R.id.promotionTitle);
            promotionTitleTV.setText(listWithoutDuplicates.get(i));
            // This is the same lookup the table rows use, so the legend dot matches the color of
            // the position circles. When there is no match, the dot has no background.
            PromotionColor promotionColor = Utils.getNeededPromotionColor(listWithoutDuplicates.get(i), colors);
            if(promotionColor != null) {
                promotionColorTV.setBackgroundResource(R.drawable.circle_uncolored);
                ((GradientDrawable) promotionColorTV.getBackground().mutate()).setColor(promotionColor.color);
            }
            else{
                promotionColorTV.setBackgroundResource(0);
            }
            promotionContainer.addView(promotionView);
        }

        if(adView == null) {
            adView = new PublisherAdView(itemView.getContext());
            // wrap_content lets the 300x250 ad size itself, centered with 15 dp above and below.
            LinearLayout.LayoutParams adViewParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            adViewParam.gravity = Gravity.CENTER;
            adViewParam.setMargins(0, Utils.setDpToPx(15), 0, Utils.setDpToPx(15));

            adView.setLayoutParams(adViewParam);
            // Added after all legend rows, so the ad always sits at the bottom of the footer.
            promotionContainer.addView(adView);
            adView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
            adView.setAdUnitId(AdvertEnum.LeagueDetail300x250.getValue());
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                    .build();

            adView.loadAd(adRequest);
        }else{
            promotionContainer.addView(adView);
        }
    }

    /**
     * Variant that takes a single description. It rebuilds the legend rows, then appends the kept
     * ad in the same way as populate.
     */
    public void populateOld(String desc, ArrayList<PromotionColor> colors) {
        promotionContainer.removeAllViews();

        for (int i = 0; i < colors.size(); i++) {
            View promotionView = MainActivity.inflater.inflate(R.layout.row_promotion, promotionContainer, false);
            TextView promotionColorTV = promotionView.findViewById(R.id.promotionTV);
            TextView promotionTitleTV = promotionView.findViewById(R.id.promotionTitle);
            promotionTitleTV.setText(desc);
            PromotionColor promotionColor = Utils.getNeededPromotionColor(desc, colors);
            if(promotionColor != null) {
                promotionColorTV.setBackgroundResource(R.drawable.circle_uncolored);
                ((GradientDrawable) promotionColorTV.getBackground().mutate()).setColor(promotionColor.color);
            }
            else{
                promotionColorTV.setBackgroundResource(0);
            }
            promotionContainer.addView(promotionView);
        }

        if(adView == null) {
            adView = new PublisherAdView(itemView.getContext());
            LinearLayout.LayoutParams adViewParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            adViewParam.gravity = Gravity.CENTER;
            adViewParam.setMargins(0, Utils.setDpToPx(15), 0, Utils.setDpToPx(15));

            adView.setLayoutParams(adViewParam);
            promotionContainer.addView(adView);
            adView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
            adView.setAdUnitId(AdvertEnum.LeagueDetail300x250.getValue());

            PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                    .build();

            adView.loadAd(adRequest);
        }else{
            // Reuse path, as in populate: the loaded ad is reattached without a new request.
            promotionContainer.addView(adView);
        }
    }
}
