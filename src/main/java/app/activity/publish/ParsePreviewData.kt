/*
 * Turns a draft activity and the editor's document into a ChannelActivity for preview and posts it
 * on stateLiveData on the main thread. parse first compresses and uploads a newly picked cover
 * file and stores its url on the draft. It then maps each document block to a CommentContent,
 * uploading local images and marking those blocks remote with their new url. Next it copies the
 * draft fields, builds a single cover media, and picks a channel code from the cover's shape and
 * the online flag. launchIn runs all of this on the IO dispatcher in the view model's scope.
 */
package app.activity.publish

import app.allfuture.comment.model.ActivityItem
import app.allfuture.comment.model.ChannelActivity
import app.richeditor.model.CommentContent
import app.allfuture.comment.model.CoverMedia
import app.allfuture.common.paging.ImageInfo
import app.richeditor.model.RichDocument
import app.tag.CommonTag
import app.util4.AppUtils2
import app.util6.CommonUtils
import imagepicker.model.ImageItem
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ParsePreviewData(private val viewModel: PublishViewModel,
                       private val imageFile : ImageItem?,
                       private val draft: ActivityItem,
                       private val previewData: RichDocument?,
                       private val relatedTags: List<CommonTag>,
                       private val coverImage : ImageInfo?)
{
    /**
     * The compress and upload calls run inline in this suspend function, so it is started off the
     * main thread through launchIn.
     */
    suspend fun parse()
    {
        var channelActivity: ChannelActivity
        //将sd卡中的图片压缩后，上传
        if (imageFile != null) {
            val compressHandle = CommonUtils.compressImage(imageFile.absolutePath)
            // This local coverImage shadows the constructor's coverImage. Only its url survives,
            // through draft.coverUrl.
            val coverImage = ImageInfo()
            coverImage.height = compressHandle.length
            coverImage.width = compressHandle.offset
            coverImage.url = AppUtils2.uploadImage(compressHandle.bytes)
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
            // Type 1 with mediaType 0 is IMAGE, and type 1 with any other mediaType is VIDEO.
            // Every other type is TEXT, so type 1 with mediaType 2 becomes VIDEO.
            content.type = when (it.type) {
                1 -> when (it.mediaType) {
                    0 -> "IMAGE"
                    else -> "VIDEO"
                }
                else -> "TEXT"
            }
            if (it.type == 1) {
                // Only local images are compressed and uploaded. Remote images and all videos keep
                // their url, and text blocks get no url.
                if (it.mediaType == 0 && !it.isRemote) {
                    val compressHandle = CommonUtils.compressImage(it.url)
                    content.height = compressHandle.length
                    content.width = compressHandle.offset
                    content.url = AppUtils2.uploadImage(compressHandle.bytes)
                    // Writes the upload back into the document block, so a later parse of the same
                    // document skips the upload.
                    it.isRemote = true
                    it.url = content.url
                } else {
                    content.url = it.url
                }
            }
            content
        }.orEmpty()
        channelActivity = ChannelActivity()
        channelActivity.activityTime = draft.time
        channelActivity.address = draft.address
        channelActivity.gps = draft.gps
        channelActivity.price = draft.price
        channelActivity.title = draft.title
        channelActivity.relatedCommonTag = relatedTags
        channelActivity.detail = draft.detail
        val coverMedia = CoverMedia()
        coverMedia.coverFlag = true
        val channelImageInfo = ImageInfo()
        channelImageInfo.url = draft.coverUrl
        // Dimensions come from the given cover first, and a picked file overrides them. With
        // neither, the values stay at ImageInfo's defaults.
        if (coverImage != null) {
            channelImageInfo.width = coverImage.width
            channelImageInfo.height = coverImage.height
        }
        if (imageFile != null) {
            channelImageInfo.width = imageFile.width
            channelImageInfo.height = imageFile.height
        }
        coverMedia.image = channelImageInfo
        channelActivity.coverMedias = listOf(coverMedia)
        // landscape covers go to parentChild, the others by online state
        channelActivity.channelCode = if (draft.isOnline)
            if(channelImageInfo.width > channelImageInfo.height)
                "parentChild"
            else
                "concert"
        else
            if(channelImageInfo.width > channelImageInfo.height)
                "parentChild"
            else
                "artExhibition"
        // LiveData.setValue must run on the main thread, hence the switch from IO.
        withContext(Dispatchers.Main)
        {
            viewModel.stateLiveData.setValue(channelActivity)
        }
    }

    /** Runs parse in the view model's scope off the main thread; handler takes a failure. */
    fun launchIn(handler: CoroutineExceptionHandler) = viewModel.viewModelScope.launch(Dispatchers.IO + handler) { parse() }
}
