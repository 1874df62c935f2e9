package app.imagepicker.media

import android.content.Intent
import app.media.picker.model.MediaBean

class MediaBeanHelper {

    companion object {
        /**
         * A null intent gives null, but a missing "MediaBean" extra fails the non-null cast.
         */
        fun getMediaBean(intent: Intent?): MediaBean? {
            return intent?.let { it.getSerializableExtra("MediaBean") as MediaBean }
        }
    }
}
