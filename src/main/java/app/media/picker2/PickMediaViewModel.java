package app.media.picker2;

import app.base.fragment.ScopedViewModel;
import app.media.picker.model.MediaBean;

import java.util.List;

import androidx.lifecycle.MutableLiveData;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * videoQuery is created with the view model and never reassigned.
 */
public final class PickMediaViewModel extends ScopedViewModel {
    public final VideoProjection videoQuery = new VideoProjection();
    /**
     * Set only when the video query returns at least one item.
     */
    public MutableLiveData<List<MediaBean>> mediaList = new MutableLiveData<>();
    /**
     * TRUE when videos were found, FALSE when none were.
     */
    public MutableLiveData<Boolean> loadingState = new MutableLiveData<>();

    /**
     * Queries the videos of the MediaStore off the main thread (VideoQueryCoroutine); the result
     * lands in mediaList and loadingState.
     */
    public void loadMedia() {
        BuildersKt.launch(this, Dispatchers.getIO(), CoroutineStart.DEFAULT, new VideoQueryCoroutine(this, null));
    }
}
