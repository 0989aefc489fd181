/*
 * Lets the user pick gender, goal and level with three pairs of toggle buttons, then on submit
 * hides the selection panel and shows a horizontal list of challenges loaded page by page through
 * ChallengeListingApi. Each toggle pair's listener keeps exactly one button of the pair checked.
 * Submit reads the pairs into mGender, mGoalType and mLevel, which requestChallengeData sends with
 * each page request. Scrolling to the end asks for the next page, and isRefresh blocks overlapping
 * requests until the network callback hands the API's list to the adapter. Focusing a card fills
 * the description panel. Clicking a card starts a purchase, or, when the challenge is free or its
 * id is among the stored products, saves a new Challenge in Realm and moves the activity to its
 * challenge main screen.
 */
package co.kr.mivelia.gymdaytv.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import co.kr.mivelia.gymdaytv.R;
import co.kr.mivelia.gymdaytv.activity.AppMainActivity;
import co.kr.mivelia.gymdaytv.data.Challenge.ChallengeBasicData;
import co.kr.mivelia.gymdaytv.data.Challenge.ChallengeListItem;
import co.kr.mivelia.gymdaytv.data.Realm.RealmController;
import co.kr.mivelia.gymdaytv.data.Realm.model.Challenge;
import co.kr.mivelia.gymdaytv.data.Realm.model.Product;
import co.kr.mivelia.gymdaytv.data.Realm.model.User;
import co.kr.mivelia.gymdaytv.log.MLog;
import co.kr.mivelia.gymdaytv.model.PurchaseManager;
import co.kr.mivelia.gymdaytv.network.NetworkResponseData;
import co.kr.mivelia.gymdaytv.network.NetworkResponseInterface;
import co.kr.mivelia.gymdaytv.network.api.ChallengeListingApi;
import co.kr.mivelia.gymdaytv.util.UserDataPreferenceManager;

import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.util.ArrayList;

public class ChallengeSelectFragment extends Fragment {
    /**
     * Log tag used by the card click handler.
     */
    final String TAG = "ChallengeSelectFragment";

    /**
     * ITEM_ID and PAYLOAD go to PurchaseManager.purchase unchanged for every paid card; only the
     * challenge id and title differ between purchases.
     */
    static final String ITEM_ID = "challenge_multiple";
    static final String PAYLOAD = "GYMDAYTV";

    // Challenge Select Components
    private ViewGroup mChallengeSelectRoot;
    /**
     * Submit hides the select root and shows this result root. Nothing in this class switches them
     * back.
     */
    private ViewGroup mChallengeSelectResultRoot;
    private ToggleButton maleToggleButton;
    private ToggleButton femaleToggleButton;
    private ToggleButton purposeDiet;
    private ToggleButton purposeMuscle;
    private ToggleButton levelEasy;
    private ToggleButton levelMedium;

    // Description
    private TextView mDescriptionTitleView;
    private TextView mDescriptionContentView;
    private ImageView mDescriptionImage;

    // ChallengeListing data List
    private ChallengeListAdapter mChallengeListAdapter;
    private RecyclerView mRecyclerView;
    private ChallengeListingApi mChallengeListingApi;
    private LinearLayoutManager mLayoutManager;
    /**
     * Set when an end-of-list scroll starts a load, and cleared in the network callback on success
     * or error. While it is true, further scroll events request nothing. If the page check fails,
     * the flag stays set, so later scrolls also do nothing.
     */
    private boolean isRefresh = false;
    /**
     * These three are assigned only on submit. requestChallengeData dereferences them, so it must
     * not run before the first submit.
     */
    private GENDER mGender;
    private GOALTYPE mGoalType;
    private LEVEL mLevel;

    /**
     * Stays false until any card gains or loses focus. While it is false, binding position 0 pulls
     * focus onto the first card, so the first page arrives with a focused item.
     */
    private boolean initialClick = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_challenge_select, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Roots
        mChallengeSelectRoot = (ViewGroup)view.findViewById(R.id.challenge_select_root);
        mChallengeSelectResultRoot = (ViewGroup)view.findViewById(R.id.challenge_select_result_root);

        // Parsing Gender informations
        maleToggleButton = (ToggleButton) view.findViewById(R.id.challenge_select_gender_male);
        femaleToggleButton = (ToggleButton) view.findViewById(R.id.challenge_select_gender_female);
        maleToggleButton.setOnCheckedChangeListener(genderButtonChangedListener);
        femaleToggleButton.setOnCheckedChangeListener(genderButtonChangedListener);

        // Parsing Purpose informations
        purposeDiet = (ToggleButton) view.findViewById(R.id.challenge_select_purpose_diet);
        purposeMuscle = (ToggleButton) view.findViewById(R.id.challenge_select_purpose_muscle);
        purposeDiet.setOnCheckedChangeListener(purposeButtonChangedListener);
        purposeMuscle.setOnCheckedChangeListener(purposeButtonChangedListener);

        // Parsing Level informations
        levelEasy = (ToggleButton) view.findViewById(R.id.challenge_select_level_easy);
        levelMedium = (ToggleButton) view.findViewById(R.id.challenge_select_level_medium);
        levelEasy.setOnCheckedChangeListener(levelButtonChangedListener);
        levelMedium.setOnCheckedChangeListener(levelButtonChangedListener);

        // Parsing Description informations
        mDescriptionTitleView = (TextView) view.findViewById(R.id.challenge_select_result_description_title);
        mDescriptionContentView = (TextView) view.findViewById(R.id.challenge_select_result_description_content);
        mDescriptionImage = (ImageView) view.findViewById(R.id.challenge_select_result_description_image);

        // Submit button
        view.findViewById(R.id.challenge_select_submit_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChallengeSelectRoot.setVisibility(View.GONE);
                mChallengeSelectResultRoot.setVisibility(View.VISIBLE);
                // Each pair always has exactly one button checked, so "not checked" means the
                // other option. For example, with female checked the gender code sent is "F", and
                // with medium checked the level code is "M".
                mGender = (maleToggleButton.isChecked() ? GENDER.MALE : GENDER.FEMALE);
                mGoalType = (purposeDiet.isChecked() ? GOALTYPE.DIET : GOALTYPE.MUSCULAR_STRENGTH_UP);
                mLevel = (levelEasy.isChecked() ? LEVEL.EASY : LEVEL.MEDIUM);

                // The first request uses whatever page value the API currently holds.
                // requestChallengeData advances it afterwards.
                requestChallengeData();
            }
        });

        // Challenge list
        mRecyclerView = (RecyclerView) view.findViewById(R.id.challenge_select_result_recyclerview);
        // The manager is kept in a field because the scroll listener reads its child count and
        // first visible position.
        mRecyclerView.setLayoutManager(mLayoutManager = new LinearLayoutManager(getContext()));
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setAdapter(mChallengeListAdapter = new ChallengeListAdapter());
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Example: 5 children are visible, the first visible position is 8, and the total
                // is 13. Since 5 + 8 >= 13, the next page loads. With an empty list the first
                // visible position is -1, so 0 + -1 >= 0 fails and nothing loads before data
                // arrives.
                int visibleItemCount = mLayoutManager.getChildCount();
                int totalItemCount = mLayoutManager.getItemCount();
                int pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                // Load the next page once the end of the list is reached
                if (!isRefresh && visibleItemCount + pastVisiblesItems >= totalItemCount) {
                    isRefresh = true;

                    MLog.d(getClass().getSimpleName(), String.format("page Max : %s Current Page : %s",
                            mChallengeListingApi.getPageMax(), mChallengeListingApi.getPage()));
                    // The page number is advanced after every start, so loading continues while it
                    // has not passed the maximum. With pageMax 3, page 3 still loads, but page 4
                    // does not.
                    if (mChallengeListingApi != null
                            && mChallengeListingApi.getPageMax() >= mChallengeListingApi.getPage()) {
                        requestChallengeData();
                    }
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // Create ApiManager
        mChallengeListingApi = new ChallengeListingApi(getActivity());
        mChallengeListingApi.setNetworkResponseInterface(new NetworkResponseInterface() {
            @Override
            public void getNetworkData(String apiName, String resultData, int resultCode) {
                // On success the adapter takes the list the API holds as its own list, by
                // reference, and the whole list is rebound. Stable ids keep focus on the same
                // card.
                if (resultCode == NetworkResponseData.SUCCESS_CODE) {
                    mChallengeListAdapter.setChallengeListItems(mChallengeListingApi.getChallengeListItems());
                    mChallengeListAdapter.notifyDataSetChanged();
                } else {
                    MLog.e(getClass().getSimpleName(), mChallengeListingApi.getClass().getSimpleName()
                            + " Is ERROR OCCURED !!");
                }
                // Cleared on both paths so the next end-of-list scroll can try again.
                isRefresh = false;
            }
        });

        // Gives the selection panel a focused control as soon as the view appears.
        femaleToggleButton.requestFocus();
    }

    // A page still loading when the view goes is stopped, so its callback no longer reaches it.
    @Override
    public void onDestroyView() {
        mChallengeListingApi.stop();
        super.onDestroyView();
    }



    /**
     * The API null check covers only the API. The three choices must already be set by submit. The
     * page number is advanced right after start, before any response arrives.
     */
    private void requestChallengeData() {
        if (mChallengeListingApi != null) {
            mChallengeListingApi.start(mGender.getStrData(), mGoalType.getStrData(), mLevel.getStrData());
            mChallengeListingApi.setPage(mChallengeListingApi.getPage() + 1);
        }
    }

    /**
     * Each enum maps a UI choice to the one-letter code that requestChallengeData passes to the
     * API.
     */
    private enum GENDER {
        FEMALE("F"), MALE("M"), COMMON("A");
        private String strData;
        GENDER(String data) {this.strData = data;}
        public String getStrData() {return strData;}
    }

    private enum GOALTYPE {
        DIET("D"), MUSCULAR_STRENGTH_UP("M");
        private String strData;
        GOALTYPE(String data) {this.strData = data;}
        public String getStrData() {return strData;}
    }

    private enum LOCATION {
        BODYWEIGHT("B"), FREEWEIGHT("F");
        private String strData;
        LOCATION(String data) {this.strData = data;}
        public String getStrData() {return strData;}
    }

    private enum LEVEL {
        EASY("E"), MEDIUM("M");
        private String strData;
        LEVEL(String data) {this.strData = data;}
        public String getStrData() {return strData;}
    }

    // Make Listener for Result
    private final CompoundButton.OnCheckedChangeListener genderButtonChangedListener
            = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                if (buttonView.getId() == maleToggleButton.getId()) {
                    femaleToggleButton.setChecked(false);
                } else if (buttonView.getId() == femaleToggleButton.getId()) {
                    maleToggleButton.setChecked(false);
                }
            } else {
                if (buttonView.getId() == maleToggleButton.getId()) {
                    femaleToggleButton.setChecked(true);
                } else if (buttonView.getId() == femaleToggleButton.getId()) {
                    maleToggleButton.setChecked(true);
                }
            }

        }
    };

    /**
     * Same exclusive-pair rule as the gender listener, applied to the diet and muscle buttons.
     */
    private final CompoundButton.OnCheckedChangeListener purposeButtonChangedListener
            = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                if (buttonView.getId() == purposeDiet.getId()) {
                    purposeMuscle.setChecked(false);
                } else if (buttonView.getId() == purposeMuscle.getId()) {
                    purposeDiet.setChecked(false);
                }
            } else {
                if (buttonView.getId() == purposeDiet.getId()) {
                    purposeMuscle.setChecked(true);
                } else if (buttonView.getId() == purposeMuscle.getId()) {
                    purposeDiet.setChecked(true);
                }
            }

        }
    };

    /**
     * Same exclusive-pair rule, applied to the easy and medium level buttons.
     */
    private final CompoundButton.OnCheckedChangeListener levelButtonChangedListener
            = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                if (buttonView.getId() == levelEasy.getId()) {
                    levelMedium.setChecked(false);
                } else if (buttonView.getId() == levelMedium.getId()) {
                    levelEasy.setChecked(false);
                }
            } else {
                if (buttonView.getId() == levelEasy.getId()) {
                    levelMedium.setChecked(true);
                } else if (buttonView.getId() == levelMedium.getId()) {
                    levelEasy.setChecked(true);
                }
            }
        }
    };

    /**
     * Binds challenge cards. It reports each challenge id as its stable item id and drives the
     * description panel from card focus.
     */
    private class ChallengeListAdapter extends RecyclerView.Adapter<ChallengeListAdapter.ChallengeListViewHolder> {

        /**
         * Starts empty so the list is valid before the first response. setChallengeListItems
         * replaces this reference.
         */
        private ArrayList<ChallengeListItem> mChallengeListItems = new ArrayList<>();

        // Stable ids let the focused card keep its focus when the next page rebinds the list.
        ChallengeListAdapter() {
            setHasStableIds(true);
        }

        @Override
        public ChallengeListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ChallengeListViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ui_challenge_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ChallengeListViewHolder holder, int position) {
            final ChallengeListItem challengeListItem = mChallengeListItems.get(position);
            // The focus listener is attached once per recycled item view. It reads the holder's
            // id, title and description fields, which are rewritten on every bind, so it always
            // describes the item the holder currently shows.
            if (holder.itemView.getOnFocusChangeListener() == null) {
                holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // Any focus change, gain or loss, sets this, so later binds of position 0
                        // stop pulling focus back.
                        initialClick = true;
                        if (hasFocus) {
                            holder.itemView.startAnimation(AnimationUtils.loadAnimation(
                                    v.getContext(), R.anim.scaleup_bodyspec_item));
                            holder.itemView.setElevation(2.0f);
                            mDescriptionTitleView.setText(holder.title);
                            mDescriptionContentView.setText(holder.description);
                            // The drawable is looked up by name. Item id 12 gives "banner_12".
                            // getIdentifier returns 0 when no such drawable exists, and the
                            // fallback then uses banner_single.
                            String imageName = "banner_" + holder.id;
                            int drawableResourceId = getResources().getIdentifier(imageName, "drawable", getActivity().getApplicationContext().getPackageName());
                            if (drawableResourceId == 0) {
                                drawableResourceId = R.drawable.banner_single;
                            }
                            mDescriptionImage.setImageResource(drawableResourceId);

                            // The overlay is hidden on the focused card and shown again when focus
                            // leaves.
                            holder.mModal.setVisibility(View.GONE);
                        } else {
                            holder.itemView.startAnimation(AnimationUtils.loadAnimation(
                                    v.getContext(), R.anim.scaledown_bodyspec_item));
                            holder.itemView.setElevation(0.0f);
                            holder.mModal.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }

            // These are written on every bind, because the once-attached focus listener reads them
            // from the holder rather than from a captured item.
            holder.id = challengeListItem.getId();
            holder.title = challengeListItem.getTitle();
            holder.description = challengeListItem.getSubTitle();

            // Replaced on every bind so the click acts on this bind's item.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int iid = challengeListItem.getId();
                    boolean shouldIBuyIt = true;

                    // A card is free if its id is in the free list. Otherwise it counts as owned
                    // when any stored product has the same id. Only when neither holds is a
                    // purchase started.
                    if (ChallengeBasicData.getFreeChallengeIds().contains(iid)) {
                        MLog.e(TAG, "It is Free Item");
                        shouldIBuyIt = false;
                    } else {
                        for (Product p : RealmController.getInstance().getProducts()) {
                            if (p.getId() == iid) {
                                shouldIBuyIt = false;
                                break;
                            }
                        }
                        MLog.e(TAG, "It is not Free Item");
                    }

                    if (shouldIBuyIt) {
                        MLog.e(TAG, "I BUY IT : " + iid);
                    } else {
                        MLog.e(TAG, "I ALREADY BOUGHT IT : " + iid);
                    }

                    if (shouldIBuyIt) {
                        // Only the purchase request is made here. Registration of the challenge is
                        // not done on this path.
                        PurchaseManager.GetInstance().purchase(
                                ChallengeSelectFragment.ITEM_ID,
                                ChallengeSelectFragment.PAYLOAD,
                                challengeListItem.getId(),
                                challengeListItem.getTitle());
                    } else {
                        // Regist with Realm
                        registChallenge(challengeListItem);
                    }
                }
            });

            // fit() scales the image to the thumbnail view's size; the image loads asynchronously.
            Picasso.with(getContext()).load(challengeListItem.getThumbnail()).fit().into(holder.mThumbnailView);
            holder.mTitleView.setText(challengeListItem.getTitle());

            // Only the first bind of position 0 before any focus change moves focus here. The
            // overlay is also hidden directly, not left to the focus listener.
            if (!initialClick && position == 0) {
                holder.itemView.requestFocus();
                holder.mModal.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return mChallengeListItems.size();
        }

        @Override
        public long getItemId(int position) {
            // The challenge id serves as the stable id, so two entries with the same id in one
            // list would share an id.
            return mChallengeListItems.get(position).getId();
        }

        /**
         * This and addChallengeListItem change whichever list is current. After
         * setChallengeListItems that is the very list that was passed in.
         */
        public void clearListItems() {
            mChallengeListItems.clear();
        }

        public void setChallengeListItems(ArrayList<ChallengeListItem> challengeListItems) {
            this.mChallengeListItems = challengeListItems;
        }

        public void addChallengeListItem(ChallengeListItem challengeListItem) {
            this.mChallengeListItems.add(challengeListItem);
        }

        public class ChallengeListViewHolder extends RecyclerView.ViewHolder {
            /**
             * Copies of the bound item's fields, read later by the focus listener.
             */
            private int id;
            private String title;
            private String description;

            private ImageView mModal;
            private ImageView mThumbnailView;
            private TextView mTitleView;

            public ChallengeListViewHolder(View itemView) {
                super(itemView);
                // Overlay image that is shown on unfocused cards and hidden on the focused one.
                mModal = (ImageView) itemView.findViewById(R.id.ui_challenge_modal_front);
                mThumbnailView = (ImageView) itemView.findViewById(R.id.ui_challenge_list_thumbnail);
                mTitleView = (TextView) itemView.findViewById(R.id.ui_challenge_list_title);
            }

        }
    }

    /**
     * Looks up the current user by the stored user name. In one Realm transaction it creates a
     * Challenge at day 1 with every body-part counter at zero and sets it as the user's challenge
     * data. It then commits, closes the Realm, and navigates if the host activity allows it.
     */
    void registChallenge(ChallengeListItem item) {
        String userName = UserDataPreferenceManager.getInstance().getCurrentUserName();
        User user = RealmController.getInstance().getUser(userName);

        Realm realm = RealmController.getInstance().getRealm();
        realm.beginTransaction();
        Challenge challenge = realm.createObject(Challenge.class);
        challenge.setChallengeId(item.getId());
        challenge.setChallengeName(item.getTitle());
        challenge.setChallengeDay(1);

        challenge.setAllBodyCount(0);
        challenge.setChestCount(0);
        challenge.setBackCount(0);
        challenge.setSholderCount(0);
        challenge.setArmCount(0);
        challenge.setAbdominalCount(0);
        challenge.setLowerBodyCount(0);

        // Linking the challenge to the user has to happen before commit so both changes are saved
        // together.
        user.setChallengeData(challenge);
        realm.commitTransaction();
        // The Realm is closed only after commit. The created challenge is not touched again after
        // this point.
        RealmController.getInstance().closeRealm();

        // Navigation happens only when the host is AppMainActivity. Under any other host the
        // challenge is still saved, but the screen stays here.
        if (getActivity() instanceof AppMainActivity) {
            AppMainActivity mainActivity = (AppMainActivity) getActivity();
            mainActivity.goChallengeMainFragment();
        }
    }
}
