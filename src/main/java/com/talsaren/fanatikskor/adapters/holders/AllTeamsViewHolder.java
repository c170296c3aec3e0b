/*
 * Child row of the expandable team list that shows either a team or a banner ad in the same
 * layout. onBind switches on the element's isAdvert flag. Team rows fill the name and favorite
 * star and hide the ad container. Advert rows hide the team part and show an ad view that the
 * holder creates once and reuses as rows are recycled.
 */
package com.talsaren.fanatikskor.adapters.holders;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.extensions.enums.AdvertEnum;
import com.talsaren.fanatikskor.model.TeamV2;
import com.talsaren.fanatikskor.utilities.FavoriteHelper;
import com.talsaren.fanatikskor.utilities.Utils;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

public class AllTeamsViewHolder extends ChildViewHolder {

    @BindView(R.id.txtTeamName)
    TextView txtTeamName;
    @BindView(R.id.btnFavorite)
    public ImageView btnFavorite;
    @BindView(R.id.adContainer)
    LinearLayout adContainer;
    @BindView(R.id.teamContainer)
    LinearLayout teamContainer;

    /**
     * Created on the first advert bind and kept for the holder's life, so later advert binds
     * reattach it instead of sending a new ad request.
     */
    private PublisherAdView adView = null;

    private TeamV2 rowTeam;

    public AllTeamsViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void onBind(TeamV2 element) {
        if(!element.isAdvert) {
            rowTeam = element;
            txtTeamName.setText(rowTeam.teamName);
            // The favorite state is looked up with a fresh TeamV2 built from the name and the
            // teamId as a string, not with the bound element itself.
            boolean isFavorite = FavoriteHelper.isFavoriteTeamV2(new TeamV2(rowTeam.teamName, rowTeam.teamId.toString()));
            btnFavorite.setImageResource(isFavorite ? R.drawable.fav_selected : R.drawable.fav_unselected);
            teamContainer.setVisibility(View.VISIBLE);
            adContainer.setVisibility(View.GONE);
        }else {
            // Clearing the container first detaches an adView added by an earlier bind, so the
            // addView calls below never meet a view that already has a parent.
            adContainer.removeAllViews();
            teamContainer.setVisibility(View.GONE);
            adContainer.setVisibility(View.VISIBLE);
            int adMobWidth = 320;
            // The container is sized for the tallest allowed ad, 320x100 dp, converted to pixels,
            // so a 320x50 banner fits as well.
            int adMobHeight = 100;

            if(adView == null) {
                adView = new PublisherAdView(itemView.getContext());
                LinearLayout.LayoutParams adViewParam = new LinearLayout.LayoutParams(Utils.setDpToPx(adMobWidth), Utils.setDpToPx(adMobHeight));
                adViewParam.gravity = Gravity.CENTER;

                adView.setLayoutParams(adViewParam);
                adContainer.addView(adView);
                adView.setAdSizes(AdSize.BANNER, new AdSize(320, 50), new AdSize(320, 100));
                adView.setAdUnitId(AdvertEnum.TeamDetail320x50.getValue());

                PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                        .build();

                adView.loadAd(adRequest);
            }else{
                // Reuse path: the ad that is already loaded is shown again without a new request.
                adContainer.addView(adView);
            }
        }
    }

    @OnClick(R.id.btnFavorite)
    public void onFavoritePressed() {
    }
}
