package app.comment

// Opens the image picker (0) or the video picker (1) of the given fragment
class DelayedAction(
    private val methodId: Int,
    private val outer: Any,
) : Runnable {

    /**
     * 0 opens the image picker and 1 opens the video picker. Any other id throws.
     */
    override fun run() {
        if (methodId != 0) {
            if (methodId != 1) {
                throw NullPointerException()
            }
            (outer as PostCommentFragment).requestPickVideo()
            return
        }
        val fragment = outer as PostCommentFragment
        val images = fragment.selectedImages
        val count = if (images == null) 0 else images.size
        // Asks only for the room left under 9. With 4 images selected, up to 5 more.
        fragment.requestPickImages(9 - count)
    }
}
