/*
 * Binds Person entries to RecyclerView cards showing an avatar, a name, optional details and a
 * follow button, and handles three taps on each row. A tap on the card opens NewProfileActivity
 * for that user. The follow button and the remove icon each require a verified mobile number, then
 * post to the server and update the row in their success callback. The listeners keep the adapter,
 * person and view holder, and the nested callbacks reach these through the listener. A successful
 * follow change or removal sends an "update_following_count" broadcast.
 */
package com.valmerix.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.activity.NewProfileActivity;
import com.valmerix.activity.SearchResultActivity;
import com.valmerix.datamodels.Person;
import com.valmerix.datamodels.UserData;
import com.valmerix.dialog.AlertDialogHelper;
import com.valmerix.gate.R;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.AppUtils;
import com.valmerix.util.Logger;
import com.valmerix.util.MessageUtils;
import com.valmerix.util.UserSession;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class PeopleAdapter extends RecyclerView.Adapter<PeopleAdapter.PeopleViewHolder> {
    Context context;
    ArrayList<Person> people;
    UserSession session;
    /**
     * Picks the analytics screen name logged on a card tap: 1 logs the followers screen, 2 the
     * following screen, and any other value logs nothing.
     */
    private int listType;

    public PeopleAdapter(Context context, ArrayList<Person> people, int listType) {
        this.context = context;
        this.people = people;
        this.listType = listType;
        // One session per adapter, which the bind code and both click listeners read for the user
        // data and the token.
        session = new UserSession(context);
    }

    @Override
    public PeopleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_people, parent, false);
        return new PeopleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PeopleViewHolder holder, int position) {
        Person person = people.get(position);
        // A new listener on each bind captures this row's person, so a recycled holder opens the
        // correct profile.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Case 2 has no break, but it is the last case, so nothing falls through.
                switch (listType) {
                    case 1:
                        AppUtils.logScreenEvent(context, "Followers Screen");
                        break;
                    case 2:
                        AppUtils.logScreenEvent(context, "Following Screen");
                }

                Bundle bundle = new Bundle();
                bundle.putString("user_id", person.getUserId());
                Intent intent = new Intent(context, NewProfileActivity.class);
                // The reorder flag is set only when REORDER_TASKS is granted. With it, an existing
                // profile screen is brought to the front instead of a new one being stacked.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.REORDER_TASKS) == PackageManager.PERMISSION_GRANTED) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                }
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        holder.userName.setText(person.getName());
        // Optional fields are visible only when they have a value, so a recycled row hides them.
        if (!TextUtils.isEmpty(person.getDesignation())) {
            holder.designation.setText(person.getDesignation());
            holder.designation.setVisibility(View.VISIBLE);
        } else holder.designation.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(person.getInstitution())) {
            holder.institute.setText(person.getInstitution());
            holder.institute.setVisibility(View.VISIBLE);
        } else holder.institute.setVisibility(View.GONE);
        // A non-empty level must be whole-number text, or parseInt throws. Only levels above 0 are
        // shown: "3" shows the level label followed by 3, while "0" hides the view.
        if (person.getLevel() != null && !person.getLevel().isEmpty() && Integer.parseInt(person.getLevel()) > 0) {
            holder.level.setText(String.format("%s %s", context.getString(R.string.level), person.getLevel()));
            holder.level.setVisibility(View.VISIBLE);
        } else holder.level.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(person.getCity())) {
            holder.city.setText(person.getCity());
            holder.city.setVisibility(View.VISIBLE);
        } else holder.city.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(person.getImage())) {
            RequestCreator creator = Picasso.get().load(person.getImage().replace(" ", "+"));
            creator.fit();
            creator.placeholder(R.mipmap.user_icon_placeholder);
            creator.into(holder.userImage);
        } else holder.userImage.setImageResource(R.mipmap.user_icon_placeholder);

        // isFollow is checked first, so a person who is followed and also follows back shows the
        // following label. Each branch sets both text and colour because holders are recycled.
        if(person.isFollow()) {
            holder.followButton.setText(R.string.following);
            holder.followButton.setTextColor(context.getResources().getColor(R.color.almost_black));
        } else if(person.isFollowing()) {
            holder.followButton.setText(R.string.follow_back);
            holder.followButton.setTextColor(context.getResources().getColor(R.color.red));
        }else {
            holder.followButton.setText(R.string.follow);
            holder.followButton.setTextColor(context.getResources().getColor(R.color.red));
        }

        // The follow button is hidden on the viewer's own row. Ids are compared as strings,
        // ignoring case, and getUserId must not be null here. Without user data no row is the
        // viewer's.
        if (session.getUserData() != null && person.getUserId().equalsIgnoreCase(String.valueOf(session.getUserData().getUserId()))) {
            holder.followButton.setVisibility(View.GONE);
        } else {
            holder.followButton.setVisibility(View.VISIBLE);
        }

        // New listener objects are created on each bind so they hold the current person and
        // holder, which their callbacks later update.
        holder.followButton.setOnClickListener(new FollowClickListener(this, person, holder));

        holder.removeUser.setOnClickListener(new RemoveFollowerClickListener(this, person, holder));
    }

    @Override
    public int getItemCount() {
        return people == null ? 0 : people.size();
    }

    /**
     * Toggles following for one person. The request carries only the token and the other user's
     * id, with no direction, so the reply handler infers the new state from the button label.
     */
    class FollowClickListener implements View.OnClickListener {
        final PeopleAdapter adapter;
        final Person person;
        final PeopleViewHolder holder;

        FollowClickListener(PeopleAdapter adapter, Person person, PeopleViewHolder holder) {
            this.adapter = adapter;
            this.person = person;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // The search-screen event is logged only when the adapter's context is
            // SearchResultActivity. It is logged before the verification check, so taps by
            // unverified users are counted too.
            if(adapter.context instanceof SearchResultActivity) {
                FirebaseAnalytics.getInstance(adapter.context).logEvent("Search_Screen_Follow", null);
            }
            UserData userData = adapter.session.getUserData();
            // Missing user data is handled like an unverified number and shows the verification
            // prompt. The context must be an Activity for this cast and for the callback's.
            if (userData != null && userData.isMobileVerified()) {
                CommonParams commonParams = new CommonParams.Builder()
                        .add("apiKey", "YOUR_API_KEY")
                        .add("token", adapter.session.getToken())
                        .add("PeopleUserId", person.getUserId())
                        .build();
                Logger.log("PeopleUserId", person.getUserId());
                RestClient.getNewApiInterface()
                        .followUnFollow(commonParams.getMap())
                        .enqueue(new FollowResponseCallback(this, (Activity) adapter.context, true, true, "FollowUnFollow", commonParams.toString()));
            } else {
                MessageUtils.showVerificationPrompt((Activity) adapter.context, "");
            }
        }

        class FollowResponseCallback extends ResponseResolver<String> {
            /**
             * Lets the reply reach the tapped row's holder and person, which are owned by the
             * listener.
             */
            final FollowClickListener clickListener;

            FollowResponseCallback(FollowClickListener clickListener, Activity activity, boolean showProgress, boolean cancelable, String apiName, String apiParam) {
                super(activity, showProgress, cancelable, apiName, apiParam);
                this.clickListener = clickListener;
            }

            @Override
            public void success(String data) {
                // A non-empty reply that is not a success response is shown as a warning
                if (TextUtils.isEmpty(data) || AppUtils.isSuccessResponse(data)) {
                    // The label on screen, not the Person flags, decides the new state. "follow"
                    // or "follow back" becomes "following"; anything else goes back to "follow
                    // back" if the other user follows, else to "follow". The person's follow
                    // flag follows the label, so a rebound row shows the same state.
                    if(clickListener.holder.followButton.getText().toString().equalsIgnoreCase(clickListener.adapter.context.getString(R.string.follow)) || clickListener.holder.followButton.getText().toString().equalsIgnoreCase(clickListener.adapter.context.getString(R.string.follow_back))) {
                        clickListener.person.setFollow(true);
                        clickListener.holder.followButton.setTextColor(clickListener.adapter.context.getResources().getColor(R.color.almost_black));
                        clickListener.holder.followButton.setText(R.string.following);
                    }
                    else {
                        clickListener.person.setFollow(false);
                        if(clickListener.person.isFollowing()) {
                            clickListener.holder.followButton.setTextColor(clickListener.adapter.context.getResources().getColor(R.color.red));
                            clickListener.holder.followButton.setText(R.string.follow_back);
                        }
                        else {
                            clickListener.holder.followButton.setTextColor(clickListener.adapter.context.getResources().getColor(R.color.red));
                            clickListener.holder.followButton.setText(R.string.follow);
                        }
                    }
                    // Sent after either direction of change, including when the reply is empty.
                    Intent intent = new Intent("update_following_count");
                    clickListener.adapter.context.sendBroadcast(intent);
                } else {
                    // The server's reply text is shown as the warning message. The confirm
                    // callback does nothing, so the button and person keep their previous state.
                    AlertDialogHelper.getInstance((Activity) clickListener.adapter.context).show(clickListener.adapter.context.getString(R.string.warning), data, clickListener.adapter.context.getString(R.string.okay), false, new FollowWarningCallback(this));
                }
            }

            class FollowWarningCallback implements AlertDialogHelper.AlertCallback {
                FollowWarningCallback(FollowResponseCallback callback) {
                }

                @Override
                public void onConfirm() {
                }
            }

            @Override
            public void failure(APIError error) {

            }
        }
    }

    /**
     * Removes one follower after the server confirms, with the same verification rule as
     * following.
     */
    class RemoveFollowerClickListener implements View.OnClickListener {
        final PeopleAdapter adapter;
        final Person person;
        final PeopleViewHolder holder;

        RemoveFollowerClickListener(PeopleAdapter adapter, Person person, PeopleViewHolder holder) {
            this.adapter = adapter;
            this.person = person;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            UserData userData = adapter.session.getUserData();
            if (userData != null && userData.isMobileVerified()) {
                CommonParams commonParams = new CommonParams.Builder()
                        .add("apiKey", "YOUR_API_KEY")
                        .add("token", adapter.session.getToken())
                        .add("RemoveUserId", person.getUserId())
                        .build();
                Logger.log("RemoveUserId", person.getUserId());
                RestClient.getNewApiInterface()
                        .RemoveMyFollower(commonParams.getMap())
                        .enqueue(new RemoveFollowerCallback(this, (Activity) adapter.context, true, true, "RemoveMyFollower", commonParams.toString()));
            } else {
                MessageUtils.showVerificationPrompt((Activity) adapter.context, "");
            }
        }

        class RemoveFollowerCallback extends ResponseResolver<String> {
            final RemoveFollowerClickListener clickListener;

            RemoveFollowerCallback(RemoveFollowerClickListener clickListener, Activity activity, boolean showProgress, boolean cancelable, String apiName, String apiParam) {
                super(activity, showProgress, cancelable, apiName, apiParam);
                this.clickListener = clickListener;
            }

            @Override
            public void success(String data) {
                // The position is read when the reply arrives, not at tap time, so it takes into
                // account rows removed or inserted in between.
                int position = clickListener.holder.getAdapterPosition();
                // remove(Object) deletes the first entry equal to the one at this position, which
                // is that entry unless an earlier one is equal to it.
                clickListener.adapter.people.remove(clickListener.adapter.people.get(position));
                // The removal notice animates the row away, and the range change rebinds the row
                // that moved up into this position.
                clickListener.adapter.notifyItemRemoved(position);
                clickListener.adapter.notifyItemRangeChanged(position, 1);

                Intent intent = new Intent("update_following_count");
                clickListener.adapter.context.sendBroadcast(intent);
            }

            @Override
            public void failure(APIError error) {

            }
        }
    }

    /**
     * Views are looked up once per holder, and onBindViewHolder reuses them for whichever person
     * is bound.
     */
    static class PeopleViewHolder extends RecyclerView.ViewHolder {
        ImageView userImage, removeUser;
        TextView userName, designation, level, city, institute, followButton;
        CardView card;

        PeopleViewHolder(View itemView) {
            super(itemView);
            userImage = itemView.findViewById(R.id.ivUserImage);
            userName = itemView.findViewById(R.id.tvUserName);
            city = itemView.findViewById(R.id.tvCity);
            designation = itemView.findViewById(R.id.tvDesignation);
            institute = itemView.findViewById(R.id.tvInstitute);
            level = itemView.findViewById(R.id.tvLevel);
            followButton = itemView.findViewById(R.id.tvFollow);
            card = itemView.findViewById(R.id.mCardView);
            removeUser = itemView.findViewById(R.id.ivRemoveUser);
        }
    }
}
