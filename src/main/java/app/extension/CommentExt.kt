@file:JvmName("CommentExt")

package app.extension

import app.allfuture.comment.model.Comment

/**
 * The analytics name of the H5 detail page a comment belongs to, from its socialType (the names the
 * article page reports its own clicks under); null for a type without such a page.
 */
fun getH5PageName(comment: Comment): String? = when (comment.socialType) {
    "expert" -> "expertdetail"
    "circle" -> "circledetail"
    "guess" -> "guessdetailpage"
    else -> null
}
