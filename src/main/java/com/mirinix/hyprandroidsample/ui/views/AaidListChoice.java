/*
 * Shows a compact summary of up to five authenticators: given a list of AuthenticatorInfo entries,
 * it reveals a matching sub-layout with an icon and label for each AAID, and sets the joined
 * labels as this view's content description. Construction inflates the layout and caches each
 * sub-layout and its child views. setAaids then picks one layout by list size and fills it through
 * getAaidDrawable and getAaidLabel, while buildAaidText joins the labels. View, drawable and
 * string ids are read by field name through reflection, and any failure there is rethrown
 * unchanged through rethrow.
 */
package com.mirinix.hyprandroidsample.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirinix.hyprandroidcommon.fidomodel.data.AuthenticatorInfo;

import java.util.List;

import o.times;

/**
 * The view references are grouped by the list size they serve, from single through five, and are
 * filled once by initViews.
 */
public class AaidListChoice extends LinearLayout {

    private ImageView singleAaidImage,twoAaidsImage1,twoAaidsImage2;
    private LinearLayout fourAaidsLayout, fiveAaidsLayout;
    private RelativeLayout singleAaidLayout, twoAaidsLayout, threeAaidsLayout;
    private TextView singleAaidText,twoAaidsText;

    /**
     * Each of the three constructors runs initViews, so the view works when built in code or
     * inflated from XML.
     */
    public AaidListChoice(Context context) {
        super(context);
        initViews(context);
    }

    public AaidListChoice(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public AaidListChoice(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    // Resource ids are read by field name from the classes returned by times.ComponentDiscovery$1
    private void initViews(Context context) {
        try {
            // Inflation must come first, because every findViewById below searches the children it
            // attaches directly under this view.
            inflate(context, ((Class<?>) times.ComponentDiscovery$1((char) TextUtils.indexOf("", ""), KeyEvent.normalizeMetaState(0) + 21, 149 - View.MeasureSpec.getMode(0))).getField("view_aaid_choice").getInt(null), this);
            // Locals such as this one are computed only to feed the arguments of the next lookup
            // call, and they are not kept.
            float maxVolume = AudioTrack.getMaxVolume();
            singleAaidLayout = (RelativeLayout) findViewById(((Class<?>) times.ComponentDiscovery$1((char) (8970 - TextUtils.getOffsetAfter("", 0)), 21 - View.MeasureSpec.getSize(0), 129 - (maxVolume > 0.0f ? 1 : (maxVolume == 0.0f ? 0 : -1)))).getField("single_aaid").getInt(null));
            double quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            singleAaidImage = (ImageView) findViewById(((Class<?>) times.ComponentDiscovery$1((char) ((quartSecDegrees > 0.0d ? 1 : (quartSecDegrees == 0.0d ? 0 : -1)) + 8970), 21 - (ViewConfiguration.getFadingEdgeLength() >> 16), (ViewConfiguration.getTouchSlop() >> 8) + 128)).getField("single_aaid_image").getInt(null));
            singleAaidText = (TextView) findViewById(((Class<?>) times.ComponentDiscovery$1((char) (TextUtils.indexOf("", '0') + 8971), 21 - TextUtils.getCapsMode("", 0, 0), KeyEvent.getDeadChar(0, 0) + 128)).getField("single_aaid_text").getInt(null));
            twoAaidsLayout = (RelativeLayout) findViewById(((Class<?>) times.ComponentDiscovery$1((char) (8970 - (ViewConfiguration.getTouchSlop() >> 8)), ExpandableListView.getPackedPositionType(0L) + 21, (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 128)).getField("two_aaids").getInt(null));
            long elapsedRealtime = SystemClock.elapsedRealtime();
            float complexFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
            twoAaidsImage1 = (ImageView) findViewById(((Class<?>) times.ComponentDiscovery$1((char) (Drawable.resolveOpacity(0, 0) + 8970), (elapsedRealtime < 0L ? -1 : (elapsedRealtime == 0L ? 0 : 1)) + 20, 128 - (complexFraction > 0.0f ? 1 : (complexFraction == 0.0f ? 0 : -1)))).getField("two_aaids_image_1").getInt(null));
            twoAaidsImage2 = (ImageView) findViewById(((Class<?>) times.ComponentDiscovery$1((char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 8970), (android.os.Process.myTid() >> 22) + 21, -16777088 - Color.rgb(0, 0, 0))).getField("two_aaids_image_2").getInt(null));
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            twoAaidsText = (TextView) findViewById(((Class<?>) times.ComponentDiscovery$1((char) (8971 - (elapsedRealtimeNanos < 0L ? -1 : (elapsedRealtimeNanos == 0L ? 0 : 1))), Gravity.getAbsoluteGravity(0, 0) + 21, KeyEvent.keyCodeFromString("") + 128)).getField("two_aaids_text").getInt(null));
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            threeAaidsLayout = (RelativeLayout) findViewById(((Class<?>) times.ComponentDiscovery$1((char) (8970 - Gravity.getAbsoluteGravity(0, 0)), 21 - KeyEvent.normalizeMetaState(0), (elapsedCpuTime < 0L ? -1 : (elapsedCpuTime == 0L ? 0 : 1)) + 127)).getField("three_aaids").getInt(null));
            fourAaidsLayout = (LinearLayout) findViewById(((Class<?>) times.ComponentDiscovery$1((char) (View.getDefaultSize(0, 0) + 8970), TextUtils.indexOf("", "", 0) + 21, (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 128)).getField("four_aaids").getInt(null));
            fiveAaidsLayout = (LinearLayout) findViewById(((Class<?>) times.ComponentDiscovery$1((char) (8970 - TextUtils.indexOf("", "", 0)), (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 21, 128 - View.combineMeasuredStates(0, 0))).getField("five_aaids").getInt(null));
        } catch (Throwable thrown) {
            // A missing field, a failed lookup or a wrong cast ends construction with that same
            // throwable, unwrapped.
            throw rethrow(thrown);
        }
    }

    public void setAaids(List<AuthenticatorInfo> authenticators) {
        // A null list throws NullPointerException here.
        int size = authenticators.size();
        // Only sizes one to five have a layout. An empty list or one with more than five entries
        // changes nothing, and no layout is ever hidden by this method.
        switch (size) {
            case 1:
                setupSingleAaidLayout(authenticators);
                break;
            case 2:
                setupTwoAaidsLayout(authenticators);
                break;
            case 3:
                populateAaidViews(authenticators, threeAaidsLayout);
                break;
            case 4:
                populateAaidViews(authenticators, fourAaidsLayout);
                break;
            case 5:
                populateAaidViews(authenticators, fiveAaidsLayout);
                break;
            default:
                break;
        }
    }

    private void setupSingleAaidLayout(List<AuthenticatorInfo> authenticators){
        // The caller guarantees exactly one entry, so index 0 always exists here.
        singleAaidImage.setImageDrawable(getAaidDrawable(authenticators.get(0).getAaid()));
        String string = buildAaidText(authenticators);
        singleAaidText.setText(string);
        // The label text doubles as the accessibility description, so it matches what the layout
        // shows.
        setContentDescription(string);
        singleAaidLayout.setVisibility(VISIBLE);
    }

    private void setupTwoAaidsLayout(List<AuthenticatorInfo> authenticators) {
        twoAaidsImage1.setImageDrawable(getAaidDrawable(authenticators.get(0).getAaid()));
        Drawable aaidDrawable = getAaidDrawable(authenticators.get(1).getAaid());
        twoAaidsImage2.setImageDrawable(aaidDrawable);
        String string = buildAaidText(authenticators);
        twoAaidsText.setText(string);
        setContentDescription(string);
        twoAaidsLayout.setVisibility(VISIBLE);
    }

    private void populateAaidViews(List<AuthenticatorInfo> authenticators, ViewGroup listLayout) {
        int i = 0;

        while (i < authenticators.size()) {
            // The layout needs at least as many children as entries, and each child must be an
            // AaidChooserSmallItem. A missing child gives null from getChildAt and then a
            // NullPointerException at setImage, while another view type fails the cast.
            AaidChooserSmallItem item = (AaidChooserSmallItem) listLayout.getChildAt(i);
            String aaid = authenticators.get(i).getAaid();
            item.setImage(getAaidDrawable(aaid));
            item.setText(getAaidLabel(authenticators.get(i).getAaid()));
            i++;
        }
        // Unlike the one- and two-entry layouts, the per-item views show only their own labels, so
        // the joined text appears only as the description.
        setContentDescription(buildAaidText(authenticators));
        listLayout.setVisibility(VISIBLE);
    }

    private Drawable getAaidDrawable(String aaid) {
        try {
            // Switching on a null aaid throws NullPointerException, which the catch rethrows.
            switch (aaid) {
                case "0045#0001":
                case "0045#0010":
                case "0045#0011":
                case "0045#0012":
                    // The four listed AAIDs share the pin icon, and the two in the next case share
                    // the native icon.
                    return getContext().getDrawable(((Class<?>) times.ComponentDiscovery$1((char) (TextUtils.indexOf("", '0', 0, 0) + 30985), 26 - (ViewConfiguration.getJumpTapTimeout() >> 16), ExpandableListView.getPackedPositionChild(0L) + 103)).getField("hypr_common_icon_pin").getInt(null));
                case "0045#0005":
                case "0045#0052":
                    return getContext().getDrawable(((Class<?>) times.ComponentDiscovery$1((char) (30984 - View.combineMeasuredStates(0, 0)), 26 - Color.argb(0, 0, 0, 0), 102 - (ViewConfiguration.getJumpTapTimeout() >> 16))).getField("hypr_common_icon_native").getInt(null));
                // Any AAID not listed, for example "0045#0002", gets the close icon instead of
                // failing.
                default:
                    return getContext().getDrawable(((Class<?>) times.ComponentDiscovery$1((char) (TextUtils.getOffsetAfter("", 0) + 30984), 26 - Drawable.resolveOpacity(0, 0), View.combineMeasuredStates(0, 0) + 102)).getField("hypr_common_icon_close_x").getInt(null));
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Return a string label for the given authenticator, such as "Pin" or "Native"
     */
    private String getAaidLabel(String aaid) {
        try {
            Context context = getContext();
            // Without a context no string can be resolved, so the placeholder is returned before
            // any lookup.
            if (context == null) {
                return "N/A";
            }
            switch (aaid) {
                case "0045#0001":
                case "0045#0010":
                case "0045#0011":
                case "0045#0012":
                    return context.getString(((Class<?>) times.ComponentDiscovery$1((char) (TextUtils.getTrimmedLength("") + 11071), (ViewConfiguration.getScrollDefaultDelay() >> 16) + 23, 206 - Color.alpha(0))).getField("hypr_aaid_chooser_pin").getInt(null));
                case "0045#0005":
                case "0045#0052":
                    return context.getString(((Class<?>) times.ComponentDiscovery$1((char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 11071), View.resolveSize(0, 0) + 23, -16777010 - Color.rgb(0, 0, 0))).getField("hypr_aaid_chooser_native").getInt(null));
                // An unknown AAID gets the placeholder label, while getAaidDrawable still returns
                // an icon for it.
                default:
                    return "N/A";
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Joins the labels as "A, B & C"
    private String buildAaidText(List<AuthenticatorInfo> authenticators) {
        // An empty list returns an empty string, since the loop never runs.
        int numAaids = authenticators.size();
        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < numAaids; i++) {
            String aaid = authenticators.get(i).getAaid();
            String aaidLabel = getAaidLabel(aaid);
            // With two entries labelled Pin and Native, i=0 equals numAaids-2, so " & " follows
            // it, and i=1 is last, giving "Pin & Native". A single entry yields just its label.
            if (i == numAaids - 1) {
                stringBuilder.append(aaidLabel);
            } else if (numAaids <= 1 || i != numAaids - 2) {
                // Every label except the last two is followed by a comma, so five entries give "A,
                // B, C, D & E".
                stringBuilder.append(aaidLabel).append(", ");
            } else {
                stringBuilder.append(aaidLabel).append(" & ");
            }
        }
        return stringBuilder.toString();
    }

    // Rethrows checked reflection exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable leaves unchanged. T is
        // inferred as RuntimeException at each call, so callers need no throws clause. The
        // RuntimeException return type lets callers write throw rethrow(...), so the compiler sees
        // that path end.
        throw (T) thrown;
    }
}
