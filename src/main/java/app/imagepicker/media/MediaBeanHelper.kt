package app.imagepicker.media

import android.content.Intent
import app.media.picker.model.MediaBean

class MediaBeanHelper {

    companion object {
        /**
         * A null intent or a missing "MediaBean" extra gives null.
         */
        fun getMediaBean(intent: Intent?): MediaBean? {
            return intent?.let { it.getSerializableExtra("MediaBean") as MediaBean? }
        }
    }
}
