/*
 * Shows a list of authenticator choices in which each row stands for one AaidMatchList, and
 * reports the row the user taps. The framework calls onCreateViewHolder and onBindViewHolder,
 * which hand off to typed versions that inflate a row and fill it. A list with one
 * AuthenticatorInfo fills icon, title and AAID, while a longer list shows joined titles and AAIDs
 * and no icon. Each holder keeps the match list of its latest bind, and its click listener reads
 * that list at tap time and passes it to ChooseAaidView.onAaidPicked.
 */
package com.mirinix.hyprandroidcommon.fidoclient.ui.chooseaaid;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.fidoclient.model.AaidMatchList;
import com.mirinix.hyprandroidcommon.fidomodel.data.AuthenticatorInfo;
import com.mirinix.hyprandroidcommon.utils.HyprImageUtils;

import java.util.List;

public final class AuthRecyclerAdapter extends RecyclerView.Adapter {
    // Control-flow state counters
    private static int counterA = 0;
    private static int counterB = 1;
    /**
     * Held by reference, not copied; adapter positions index straight into it, so changes made
     * elsewhere show up only after the adapter is told of them.
     */
    private final List<AaidMatchList> aaidMatchLists;
    private final ChooseAaidView chooseView;
    /**
     * Built as "HYPR_CM_" plus the simple class name, giving "HYPR_CM_AuthRecyclerAdapter".
     */
    private final String logTag;

    public AuthRecyclerAdapter(ChooseAaidView chooseView, List<AaidMatchList> aaidMatchLists) {
        StringBuilder sb = new StringBuilder();
        sb.append("HYPR_CM_");
        sb.append(getClass().getSimpleName());
        this.logTag = sb.toString();
        this.chooseView = chooseView;
        this.aaidMatchLists = aaidMatchLists;
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches rows itself; the cast needs
     * the row layout's root to be a LinearLayout, or it throws ClassCastException.
     */
    public final AuthViewHolder createAuthViewHolder(ViewGroup parent, int viewType) {
        LinearLayout itemView = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.hypr_common_view_fidoclient_auth_list, parent, false);
        AuthViewHolder authViewHolder = new AuthViewHolder(this.chooseView, itemView);
        counterA = (counterB + 85) % 128;
        return authViewHolder;
    }

    public final void onBindViewHolder(AuthViewHolder holder, int position) {
        counterB = (counterA + 23) % 128;
        AaidMatchList aaidMatchList = (AaidMatchList) this.aaidMatchLists.get(position);
        // The match list is stored first so that a recycled holder reports the item now shown, not
        // the one it was last bound to.
        holder.setMatchList(aaidMatchList);
        if (aaidMatchList.getAaidAuthInfos().size() == 1) {
            counterB = (counterA + 51) % 128;
            holder.setIcon(((AuthenticatorInfo) aaidMatchList.getAaidAuthInfos().get(0)).getIcon());
            holder.setTitle(((AuthenticatorInfo) aaidMatchList.getAaidAuthInfos().get(0)).getTitle());
            holder.setAaid(((AuthenticatorInfo) aaidMatchList.getAaidAuthInfos().get(0)).getAaid());
            return;
        } else if (aaidMatchList.getAaidAuthInfos().size() > 1) {
            StringBuilder title = new StringBuilder();
            StringBuilder aaid = new StringBuilder();
            for (int index = 0; index < aaidMatchList.getAaidAuthInfos().size(); index++) {
                // The first entry seeds both builders, so the separator goes only between entries,
                // never before the first.
                if (index == 0) {
                    title = new StringBuilder(((AuthenticatorInfo) aaidMatchList.getAaidAuthInfos().get(index)).getTitle());
                    aaid = new StringBuilder(((AuthenticatorInfo) aaidMatchList.getAaidAuthInfos().get(index)).getAaid());
                } else {
                    title.append(" & ");
                    title.append(((AuthenticatorInfo) aaidMatchList.getAaidAuthInfos().get(index)).getTitle());
                    aaid.append(" & ");
                    aaid.append(((AuthenticatorInfo) aaidMatchList.getAaidAuthInfos().get(index)).getAaid());
                }
            }
            holder.setTitle(title.toString());
            holder.setAaid(aaid.toString());
        }
    }

    @Override
    public final int getItemCount() {
        int i = counterB + 11;
        counterA = i % 128;
        int size = this.aaidMatchLists.size();
        if (i % 2 != 0) {
            int i1 = 26 / 0;
        }
        return size;
    }

    /**
     * Holds one inflated row, the view that receives picks and the mutable match list of its
     * current bind.
     */
    static class AuthViewHolder extends RecyclerView.ViewHolder {
        private static int counterA = 0;
        private static int counterB = 1;
        private final ChooseAaidView chooseView;
        private AaidMatchList matchList;

        /**
         * Holds the holder rather than a match list, so a tap reports whatever was bound most
         * recently.
         */
        static class ItemClickListener implements View.OnClickListener {
            private static int counterA = 0;
            private static int counterB = 1;
            private final AuthViewHolder holder;

            ItemClickListener(AuthViewHolder holder) {
                this.holder = holder;
            }

            @Override
            public final void onClick(View view) {
                counterB = (counterA + 47) % 128;
                chooseViewOf(holder).onAaidPicked(matchListOf(holder));
                counterB = (counterA + 83) % 128;
            }
        }

        static ChooseAaidView chooseViewOf(AuthViewHolder holder) {
            int i = counterA;
            counterB = (i + 95) % 128;
            ChooseAaidView chooseView = holder.chooseView;
            counterB = (i + 119) % 128;
            return chooseView;
        }

        /**
         * Reads the field at call time, so it returns null if the holder was never bound.
         */
        static AaidMatchList matchListOf(AuthViewHolder holder) {
            int i = counterA = (counterB + 23) % 128;
            AaidMatchList matchList = holder.matchList;
            counterB = (i + 33) % 128;
            return matchList;
        }

        /**
         * The three int arguments are not used; the call forwards only the packed holder and icon
         * string.
         */
        public static Object applyIcon(Object[] args, int i, int i1, int i2) {
            return applyIcon(args);
        }

        // Decodes the icon string and shows it in the item's image view
        private static Object applyIcon(Object[] args) {
            // The array carries the holder at index 0 and the icon string at index 1, as packed by
            // setIcon.
            AuthViewHolder authViewHolder = (AuthViewHolder) args[0];
            String str = (String) args[1];
            int i = counterB + 91;
            counterA = i % 128;
            if (i % 2 != 0) {
                HyprImageUtils.convertStringToBitmap(str);
                ImageView imageView2 = (ImageView) authViewHolder.layout.findViewById(R.id.image_auth_png);
                throw null;
            }
            // The string is turned into a Bitmap by HyprImageUtils before the view lookup, so the
            // conversion runs even when the row has no image view.
            Bitmap bitmap = HyprImageUtils.convertStringToBitmap(str);
            ImageView imageView = (ImageView) authViewHolder.layout.findViewById(R.id.image_auth_png);
            if (imageView != null) {
                imageView.setImageBitmap(bitmap);
                counterB = (counterA + 29) % 128;
            }
            return null;
        }

        private final LinearLayout layout;

        /**
         * One listener is set for the holder's whole life; recycling rebinds data but reuses this
         * listener.
         */
        AuthViewHolder(ChooseAaidView chooseView, LinearLayout layout) {
            super(layout);
            this.layout = layout;
            this.chooseView = chooseView;
            layout.setOnClickListener(new ItemClickListener(this));
        }

        public final void setAaid(String aaid) {
            counterB = (counterA + 79) % 128;
            // The view is looked up on each call, and the null check lets a row layout without
            // this id be bound without error.
            TextView textView = (TextView) this.layout.findViewById(R.id.text_auth_aaid);
            if (textView != null) {
                textView.setText(aaid);
                counterB = (counterA + 109) % 128;
            }
            int i = counterB + 47;
            counterA = i % 128;
            if (i % 2 != 0) {
                int i1 = 66 / 0;
            }
        }

        public final void setIcon(String icon) {
            // Packs the holder and icon string into the array form that applyIcon reads.
            applyIcon(new Object[]{this, icon}, -927502215, 927502215, System.identityHashCode(this));
        }

        public final void setMatchList(AaidMatchList matchList) {
            int i = counterA = (counterB + 81) % 128;
            this.matchList = matchList;
            int i2 = i + 101;
            counterB = i2 % 128;
            if (i2 % 2 == 0) {
                int i3 = 76 / 0;
            }
        }

        public final void setTitle(String title) {
            counterB = (counterA + 33) % 128;
            TextView textView = (TextView) this.layout.findViewById(R.id.text_auth_name);
            if (textView != null) {
                int i = counterA + 43;
                counterB = i % 128;
                if (i % 2 == 0) {
                    textView.setText(title);
                    throw null;
                }
                textView.setText(title);
            }
        }
    }

    /**
     * Framework entry point; the cast holds because every holder in this list comes from
     * onCreateViewHolder below.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        counterB = (counterA + 41) % 128;
        onBindViewHolder((AuthViewHolder) viewHolder, i);
        counterB = (counterA + 31) % 128;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        counterB = (counterA + 5) % 128;
        AuthViewHolder createViewHolder = createAuthViewHolder(viewGroup, i);
        counterB = (counterA + 75) % 128;
        return createViewHolder;
    }
}
