/*
 * Lists contacts in a RecyclerView with swipeable rows and reports taps to a listener. Each row is
 * an item_contact_list layout held by a ContactHolder. bindContact fills the row from the
 * ContactListItem at its position, turns the relation code into a label and styles the knowledge
 * badge. Swipe callbacks share one list of opened layouts, and the start of any swipe asks every
 * layout in it to close. The click handlers call the listener directly, so setListener or the
 * public field must be set before a row is tapped.
 */
package com.evdeno.tyhj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.resDto.ContactListItem;
import com.evdeno.tyhj.view.SwipeLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ContactAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private List<ContactListItem> contacts;
    /**
     * Layouts whose swipe has reported opened and not yet closed; filled and emptied only by the
     * swipe listener set in bindContact.
     */
    private List<SwipeLayout> swipeLayouts = new ArrayList<>();
    /**
     * Matched by index with relationCodes: the label at index i is shown for the code at index i,
     * so both arrays must keep the same order and length.
     */
    private String[] relationLabels = {"父亲" , "母亲" , "配偶" , "子女" , "亲属" , "朋友" ,"同事"};
    private String[] relationCodes = {"father" , "mother" , "couple" , "child" , "relatives" , "friend" , "workmate"};

    /**
     * Called with the bound item when either the row body or its edit button is tapped.
     */
    public ContactActionListener listener;

    public ContactAdapter(Context context, List<ContactListItem> contacts){
        this.context = context;
        this.contacts = contacts;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Runs at the start of any swipe and calls close(true) on each recorded layout.
     */
    private void closeOpenedLayouts() {
        for (SwipeLayout layout : swipeLayouts) {
            layout.close(true);
        }
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    /**
     * parent and viewType are ignored; every row uses the same layout.
     */
    public ContactHolder createHolder(ViewGroup parent, int viewType){
        View view = inflater.inflate(R.layout.item_contact_list, null);
        return new ContactHolder(view);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindContact((ContactHolder) holder, position);
    }


    public void bindContact(final ContactHolder holder, int position ) {
        // Binding is skipped entirely when the list is null or empty.
        if(contacts != null && contacts.size() != 0){
            final ContactListItem item = contacts.get(position);
            // Example: a relation of "friend" is found at index 5, so relationLabels[5] is shown;
            // a code not in the array skips setText for the relation view.
            if(Arrays.asList(relationCodes).contains(item.relation)){
                int index =  Arrays.asList(relationCodes).indexOf(item.relation);
                holder.mTvRelation.setText(relationLabels[index]);
            }
            holder.mTvName.setText(item.name);
            holder.mTvPhone.setText(item.phone);
            holder.mTvAddress.setText(item.address);
            // Both branches set text, background and text color, so a reused holder never keeps
            // the badge style of the other state.
            if(item.know){
                holder.mTvIsknow.setText("知悉贷款");
                holder.mTvIsknow.setBackgroundResource(R.drawable.bg_contact_know);
                holder.mTvIsknow.setTextColor(context.getResources().getColor(R.color.text_gray));
            }else{
                holder.mTvIsknow.setText("不知悉贷款");
                holder.mTvIsknow.setBackgroundResource(R.drawable.bg_contact_not_know);
                holder.mTvIsknow.setTextColor(context.getResources().getColor(R.color.main_tab_pressed));
            }
            // The item is captured in a final local at bind time, so the handler reports the
            // contact that was bound, not whatever position the row holds later.
            holder.mRlNormal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onContactAction(item);
                }
            });
            holder.mTvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onContactAction(item);
                }
            });

            // Progress and hold events do nothing; only start, opened and closed touch the shared
            // list.
            holder.swipeLayout.setSwipeChangeListener(new SwipeLayout.SwipeChangeListener() {
                @Override
                public void onSwipeStart(SwipeLayout layout) {
                    closeOpenedLayouts();
                }

                @Override
                public void onSwipeProgress(SwipeLayout layout) {

                }

                @Override
                public void onSwipeOpened(SwipeLayout layout) {
                    // ArrayList.add does not check for duplicates, so a layout reported opened
                    // twice is stored twice.
                    swipeLayouts.add(layout);
                }

                @Override
                public void onSwipeHold(SwipeLayout layout) {

                }

                @Override
                public void onSwipeClosed(SwipeLayout layout) {
                    // remove drops only the first matching entry.
                    swipeLayouts.remove(layout);
                }
            });
        }
    }


    public void setListener(ContactActionListener listener) {
        this.listener = listener;
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter.
     */
    class ContactHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_edit)
        TextView mTvEdit;
        @BindView(R.id.sl)
        SwipeLayout swipeLayout;
        @BindView(R.id.tv_contact_relation)
        TextView mTvRelation;
        @BindView(R.id.tv_contact_phone)
        TextView mTvPhone;
        @BindView(R.id.tv_contact_address)
        TextView mTvAddress;
        @BindView(R.id.tv_contact_isknow)
        TextView mTvIsknow;
        @BindView(R.id.tv_contact_name)
        TextView mTvName;
        @BindView(R.id.rl_normal)
        RelativeLayout mRlNormal;

        public ContactHolder(View view) {
            super(view);
            // Fills the annotated fields above from this row's views; they stay null until this
            // runs.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Body taps and edit taps both arrive through this one method with the same item, so the
     * receiver cannot tell which was tapped.
     */
    public interface ContactActionListener{
        public void onContactAction(ContactListItem item);
    }
}
