/*
 * Holds node-page data and follow actions. Each load method sends one FigureListApi request
 * through the shared FollowPresenter and writes the result into its own LiveData. updateRelation
 * submits a follow or unfollow; on success it publishes the relation, posts a FollowRequestHolder
 * on EventBus and updates the global FollowStateManager flags. Results are delivered with
 * setValue, so the presenter's callbacks must run on the main thread.
 */
package app.node;

import com.gartanex.future.marble.R;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.allfuture.common.paging.ActivityPlace;
import app.allfuture.common.paging.PersonInfo;
import app.allfuture.common.paging.TagInfo;
import app.api.FigureListApi;
import app.net.request.BaseDialogFragment;
import app.user.FollowStateManager;
import app.user.bean.AttentionRelation;
import app.user.bean.FollowRequestHolder;

import app.util.ResourceUtils;
import app.util4.AppUtils2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

public final class NodeViewModel extends ViewModel {
    /**
     * One presenter serves every request of this view model.
     */
    public final FollowPresenter presenter = new FollowPresenter();
    public MutableLiveData<PersonInfo> artistData = new MutableLiveData<>();
    public MutableLiveData<ActivityPlace> venueData = new MutableLiveData<>();
    /**
     * Both receive the same AttentionRelation that was submitted, so observers can tell which
     * request succeeded or failed.
     */
    public MutableLiveData<AttentionRelation> followSuccessData;
    public MutableLiveData<AttentionRelation> followErrorData;
    public MutableLiveData<List<TagInfo>> relatedListData;
    public MutableLiveData<String> errorMessage;

    public NodeViewModel() {
        // These instances are created but never kept.
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        followSuccessData = new MutableLiveData<>();
        followErrorData = new MutableLiveData<>();
        relatedListData = new MutableLiveData<>();
        errorMessage = new MutableLiveData<>();
    }

    /**
     * Errors are ignored here, so artistData keeps its last value when the request fails.
     */
    public final void loadArtist(long id) {
        FollowPresenter followPresenter = this.presenter;
        BaseDialogFragment.Callback callback = new BaseDialogFragment.Callback() {
            @Override
            public void onError(String message) {
            }

            @Override
            public void onSuccess(Object response) {
                PersonInfo personInfo = (PersonInfo) response;
                NodeViewModel.this.artistData.setValue(personInfo);
            }
        };
        // onSuccess casts the response to PersonInfo, so getFigureInfo must yield that type.
        followPresenter.subscribe(((FigureListApi) followPresenter.mRepositoryManager.getService(FigureListApi.class)).getFigureInfo(id), callback);
    }

    public final void loadVenue(long id) {
        FollowPresenter followPresenter = this.presenter;
        BaseDialogFragment.Callback callback = new BaseDialogFragment.Callback() {
            @Override
            public void onError(String message) {
            }

            @Override
            public void onSuccess(Object response) {
                // The response must be an ActivityPlace for this cast to succeed.
                ActivityPlace activityPlace = (ActivityPlace) response;
                NodeViewModel.this.venueData.setValue(activityPlace);
            }
        };
        followPresenter.subscribe(((FigureListApi) followPresenter.mRepositoryManager.getService(FigureListApi.class)).getSiteInfo(id), callback);
    }

    /**
     * Unlike the other loads, a failure here forwards its message to errorMessage.
     */
    public final void loadRelatedList(long id) {
        FollowPresenter followPresenter = this.presenter;
        BaseDialogFragment.Callback callback = new BaseDialogFragment.Callback() {
            @Override
            public void onError(String message) {
                NodeViewModel.this.errorMessage.setValue(message);
            }

            @Override
            public void onSuccess(Object response) {
                List list = (List) response;
                NodeViewModel.this.relatedListData.setValue(list);
            }
        };
        followPresenter.subscribe(((FigureListApi) followPresenter.mRepositoryManager.getService(FigureListApi.class)).getOrganizationFigures(id), callback);
    }

    /**
     * Callers have usually flipped their local follow state already; success or failure is
     * reported only through the LiveData and flags below.
     */
    public final void updateRelation(final AttentionRelation attentionRelation) {
        Intrinsics.checkNotNullParameter(attentionRelation, "request");
        this.presenter.submitFollow(attentionRelation, new BaseDialogFragment.Callback() {
            @Override
            public void onSuccess(Object response) {
                Void result = (Void) response;
                NodeViewModel.this.followSuccessData.setValue(attentionRelation);
                // Every EventBus subscriber for FollowRequestHolder receives the submitted
                // relation.
                EventBus.getDefault().post(new FollowRequestHolder(attentionRelation));
                // Relation type 0 means unfollow, which shows the toast and sets both global flags
                // to false. Any other type, such as 1, sets both to true without a toast.
                if (attentionRelation.getRelationType() == 0) {
                    AppUtils2.showToast(ResourceUtils.getString(R.string.all_future_unfollow_success));
                    FollowStateManager followState = FollowStateManager.getInstance();
                    followState.tagFollowState.setValue(Boolean.FALSE);
                    followState.userFollowState.setValue(Boolean.FALSE);
                    return;
                }
                FollowStateManager followState = FollowStateManager.getInstance();
                followState.tagFollowState.setValue(Boolean.TRUE);
                followState.userFollowState.setValue(Boolean.TRUE);
            }

            @Override
            public void onError(String message) {
                // On failure only followErrorData is set; the global flags, the toast and the
                // EventBus post are skipped.
                NodeViewModel.this.followErrorData.setValue(attentionRelation);
            }
        });
    }
}
