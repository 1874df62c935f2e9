/*
 * Publishes a draft activity. It uploads a newly picked cover file, maps the editor document into
 * the draft's detail (uploading local images), and sends the draft through the repository. It then
 * reports on the main thread: resultCode 1 on success, or the error message on messageLiveData and
 * through showError. Document blocks are not changed here, so their local images are uploaded
 * again on every call.
 */
package app.activity.publish

import app.allfuture.comment.model.ActivityItem
import app.richeditor.model.CommentContent
import app.allfuture.common.paging.ImageInfo
import app.allfuture.network.api.Result
import app.richeditor.model.RichDocument
import app.util4.AppUtils2
import app.util6.CommonUtils
import imagepicker.model.ImageItem
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PostActivity(private val viewModel: PublishViewModel,
                   private val imageFile : ImageItem?,
                   private val draft: ActivityItem,
                   private val previewData: RichDocument?)
{
    /**
     * This is a suspend function whose compress and upload calls block, so launchIn starts it on
     * the IO dispatcher.
     */
    suspend fun postActivity()
    {
        //将sd卡中的图片压缩后，上传
        if (imageFile != null) {
            val compressHandle = CommonUtils.compressImage(imageFile.absolutePath)
            val coverImage = ImageInfo()
            coverImage.height = compressHandle.length
            coverImage.width = compressHandle.offset
            coverImage.url = AppUtils2.uploadImage(compressHandle.bytes)
            // The cover url is set on the draft before the draft is wrapped into the request
            // below.
            draft.coverUrl = coverImage.url
        }

        //parse data
        draft.detail = previewData?.list?.map {
            val content = CommentContent()
            content.duration = it.duration
            content.height = it.height
            content.width = it.width
            content.index = it.curIndex.toString()
            content.style = it.style
            content.text = it.source
            content.thumb = it.thumb
            content.type = when (it.type) {
                1 -> when (it.mediaType) {
                    0 -> "IMAGE"
                    else -> "VIDEO"
                }
                else -> "TEXT"
            }
            if (it.type == 1) {
                // Only local images are compressed and uploaded. Remote images and videos keep
                // their url, and text blocks get none.
                if (it.mediaType == 0 && !it.isRemote) {
                    val compressHandle = CommonUtils.compressImage(it.url)
                    content.height = compressHandle.length
                    content.width = compressHandle.offset
                    content.url = AppUtils2.uploadImage(compressHandle.bytes)
                } else {
                    content.url = it.url
                }
            }
            content
        }   //end list

        // The request is built from the draft only after coverUrl and detail are filled in.
        val result = viewModel.repo.apiRequest(PostActivityCoroutine(draft))
        withContext(Dispatchers.Main)
        {
            // setValue requires the main thread, which is why this runs in
            // withContext(Dispatchers.Main).
            if (result is Result.Success)
            {
                viewModel.resultCode.setValue(1)
            }
            else
            {
                // Any result that is not Success is treated as Result.Error by this cast.
                result as Result.Error
                viewModel.messageLiveData.setValue(result.exception.message)
                viewModel.showError(result.exception.message, null)
            }
        }
    }

    /** Runs postActivity in the view model's scope off the main thread; handler takes a failure. */
    fun launchIn(handler: CoroutineExceptionHandler) = viewModel.viewModelScope.launch(Dispatchers.IO + handler) { postActivity() }
}
