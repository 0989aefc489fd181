/*
 * Builds a screen with one toggle button per title from a string array, a horizontal list of clips
 * and an info panel of three text views. A button click stops the listing API and restarts it with
 * "P" and an index mapped from the button's position, then unchecks every other button. The API's
 * success callback only notifies the adapter, which holds the API's array from the start. Focusing
 * a list item scales it up, hides its overlay and copies its titles and description into the info
 * panel, and clicking an item opens VideoActivity.
 */
package co.kr.mivelia.gymdaytv.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import co.kr.mivelia.gymdaytv.R;
import co.kr.mivelia.gymdaytv.activity.VideoActivity;
import co.kr.mivelia.gymdaytv.data.GClip.GClipTypeListingModel;
import co.kr.mivelia.gymdaytv.network.NetworkResponseData;
import co.kr.mivelia.gymdaytv.network.NetworkResponseInterface;
import co.kr.mivelia.gymdaytv.network.api.GClipTypeListingApi;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class TrainingVideoMainFragment extends Fragment {

    /**
     * These three views form the info panel; the adapter's focus listener writes the focused
     * item's texts into them.
     */
    TextView tvTitleEn;
    TextView tvTitle;
    TextView tvDescription;
    /**
     * Indexes match the positions in the titles array, so a click handler can uncheck every button
     * except its own.
     */
    ArrayList<ToggleButton> toggleList = new ArrayList<ToggleButton>();
    /**
     * Read by the first-button check and by the delayed focus runnable; every button click sets it
     * back to false.
     */
    boolean initialClick= false;
    /**
     * Created in onViewCreated and stopped in onDestroyView, so it exists only while the view
     * does.
     */
    private GClipTypeListingApi mGclipTypeListingApi;

    public TrainingVideoMainFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trainingvideo_main, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {

        tvTitleEn = (TextView)view.findViewById(R.id.training_video_info_title_en);
        tvTitle = (TextView)view.findViewById(R.id.training_video_info_title);
        tvDescription  = (TextView)view.findViewById(R.id.training_video_info_description);

        // The clip list scrolls horizontally, since the layout manager's orientation is set to
        // HORIZONTAL before it is attached.
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.bodyspec_main_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        final TrainingVideoItemAdapter trainingVideoItemAdapter = new TrainingVideoItemAdapter();
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(trainingVideoItemAdapter);

        mGclipTypeListingApi = new GClipTypeListingApi(getActivity());
        // The list is refreshed only when the code equals SUCCESS_CODE and there is no error
        // message; any other result leaves the shown items unchanged.
        mGclipTypeListingApi.setNetworkResponseInterface(new NetworkResponseInterface() {
            @Override
            public void getNetworkData(String apiName, String errorMsg, int msgCode) {
                if(msgCode == NetworkResponseData.SUCCESS_CODE && errorMsg == null) {
                    trainingVideoItemAdapter.notifyDataSetChanged();
                    trainingVideoItemAdapter.performClick(0);
                }
            }
        });

        // The adapter is given the API's array once, before any listing starts, so later refreshes
        // show whatever that array then holds.
        trainingVideoItemAdapter.setDataArrayList(mGclipTypeListingApi.getArrayData());

        ViewGroup buttonGroup = (ViewGroup)view.findViewById(R.id.training_video_group_button_group);
        // One toggle button is made for each title, and its index in this array is the position
        // passed to getBodyTypeIndex.
        String[] title = getResources().getStringArray(R.array.trainingVideoTitles);
        for ( int i = 0; i < title.length ; i++ ) {
            // A final copy of the loop index, so each click listener keeps its own button
            // position.
            final int position = i;
            final ToggleButton toggleButton = new ToggleButton(getActivity());
            toggleButton.setText(title[position]);
            // The checked and unchecked labels are both set to the title, so toggling never
            // changes the text.
            toggleButton.setTextOn(title[position]);
            toggleButton.setTextOff(title[position]);
            // The buttons are made focusable, including in touch mode, so key navigation can move
            // between them.
            toggleButton.setFocusable(true);
            toggleButton.setFocusableInTouchMode(true);
            toggleButton.setBackgroundResource(R.drawable.bg_button_training);
            toggleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initialClick= false;
                    int bodyTypeIdx = getBodyTypeIndex(position);
                    // Any listing in flight is stopped before the new one starts, as onDestroyView
                    // also does. For example, the button at position 3 maps to 2 and starts the
                    // listing with ("P", "2").
                    mGclipTypeListingApi.stop();
                    mGclipTypeListingApi.start("P", String.valueOf(bodyTypeIdx));
                    // Only the other buttons are unchecked; the clicked button keeps whatever
                    // checked state its own click gave it.
                    for ( int i = 0 ; i < toggleList.size() ; i++) {
                        if (i != position) {
                            toggleList.get(i).setChecked(false);
                        }
                    }
                }
            });
            buttonGroup.addView(toggleButton);
            toggleList.add(toggleButton);
            // The first button is clicked in code as soon as it is added, so a listing starts when
            // the view appears. The inner position check repeats i == 0.
            if (i == 0 && !initialClick) {
                if(position == 0 ) {
                    toggleButton.performClick();
                }
            }
        }
    }

    // A listing still running when the view goes is stopped, so its callback no longer reaches it.
    @Override
    public void onDestroyView() {
        mGclipTypeListingApi.stop();
        super.onDestroyView();
    }

    // Maps a button position to the body type index used by the API.
    private int getBodyTypeIndex(int listViewPosition) {
        // Positions 0 to 8 each map to a fixed index, for example 6 to 1 and 8 to 11; any other
        // position falls through and returns 0.
        int bodyIndex = 0;
        switch (listViewPosition) {
            case 0:
                bodyIndex = 8;
                break;
            case 1:
                bodyIndex = 9;
                break;
            case 2:
                bodyIndex = 10;
                break;
            case 3:
                bodyIndex = 2;
                break;
            case 4:
                bodyIndex = 3;
                break;
            case 5:
                bodyIndex = 4;
                break;
            case 6:
                bodyIndex = 1;
                break;
            case 7:
                bodyIndex = 5;
                break;
            case 8:
                bodyIndex = 11;
                break;
        }
        return bodyIndex;
    }

    private class TrainingVideoItemAdapter extends RecyclerView.Adapter<TrainingVideoItemViewHolder> {

        /**
         * Null until setDataArrayList is called; getItemCount returns 0 while it is null.
         */
        private ArrayList<GClipTypeListingModel> mDataArrayList;

        public void performClick(int position){
        }

        @Override
        public TrainingVideoItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view =  LayoutInflater.from(getActivity()).inflate(R.layout.ui_training_video_item, parent, false);
            return new TrainingVideoItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final TrainingVideoItemViewHolder holder, final int position) {

            final GClipTypeListingModel gClipTypeListingModel = mDataArrayList.get(position);
            // The focus listener is attached only once per recycled view. It reads the holder's
            // fields, which each bind overwrites, so the panel always shows the item currently
            // bound.
            if (holder.itemView.getOnFocusChangeListener() == null) {
                holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            holder.itemView.startAnimation(AnimationUtils.loadAnimation(v.getContext(),
                                    R.anim.scaleup_bodyspec_item));
                            // Focus gives raised elevation and a hidden overlay, and losing focus
                            // sets elevation 0 and shows the overlay again, so only the focused
                            // item stands out.
                            holder.itemView.setElevation(2);
                            holder.mModal.setVisibility(View.GONE);
                            tvTitleEn.setText(holder.title_en);
                            tvTitle.setText(holder.title);
                            tvDescription.setText(holder.description);
                        } else {
                            holder.itemView.startAnimation(AnimationUtils.loadAnimation(v.getContext(),
                                    R.anim.scaledown_bodyspec_item));
                            holder.itemView.setElevation(0);
                            holder.mModal.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }

            // The thumbnail is loaded from its URL and resized by fit() to the image view's
            // measured size.
            Picasso.with(getContext())
                    .load(gClipTypeListingModel.getThumbURL())
                    .fit()
                    .into(holder.mImageView);

            // The texts are stored on the holder so the focus listener can show them later without
            // going back to the data list.
            holder.title = gClipTypeListingModel.getTitle();
            holder.title_en = gClipTypeListingModel.getTitleEn();
            holder.description = gClipTypeListingModel.getDescription();

            holder.mTextView.setText(gClipTypeListingModel.getTitle());

            // The click listener is replaced on every bind. It passes the item's YouTube code as
            // the "videoId" extra.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent videoIntent = new Intent(getActivity(), VideoActivity.class);
                    videoIntent.putExtra("videoId", gClipTypeListingModel.getYoutubeCode());
                    getActivity().startActivity(videoIntent);
                }
            });

            // After one second the item at position 0 takes focus and hides its overlay, but only
            // while initialClick is false, so the first clip is selected once results appear.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (initialClick == false) {
                        if (position == 0) {
                            holder.itemView.requestFocus();
                            holder.mModal.setVisibility(View.GONE);
                        }
                    }
                }
            },1000);
        }

        @Override
        public int getItemCount() {
            // Reports 0 items until a list has been set.
            return mDataArrayList == null ? 0 : mDataArrayList.size();
        }

        public void setDataArrayList(ArrayList<GClipTypeListingModel> dataArrayList) {
            this.mDataArrayList = dataArrayList;
        }
    }

    /**
     * Holds the item's views and the strings that the focus listener copies into the fragment's
     * info panel.
     */
    private class TrainingVideoItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView mImageView;
        public ImageView mModal;
        public TextView mTextView;
        public String title;
        public String title_en;
        public String description;

        public TrainingVideoItemViewHolder(View itemView) {
            super(itemView);
            mImageView = (ImageView) itemView.findViewById(R.id.training_video_item_imageview);
            mModal = (ImageView) itemView.findViewById(R.id.training_video_modal_front);
            mTextView = (TextView) itemView.findViewById(R.id.training_video_item_textview);
        }
    }
}
