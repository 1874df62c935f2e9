/*
 * Screen that plays one VideoModel through a NormalVideoControlView driven by the shared
 * VideoPlayerController instance. initData clears the light status bar, wires the close button to
 * pop, and links the control view to the play view. lazyInit sets the player to foreground, gives
 * the model to the control view and attaches it to the controller. onStop reverses this. Back
 * presses go to the player first, and views are looked up through a lazily built cache that is
 * cleared when the view is destroyed.
 */
package app.remind.calendar;

import app.util6.CommonUtils;

import android.app.Activity;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.video.view.controlview.NormalVideoControlView;
import com.brimemex.future.marble.moudle.video.view.playview.VideoPlayView;

import app.player.core.VideoModel;
import app.player.core.VideoPlayerController;
import app.ui.share.BaseFragment;
import app.util.Logger;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class VideoFragment extends BaseFragment {
    public final VideoModel videoModel;
    /**
     * Maps view ids to found views; built on first lookup and cleared in onDestroyView.
     */
    public SparseArray viewCache;
    /**
     * One shared factory; the static create and newInstance below both delegate to it.
     */
    public static final VideoFragmentFactory Companion = new VideoFragmentFactory((DefaultConstructorMarker) null);

    public static final class VideoFragmentFactory {

        public VideoFragmentFactory(DefaultConstructorMarker defaultConstructorMarker) {
        }

        public final VideoFragment create(VideoModel videoModel) {
            // Rejects a null model before the fragment is built.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videoModel, "videoModel");
            return new VideoFragment(videoModel);
        }

        /** The name some callers use for create. */
        public final VideoFragment newInstance(VideoModel videoModel) {
            return create(videoModel);
        }
    }

    /** For Kotlin callers, which reach the factory through the class (VideoFragment.create(model)). */
    public static VideoFragment create(VideoModel videoModel) {
        return Companion.create(videoModel);
    }

    /**
     * Goes straight to Companion.create, so it behaves like create.
     */
    public static VideoFragment newInstance(VideoModel videoModel) {
        return Companion.create(videoModel);
    }

    @Override

    public int getLayoutId() {
        return R.layout.fragment_future_game_video;
    }

    /**
     * Stores the model that lazyInit later gives to the control view; a null model is rejected.
     */
    public VideoFragment(VideoModel videoModel) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videoModel, "videoModel");
        this.videoModel = videoModel;
    }

    @Override
    public void initData(View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        Activity _mActivity = this._mActivity;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(_mActivity, "_mActivity");
        // Paired with CommonUtils.setLightStatusBar on the same window in onStop.
        CommonUtils.clearLightStatusBar(_mActivity.getWindow());
        ((ImageView) _$_findCachedViewById(R.id.img_close)).setOnClickListener(new View.OnClickListener() {
            @Override

            public final void onClick(View it) {
                // Closing removes this fragment with pop.
                VideoFragment.this.pop();
            }
        });
        NormalVideoControlView normalVideoControlView = (NormalVideoControlView) _$_findCachedViewById(R.id.videoControlView);
        // The control view is handed the play view from this layout, so it has a surface to drive.
        normalVideoControlView.playView = (VideoPlayView) _$_findCachedViewById(R.id.videoPlayView);
    }

    @Override
    public void lazyInit() {
        Logger.debug("dev_test", "VideoFragment lazyInit called");
        // The player is marked as not in background before the control view is attached and
        // resumed.
        VideoPlayerController.getInstance().setBackground(false);
        ((NormalVideoControlView) _$_findCachedViewById(R.id.videoControlView)).setVideoModel(this.videoModel);
        VideoPlayerController.getInstance().attachAndResume((NormalVideoControlView) _$_findCachedViewById(R.id.videoControlView));
    }

    @Override
    public boolean onBackPressedSupport() {
        // When the controller handles the back press, it stops here and the fragment stays.
        if (VideoPlayerController.getInstance().onBackPressed()) {
            return true;
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SparseArray sparseArray = this.viewCache;
        if (sparseArray != null) {
            // Clearing the cache keeps views from a destroyed hierarchy from being returned after
            // the view is re-created.
            sparseArray.clear();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Activity _mActivity = this._mActivity;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(_mActivity, "_mActivity");
        CommonUtils.setLightStatusBar(_mActivity.getWindow());
        // Leaving the screen calls goBack(false) on the controller and then marks it as in
        // background.
        VideoPlayerController.getInstance().goBack(false);
        VideoPlayerController.getInstance().setBackground(true);
    }

    /**
     * On a cache hit the stored view is returned. On a miss the id is searched under getView();
     * when there is no root view, null comes back and nothing is cached. Otherwise the result is
     * stored under the id, and a stored null is looked up again next time.
     */
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new SparseArray();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    /**
     * The framework re-creates fragments through a public no-argument constructor; this one falls
     * back to VideoModel.EMPTY.
     */
    public VideoFragment() {
        VideoModel videoModel = VideoModel.EMPTY;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(videoModel, "VideoModel.EMPTY()");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videoModel, "videoModel");
        this.videoModel = videoModel;
    }
}
