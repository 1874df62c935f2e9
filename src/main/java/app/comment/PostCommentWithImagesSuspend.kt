/*
 * Posts a comment that carries images. Images are compressed and uploaded one after another, and
 * their URLs go into a CommentPayload together with the given Comment and its socialType. The
 * request is sent through the repository. On the main thread, a success posts the given Comment
 * and the returned data to newComment, while a failure fills errorMessage and shows a toast.
 */
package app.comment

import app.allfuture.comment.model.Comment
import app.allfuture.network.api.Result
import app.api.ImageUploader
import app.allfuture.common.paging.ImageInfo
import androidx.lifecycle.viewModelScope
import app.util6.CommonUtils.compressImage
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import imagepicker.model.ImageItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

suspend fun CommentViewModel.postCommentWithImagesSuspend(
    imagelist: List<ImageItem>,
    circleId: Long,
    text: String,
    circleSheet: Comment,
    address: String?
) {
    val nums = imagelist.size
    val postInfoList = ArrayList<ImageInfo>(nums)
    for (i in 0 until nums) {
        val choicedImage = imagelist[i]
        // yield checks for cancellation before each image, so a cancelled scope skips the
        // remaining compressions and uploads.
        yield()
        val cc = compressImage(choicedImage.absolutePath)
        val imageInfo = ImageInfo()
        imageInfo.height = cc.length
        imageInfo.width = cc.offset
        val url = ImageUploader.uploadImage(cc.bytes)
        imageInfo.url = (url)
        postInfoList.add(imageInfo)
    }
    val addressName = address
    // circleSheet is passed both as the source of socialType and as the comment itself.
    val payload = CommentPayload(
        circleId,
        circleSheet.socialType,
        circleSheet,
        text,
        postInfoList, null
    )
    val addCommentRequest = payload.toRequest()

    val result = repository.apiRequest { postComment(addCommentRequest) }
    withContext(Dispatchers.Main) {
        val info = result
        if (info is Result.Success) {
            // Pairing circleSheet with the returned data lets observers tell which comment
            // received the result.
            newComment.postValue(PostCommentResultData(circleSheet, info.data))
        } else {
            val message = (info as Result.Error).exception.message
            errorMessage.postValue(message)
            this@postCommentWithImagesSuspend.showToast(message ?: "")
        }
    }
}

/**
 * The composer's post button for a comment with images: uploads them and posts the comment in the
 * view model's scope, off the main thread; a failure is shown through CommentErrorHandler.
 */
fun launchPostCommentWithImages(viewModel: CommentViewModel, images: List<ImageItem>, socialId: Long, comment: Comment, content: String?) {
    // The IO dispatcher keeps compression and uploads off the main thread, and null content
    // becomes an empty string.
    viewModel.viewModelScope.launch(Dispatchers.IO + CommentErrorHandler(CoroutineExceptionHandler, viewModel)) {
        viewModel.postCommentWithImagesSuspend(images, socialId, content ?: "", comment, null)
    }
}
