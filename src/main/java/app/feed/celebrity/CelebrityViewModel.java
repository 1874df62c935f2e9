/*
 * Holds LiveData for celebrity screens and runs their requests: followed figures, paged region
 * lists, keyword search and follow actions. Each request goes through the repository's subscribe
 * or the follow presenter, with a callback that posts the outcome to one LiveData. Region lists
 * and search share regionPage and regionError, so an observer cannot tell which request produced a
 * page; the error value is the region name or keyword, not the message. Follow results post the
 * position passed in.
 */
package app.feed.celebrity;

import androidx.lifecycle.ViewModel;

import app.allfuture.common.paging.PageData;
import app.api.FigureSearchApi;
import app.api.FigureListApi;
import app.feed.follow.model.RecommendItem;
import app.net.request.BaseDialogFragment;
import app.node.FollowPresenter;
import app.user.bean.AttentionRelation;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.lifecycle.MutableLiveData;

public final class CelebrityViewModel extends ViewModel {

  public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

  public final MutableLiveData<List<RecommendItem>> celebrities = new MutableLiveData<List<RecommendItem>>();

  /**
   * Values set here: 3 when a followed-figures load starts, 2 on success, 0 on failure.
   */
  public final MutableLiveData<Integer> loadState = new MutableLiveData<Integer>();

  public MutableLiveData<PageData<RecommendItem>> regionPage = new MutableLiveData<PageData<RecommendItem>>();

  public MutableLiveData<String> regionError = new MutableLiveData<String>();

  public MutableLiveData<Integer> followSucceeded = new MutableLiveData<Integer>();

  public MutableLiveData<Integer> followFailed = new MutableLiveData<Integer>();

  /**
   * The repository and the follow presenter are created once for each view model instance.
   */
  public final CelebrityRepository repository = new CelebrityRepository();

  public final FollowPresenter relationManager = new FollowPresenter();

  public final void loadCelebrities() {
    // Set before subscribing, so observers see the loading value before any result.
    loadState.setValue(3);

    CelebrityRepository repository = this.repository;

    repository.subscribe(repository.mRepositoryManager.obtainService(FigureSearchApi.class).getFollowedFigures(), new BaseDialogFragment.Callback() {
      @Override
      public void onSuccess(Object data) {
        List<RecommendItem> list = (List<RecommendItem>) data;
        // State is set before the list, so loadState observers see 2 before celebrities changes.
        loadState.setValue(2);
        celebrities.setValue(list);
      }

      @Override
      public void onError(String errorMessage) {
        // On failure celebrities keeps its previous value; only the state changes.
        loadState.setValue(0);
      }
    });
  }

  public final void loadRegionPage(int page, int size, String regionName) {
    CelebrityRepository repository = this.repository;

    BaseDialogFragment.Callback callback = new BaseDialogFragment.Callback() {
      @Override
      public void onSuccess(Object data) {
        regionPage.setValue((PageData) data);
      }

      @Override
      public void onError(String errorMessage) {
        // Posts the region name rather than the error message, so observers learn which region
        // failed.
        regionError.setValue(regionName);
      }
    };

    repository.subscribe(repository.mRepositoryManager.obtainService(FigureListApi.class).getFigureList(page, size, regionName), callback);
  }

  /**
   * Searches celebrities whose names match keyword. Pages and failures arrive on regionPage and
   * regionError, as for a region list.
   */
  public final void fetchSearchRegionList(int page, int size, String keyword) {
    CelebrityRepository repository = this.repository;

    repository.subscribe(repository.mRepositoryManager.obtainService(FigureSearchApi.class).searchFigure(page, size, keyword), new BaseDialogFragment.Callback() {
      @Override
      public void onSuccess(Object data) {
        regionPage.setValue((PageData) data);
      }

      @Override
      public void onError(String errorMessage) {
        regionError.setValue(keyword);
      }
    });
  }

  /**
   * attentionType is fixed at 1; every other relation field comes from the caller. position is
   * only echoed back to followSucceeded or followFailed.
   */
  public final void followCelebrity(int relationType, long toId, long commonTagId, long moduleId, String module, final int position) {
    AttentionRelation relation = new AttentionRelation();
    relation.setToId(toId);
    relation.setAttentionType(1);
    relation.setRelationType(relationType);
    relation.setCommonTagId(commonTagId);
    relation.setModuleId(moduleId);
    relation.setModule(module);

    relationManager.submitFollow(relation, new BaseDialogFragment.Callback() {
      @Override
      public void onSuccess(Object data) {
        followSucceeded.setValue(position);
      }

      @Override
      public void onError(String errorMessage) {
        followFailed.setValue(position);
      }
    });

  }

  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {
    }
  }
}
