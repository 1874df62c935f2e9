package app.comment

import app.allfuture.comment.model.Comment
import app.allfuture.network.api.Result
import app.api.ImageUploader
import app.image.ImageInfo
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
    // Uploads run one at a time, so postInfoList keeps imagelist order; an empty imagelist sends
    // the comment with no images.
    for (i in 0 until nums) {
        val choicedImage = imagelist[i]
        // Lets cancellation take effect before each image is compressed and uploaded.
        yield()
        val cc = compressImage(choicedImage.absolutePath)
        val imageInfo = ImageInfo()
        imageInfo.height = cc.length
        imageInfo.width = cc.offset
        val url = ImageUploader.uploadImage(cc.byteArray)
        imageInfo.url = (url)
        postInfoList.add(imageInfo)
    }
    val addressName = address
    val payload = CommentPayload(
        parentId = circleId,
        content = text,
        circle = circleSheet,
        address = addressName,
        images = postInfoList
    )
    val addCommentRequest = payload.toRequest()

    val result = repository.apiRequest { postComment(addCommentRequest) }
    withContext(Dispatchers.Main) {
        val info = result
        // Any result that is not Success is handled as Result.Error.
        if (info is Result.Success) {
            // Pairs the server data with the circleSheet passed in, so observers get both.
            newComment.postValue(PostCommentResultData(circleSheet, info.data))
        } else {
            val message = (info as Result.Error).exception.message
            errorMessage.postValue(message)
            this@postCommentWithImagesSuspend.showError(message)
        }
    }
}
