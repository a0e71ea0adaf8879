/*
 * Displays one browser account as a list row: the layout is inflated on construction, and setup
 * then stores the account's database id, shows its display name, hides the key icon and tints the
 * arrow. Clicking the row passes the account to the browser view's presenter. Call setup before
 * reading getDbId.
 */
package com.mirinix.hyprandroidsample.ui.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprMachineProfileData;
import com.mirinix.hyprandroidcommon.uiadapter.ui.config.HyprColorConfig;
import com.mirinix.hyprandroidsample.App;
import com.mirinix.hyprandroidsample.R;
import com.mirinix.hyprandroidsample.ui.screens.browseronly.main.MainBrowserView;

import java.lang.ref.WeakReference;

public class WebAccountListItem extends RelativeLayout {

    private String dbId;
    private TextView nameView;
    private ImageView keyIcon;
    private ImageView arrowView;
    private HyprColorConfig colorConfig;

    public WebAccountListItem(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context){
        // Created before setup runs, because setup reads the primary color from it to tint the
        // arrow.
        colorConfig = new HyprColorConfig(context);
        inflate(context, R.layout.hypr_view_browser_account, this);
        nameView = (TextView) findViewById(R.id.text_account_name);
        keyIcon = (ImageView) findViewById(R.id.image_security_key_not_setup);
        arrowView = (ImageView) findViewById(R.id.image_arrow);
    }

    public void setup(final MainBrowserView fragment, final HyprMachineProfileData hyprAccount) {
        dbId = hyprAccount.getDbId();
        setup(hyprAccount);
        bind(fragment, hyprAccount);
    }

    private void setup(HyprMachineProfileData hyprAccount) {
        String name = App.getHyprOneDataModel().getBrowserDisplayName(hyprAccount);
        // Hidden on every setup, whatever the account holds.
        keyIcon.setVisibility(GONE);
        if (nameView != null) {
            nameView.setText(name);
        }
        // Gives screen readers a label built from the name, for example "Manage Work".
        setContentDescription("Manage " + name);
        if (arrowView != null) {
            Drawable arrowDrawable = arrowView.getDrawable();
            arrowDrawable.setTint(colorConfig.getPrimaryColor());
        }
    }

    private void bind(MainBrowserView fragment, HyprMachineProfileData hyprAccount) {
        // Each setup call replaces the earlier listener, so a reused row sends clicks only to its
        // newest account.
        setOnClickListener(onAccountClicked(new WeakReference<>(fragment), hyprAccount));
    }

    // Holds the view weakly so the listener does not keep it alive
    private static View.OnClickListener onAccountClicked(final WeakReference<MainBrowserView> weakFragment, final HyprMachineProfileData hyprAccount) {
        return v -> {
            final MainBrowserView fragment = weakFragment.get();
            // Clicks are ignored once the view has been collected or has no base activity.
            if(fragment != null && fragment.getBaseActivity() != null){
                fragment.getPresenter().onAccount(hyprAccount);
            }
        };
    }

    public String getDbId() {
        // Returns an empty string rather than null before setup has stored an id.
        return dbId != null ? dbId : "";
    }
}
