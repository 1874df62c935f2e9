/*
 * Publishes a circle post that carries images. Each picked image is compressed and uploaded in
 * turn, and the returned URLs are gathered into ImageInfo entries. A CommentDraft built from those
 * entries is sent through the view model's repository. The result is handled on the main thread: a
 * success is posted to circlePosted and fires an EventBus Counter event, and a failure fills
 * errorMessage and shows a toast. launchPostCircleWithImages runs the whole sequence inside
 * viewModelScope on Dispatchers.IO.
 */
package app.comment

import androidx.lifecycle.MutableLiveData
import app.allfuture.network.api.Result
import app.api.ImageUploader
import org.greenrobot.eventbus.EventBus
import app.allfuture.common.paging.ImageInfo
import androidx.lifecycle.viewModelScope
import app.util6.CommonUtils.compressImage
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import app.model.Counter
import imagepicker.model.ImageItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

/**
 * The suppression covers the cast of circlePosted to MutableLiveData<Any?>, which lets the success
 * data be posted whatever type circlePosted is declared with.
 */
@Suppress("UNCHECKED_CAST")
suspend fun CommentViewModel.postCircleWithImagesSuspend(
    imagelist: List<ImageItem>,
    channelId: Long,
    text: String,
    title: String,
    entrance: String?,
    tags: List<*>?
) {
    val nums = imagelist.size
    // Images are handled one at a time in list order, so the ImageInfo order matches the
    // selection; an empty list still publishes the post with no images.
    val list = ArrayList<ImageInfo>(nums)
    for (i in 0 until nums) {
        val bean = imagelist[i]
        // yield checks for cancellation before each compress and upload, so a cancelled scope
        // stops before the remaining images are processed.
        yield()
        val cc = compressImage(bean.absolutePath)
        val imageInfo = ImageInfo()
        imageInfo.height = cc.length
        imageInfo.width = cc.offset
        val url = ImageUploader.uploadImage(cc.bytes)
        imageInfo.url = (url)
        list.add(imageInfo)
    }
    val postCircleDraft = CommentDraft(
        channelId,
        title,
        entrance,
        text,
        list, null,
        tags, 0
    )
    val commentPayload = postCircleDraft.toPublishRequest()

    val result = repository.apiRequest(PostCircleContinuation(commentPayload))
    // Switching to Main keeps LiveData updates, the EventBus post and the toast on the UI thread.
    withContext(Dispatchers.Main) {
        val info = result
        if (info is Result.Success) {
            (circlePosted as MutableLiveData<Any?>).postValue(info.data)
            EventBus.getDefault().post(Counter())

        } else {
            val message = (info as Result.Error).exception.message
            errorMessage.postValue(message)
            this@postCircleWithImagesSuspend.showToast(message ?: "")
        }
    }
}

/**
 * The composer's post button for a circle post with images: uploads them and publishes the post in
 * the view model's scope, off the main thread; a failure is shown through CommentErrorHandler.
 */
fun launchPostCircleWithImages(viewModel: CommentViewModel, images: List<ImageItem>, socialId: Long, title: String?, entrance: String?, content: String?, channelTags: List<*>?) {
    viewModel.viewModelScope.launch(Dispatchers.IO + CommentErrorHandler(CoroutineExceptionHandler, viewModel)) {
        // Null content and title become empty strings, since the suspend function takes non-null
        // text and title.
        viewModel.postCircleWithImagesSuspend(images, socialId, content ?: "", title ?: "", entrance, channelTags)
    }
}
