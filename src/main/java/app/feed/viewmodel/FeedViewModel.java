/*
 * Feed page state on top of ScopedViewModel: a FeedRepository, a slot for a running coroutine Job,
 * and LiveData for the game detail, a source number and a ValueHolder-wrapped source value.
 */
package app.feed.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.base.fragment.ScopedViewModel;
import app.base.fragment.ValueHolder;
import app.feed.dto.GameDetail;
import app.feed.model.FeedRepository;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.coroutines.Job;

/**
 * 资讯页面ViewModel
 */
public final class FeedViewModel extends ScopedViewModel {

    /**
     * repo
     */
    public final FeedRepository feedRepository = new FeedRepository();

    /**
     * Stays null until code assigns the Job of a load coroutine.
     */
    public Job loadJob;

    /**
     * 游戏信息
     */
    public final MutableLiveData<GameDetail> infoData = new MutableLiveData<>();

    public final MutableLiveData<Integer> sourceData = new MutableLiveData<>();

    public final MutableLiveData<ValueHolder<Integer>> sourceIdsData = new MutableLiveData<>();

    public static final class FeedViewModelCompanion {
        public FeedViewModelCompanion(DefaultConstructorMarker marker) {
        }
    }
    
    /**
     * The constructor ignores its marker argument, so null is passed to build the single companion
     * instance.
     */
    public static final FeedViewModel.FeedViewModelCompanion Companion = new FeedViewModel.FeedViewModelCompanion((DefaultConstructorMarker) null);
}
