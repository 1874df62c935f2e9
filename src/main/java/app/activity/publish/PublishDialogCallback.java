/*
 * Handles the answer to a dialog about a saved publish draft for an ActivityEditFragment.
 * Confirming copies the draft's activity, editor data, cover image and tags into the fragment,
 * then rebinds it. Cancel and dismiss both call refillFromDraft on the fragment instead.
 */
package app.activity.publish;

import app.allfuture.comment.model.PublishDraft;

import com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment;

import java.util.List;

public final class PublishDialogCallback implements CommonDialogFragment.CommonDialogListener {
    public final PublishDraft draft;
    public final ActivityEditFragment owner;

    @Override
    public void onConfirm() {
        this.owner.draft = this.draft.getActivityBean();
        this.owner.editorData = this.draft.getCacheEditorBean();
        this.owner.coverPhoto = this.draft.getSelectImage();
        List tags = this.draft.getTags();
        // Tags are appended to the existing channels, not swapped in; a null or empty tag list
        // leaves channels unchanged.
        if (tags != null && !tags.isEmpty()) {
            this.owner.channels.addAll(this.draft.getTags());
        }

        // Binding runs only after every draft field has been copied, so it sees the complete
        // state.
        this.owner.bindDraft();
    }

    @Override
    public void onCancel() {
        ActivityEditFragment.refillFromDraft(this.owner);
    }

    @Override
    public void onDismiss() {
        ActivityEditFragment.refillFromDraft(this.owner);
    }

    public PublishDialogCallback(PublishDraft draft, ActivityEditFragment owner) {
        this.draft = draft;
        this.owner = owner;
    }
}
