/*
 * Runs comment and circle requests in viewModelScope by handing a request object to
 * repository.apiRequest, then branches on whether the Result is Result.Success. Successful data or
 * ids go into the matching LiveData field, and some paths also show a toast or post a Counter on
 * the default EventBus. Failures go to errorMessage, or to loadError for getComments, except in
 * getCommentComments, which drops them. LiveData values are assigned inside the launched coroutine
 * after the request returns.
 */
package app.comment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.allfuture.comment.model.CommentListResponse
import app.allfuture.comment.model.CommentPage
import app.allfuture.comment.model.CommentRequest
import app.allfuture.comment.model.Comment
import app.allfuture.comment.model.ReplyCommentRequest
import app.allfuture.comment.model.SocialPost
import app.allfuture.comment.model.SocialPublishRequest
import app.allfuture.network.api.Result
import app.model.Counter
import app.util.ResourceUtils
import app.util4.show
import app.util4.toast
import com.gartanex.future.marble.R
import kotlinx.coroutines.launch

class CommentViewModel: ViewModel() {
    /**
     * Every method passes its request object to apiRequest and treats any result other than
     * Result.Success as a failure.
     */
    val repository = CommentScreen()

    val errorMessage = MutableLiveData<String?>()
    val deletedCircleId = MutableLiveData<Long>()
    val deletedCommentId = MutableLiveData<Long>()
    val newComment = MutableLiveData<PostCommentResultData?>()
    val circlePosted = MutableLiveData<SocialPost>()
    val comments = MutableLiveData<CommentListResponse?>()
    val loadError = MutableLiveData<String?>()
    val commentComments = MutableLiveData<CommentPage?>()

    fun deleteCircle(circleId: Long) {
        viewModelScope.launch {
            val result = repository.apiRequest(DeleteCircleContinuation(circleId))
            if (result is Result.Success) {
                // The Counter is posted with count 2 and lastUpdated set to the deleted id, before
                // deletedCircleId changes, so EventBus subscribers receive it before LiveData
                // observers do.
                org.greenrobot.eventbus.EventBus.getDefault().post(Counter().apply {
                    count = 2
                    lastUpdated = circleId
                })
                deletedCircleId.value = circleId
                ResourceUtils.getString(R.string.deleted_success).show()
            } else {
                // A non-Success result is cast to Result.Error, and its toString(), not the
                // exception message, becomes errorMessage.
                errorMessage.value = (result as Result.Error).toString()
                ResourceUtils.getString(R.string.deleted_failure).show()
            }
        }
    }

    fun postCircle(request: SocialPublishRequest) {
        viewModelScope.launch {
            val result = repository.apiRequest(PostCircleContinuation(request))
            if (result is Result.Success) {
                circlePosted.value = result.data
                // A default Counter is posted only after circlePosted already holds the new post.
                org.greenrobot.eventbus.EventBus.getDefault().post(Counter())
            } else {
                val message = (result as Result.Error).exception.message
                errorMessage.value = message
                // A null exception message still sets errorMessage to null, but no toast is shown.
                message?.let { showToast(it) }
            }
        }
    }

    fun postComment(request: CommentPayload) {
        viewModelScope.launch {
            val result = repository.apiRequest(PostCommentContinuation(request.toRequest()))
            if (result is Result.Success) {
                // The returned data is cast to Comment and paired with the payload's target, so
                // observers of newComment get both together.
                newComment.value = PostCommentResultData(request.target, result.data as Comment)
            } else {
                val message = (result as Result.Error).exception.message
                errorMessage.value = message
                message?.let { showToast(it) }
            }
        }
    }

    // Illegal-content errors are shown from the string resource; otherwise the given text or the message itself.
    fun showToast(message: String, default: String? = null) {
        // The match is against the localized string text. A message equal to the content_illegal
        // string shows that resource; any other message shows default when it is non-null, and
        // otherwise the message itself.
        if (message == ResourceUtils.getString(R.string.content_illegal)) toast(R.string.content_illegal)
        else default?.show() ?: message.show()
    }

    fun deleteComment(commentId: Long) {
        viewModelScope.launch {
            val result = repository.apiRequest(DeleteCommentContinuation(commentId))
            if (result is Result.Success) {
                deletedCommentId.value = commentId
                ResourceUtils.getString(R.string.comment_deleted).show()
            } else {
                // Unlike deleteCircle, a failed comment delete sets errorMessage but shows no
                // toast.
                errorMessage.value = (result as Result.Error).toString()
            }
        }
    }

    fun getCommentComments(request: ReplyCommentRequest) {
        viewModelScope.launch {
            val result = repository.apiRequest(RequestCommentCommentsContinuation(request))
            if (result is Result.Success) {
                // A failure here is ignored, so commentComments keeps its previous value and no
                // error is published.
                commentComments.value = result.data
            }
        }
    }

    fun getComments(request: CommentRequest) {
        viewModelScope.launch {
            val result = repository.apiRequest(RequestCommentsContinuation(request))
            if (result is Result.Success) {
                comments.value = result.data
            } else {
                // Load failures use loadError, so observers of errorMessage do not see them.
                loadError.value = result.toString()
            }
        }
    }
}
