/*
 * Backs a ListView of contacts. Each row shows a circular avatar loaded with Picasso or a
 * placeholder, the name, and either a pending-request icon or a last-message date. The number of
 * rows shown is held separately from the list size, so a caller can use setCount to show fewer
 * rows than the list holds.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmerix.datamodels.PeopleList;
import com.valmerix.gate.R;
import com.valmerix.util.CircleTransform;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class ContactListAdapter extends BaseAdapter {
    private final Activity context;
    private final ArrayList<PeopleList> people;
    /**
     * Starts at the list size, or 0 for a null list, and afterwards changes only through setCount.
     */
    private int count;

    public ContactListAdapter(Activity context, ArrayList<PeopleList> people) {
        this.context = context;
        this.people = people;
        this.count = people == null ? 0 : people.size();
    }

    /**
     * The count must not exceed the list size, because getItem and getView index the list directly
     * for every position below it. It does not follow later changes to the list, so callers must
     * set it again.
     */
    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        return people.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Recycled rows come back with their old state, which is why every branch below sets the
        // visibility of both the icon and the date.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_view_contact_list, parent, false);
        }
        ImageView userImage = view.findViewById(R.id.ivUserImage);
        TextView userName = view.findViewById(R.id.tvUserName);
        TextView lastMessageDate = view.findViewById(R.id.tvLastMessageDate);
        ImageView requestIcon = view.findViewById(R.id.ivRequest);

        PeopleList person = people.get(position);
        if (!TextUtils.isEmpty(person.getImage())) {
            // Spaces in the image URL become '+' before loading, and the placeholder also shows
            // while the image downloads.
            RequestCreator creator = Picasso.get().load(person.getImage().replace(" ", "+"));
            creator.fit();
            creator.centerCrop();
            creator.transform(new CircleTransform());
            creator.placeholder(R.mipmap.user_icon_placeholder);
            creator.into(userImage);
        } else userImage.setImageResource(R.mipmap.user_icon_placeholder);
        userName.setText(person.getName());
        // A pending request ("1") shows the request icon instead of the date. Otherwise the date
        // is shown only when it is non-empty, and with neither both are hidden.
        if (!TextUtils.isEmpty(person.getRequestReceived()) && person.getRequestReceived().equals("1")) {
            requestIcon.setVisibility(View.VISIBLE);
            lastMessageDate.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(person.getDate())) {
            lastMessageDate.setText(person.getDate());
            requestIcon.setVisibility(View.GONE);
            lastMessageDate.setVisibility(View.VISIBLE);
        } else {
            requestIcon.setVisibility(View.GONE);
            lastMessageDate.setVisibility(View.GONE);
        }
        return view;
    }
}
