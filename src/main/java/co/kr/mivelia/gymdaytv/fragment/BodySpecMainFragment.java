/*
 * Shows a horizontal, focus-driven list of body-spec entries and copies the focused entry's texts
 * into four info views. onCreateView inflates the layout, and onViewCreated finds the info
 * TextViews and attaches an adapter backed by a new BodySpecData. During binding, each row gets a
 * focus listener that scales it and fills the info panel, and a click listener that starts
 * VideoActivity with the entry's YouTube value under "videoId". Binding also posts a delayed task
 * that focuses row 0. The initialClick flag, shared by the focus listener and that task, stops the
 * automatic focus once any focus change has happened.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import co.kr.mivelia.gymdaytv.R;
import co.kr.mivelia.gymdaytv.activity.VideoActivity;
import co.kr.mivelia.gymdaytv.data.BodySpec.BodySpecData;
import co.kr.mivelia.gymdaytv.data.BodySpec.BodySpecDataModel;

import com.squareup.picasso.Picasso;

public class BodySpecMainFragment extends Fragment {

    private TextView mTitle;
    private TextView mContent;
    private TextView mDescription;
    private TextView mList;

    /**
     * Set true by the first focus change of any row and never cleared, so the delayed focus of row
     * 0 can succeed at most before that first change.
     */
    private boolean initialClick = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bodyspec_main, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle)
    {
        // Any of these may be null if the layout lacks the id, so HighlightItem checks each one
        // before use.
        mTitle = (TextView)view.findViewById(R.id.bodyspec_info_title);
        mContent = (TextView)view.findViewById(R.id.bodyspec_info_content);
        mDescription = (TextView)view.findViewById(R.id.bodyspec_info_description);
        mList = (TextView)view.findViewById(R.id.bodyspec_info_list);

        RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.bodyspec_main_list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        BodySpecItemAdapter bodySpecItemAdapter = new BodySpecItemAdapter();
        // Horizontal orientation places the items side by side in one scrolling row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(bodySpecItemAdapter);
    }

    /**
     * Caches the four texts of the entry it was last bound to, so a focus listener attached on an
     * earlier bind still shows current data.
     */
    private class BodySpecItemViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout layout;
        public ImageView modal;
        public ImageView thumbnailImageView;
        public TextView titleTextView;

        public String title;
        public String content;
        public String description;
        public String list;

        public BodySpecItemViewHolder(View itemView)
        {
            super(itemView);
            this.layout = (FrameLayout)itemView.findViewById(R.id.bodyspec_item_layout);
            this.modal = (ImageView)itemView.findViewById(R.id.bodyspec_modal_front);
            this.thumbnailImageView = (ImageView)itemView.findViewById(R.id.bodyspec_item_imageview);
            this.titleTextView = (TextView)itemView.findViewById(R.id.bodyspec_item_textview);
        }
    }

    private class BodySpecItemAdapter extends RecyclerView.Adapter<BodySpecItemViewHolder>{
        /**
         * Built once per adapter; getItemCount and onBindViewHolder both treat a null list as
         * empty.
         */
        private BodySpecData bodySpecData = new BodySpecData();

        @Override
        public BodySpecItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BodySpecItemViewHolder(LayoutInflater.from(BodySpecMainFragment.this.getActivity()).inflate(R.layout.ui_bodyspec_item, parent, false));
        }

        private void HighlightItem(BodySpecItemViewHolder holder, int pos){
            holder.itemView.startAnimation(AnimationUtils.loadAnimation(BodySpecMainFragment.this.getContext(), R.anim.scaleup_bodyspec_item));
            // Elevation 2 lifts the focused card above its neighbours; the unfocus branch resets
            // it to 0.
            holder.itemView.setElevation(2f);
            // Hides the overlay image so the focused thumbnail is shown uncovered; losing focus
            // makes it visible again.
            holder.modal.setVisibility(View.GONE);

            if(mTitle != null)
                mTitle.setText(holder.title);

            if(mContent != null)
                mContent.setText(holder.content);

            if(mDescription != null)
                mDescription.setText(holder.description);

            if(mList != null)
                mList.setText(holder.list);
        }

        @Override
        public void onBindViewHolder(final BodySpecItemViewHolder holder, final int position)
        {
            // getItemCount reports 0 in this same case, so no rows should be bound while the data
            // is missing.
            if ((this.bodySpecData == null) || (this.bodySpecData.getBodySpecDatas() == null)) {
                return;
            }

            final BodySpecDataModel bodySpecDataModel = this.bodySpecData.getBodySpecDatas().get(position);
            String imageUrl = bodySpecDataModel.getThumbnailUrl();

            // The listener is attached only on a holder's first bind, so a recycled holder keeps
            // its first listener and that bind's captured position. Highlighting still uses the
            // right texts because HighlightItem reads the holder fields, which are refreshed
            // further down on every bind, and it ignores pos.
            if(holder.itemView.getOnFocusChangeListener() == null){
                holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {

                        initialClick = true;
                        if (hasFocus)
                        {
                            HighlightItem(holder, position);
                        } else{
                            // Undoes HighlightItem: shrinks the item, drops its elevation to 0
                            // and shows the overlay again.
                            holder.itemView.startAnimation(AnimationUtils.loadAnimation(v.getContext(), R.anim.scaledown_bodyspec_item));
                            holder.itemView.setElevation(0f);
                            holder.modal.setVisibility(View.VISIBLE);
                        }

                    }
                });
            }

            // fit() resizes the image to the ImageView's measured size, so loading waits until the
            // view has been laid out.
            Picasso.with(BodySpecMainFragment.this.getActivity())
                    .load(imageUrl)
                    .fit()
                    .into(holder.thumbnailImageView);

            // These must be reassigned on every bind because holders are reused for other
            // positions and HighlightItem reads them later.
            holder.title = bodySpecDataModel.getTitle();
            holder.content = bodySpecDataModel.getContent();
            holder.description = bodySpecDataModel.getDescription();
            holder.list = bodySpecDataModel.getList();
            holder.titleTextView.setText(bodySpecDataModel.getTitle());

            // Replaced on every bind, so a click always opens the video of the entry bound last.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(BodySpecMainFragment.this.getActivity(), VideoActivity.class);
                    intent.putExtra("videoId", bodySpecDataModel.getYoutubeUrl());
                    BodySpecMainFragment.this.getActivity().startActivity(intent);
                }
            });


            // Focus the first item shortly after binding unless the user has already moved focus
            Handler handler = new Handler();
            // Every bind of position 0 posts its own task. After 500 ms the task focuses row 0
            // only if no focus change has happened yet. For example, on the first layout the task
            // calls requestFocus, which fires onFocusChange, sets initialClick and highlights row
            // 0. Later rebinds of row 0 then do nothing.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if ((!initialClick) && (position == 0))
                    {
                        holder.itemView.requestFocus();
                        holder.modal.setVisibility(View.GONE);
                    }

                }
            }, 500L);
        }

        @Override
        public int getItemCount()
        {
            // Item count is the size of the data list, or 0 when either the data or its list is
            // null.
            return (this.bodySpecData == null) || (this.bodySpecData.getBodySpecDatas() == null) ? 0 : this.bodySpecData.getBodySpecDatas().size();
        }
    }
}
