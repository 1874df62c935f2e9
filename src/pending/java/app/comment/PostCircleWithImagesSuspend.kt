package app.comment

import androidx.lifecycle.MutableLiveData
import app.allfuture.network.api.Result
import app.api.ImageUploader
import app.eventbus.EventBusHelper
import app.image.ImageInfo
import app.model.Counter
import imagepicker.model.ImageItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

/**
 * Needed for the cast of circlePosted to MutableLiveData<Any?> below.
 */
@Suppress("UNCHECKED_CAST")
suspend fun CommentViewModel.postCircleWithImagesSuspend(
    imagelist: List<ImageItem>,
    channelId: Long,
    text: String,
    title: String,
    address: String?,
    tags: List<String>
) {
    val nums = imagelist.size
    val list = ArrayList<ImageInfo>(nums)
    // Images are uploaded one at a time, so list keeps imagelist order; an empty imagelist posts
    // with no images.
    for (i in 0 until nums) {
        val bean = imagelist[i]
        // Lets cancellation take effect before each image is compressed and uploaded.
        yield()
        val cc = compressImage(bean.absolutePath)
        val imageInfo = ImageInfo()
        imageInfo.height = cc.length
        imageInfo.width = cc.offset
        val url = ImageUploader.uploadImage(cc.byteArray)
        imageInfo.url = (url)
        list.add(imageInfo)
    }
    val postCircleDraft = CommentDraft(
        channelId = channelId,
        content = text,
        simpleComment = title,
        addressName = address,
        images = list,
        tags = tags
    )
    val commentPayload = postCircleDraft.toPublishRequest()

    val result = repository.apiRequest { postCircle(commentPayload) }
    withContext(Dispatchers.Main) {
        val info = result
        // Any result that is not Success is handled as Result.Error.
        if (info is Result.Success) {
            (circlePosted as MutableLiveData<Any?>).postValue(info.data)
            EventBusHelper.getDefault().post(Counter())

        } else {
            val message = (info as Result.Error).exception.message
            errorMessage.postValue(message)
            this@postCircleWithImagesSuspend.showError(message)
        }
    }
}
