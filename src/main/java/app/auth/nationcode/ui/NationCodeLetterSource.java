/*
 * Replaces activity.groups with a fresh list of empty letter groups, emits that list as its single
 * item and completes.
 */
package app.auth.nationcode.ui;

import com.brimemex.future.marble.moudle.auth.ui.NationCodeActivity;

import app.auth.nationcode.model.NationCodeGroup;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;

public class NationCodeLetterSource implements ObservableOnSubscribe<Object> {

    public final NationCodeActivity activity;

    public NationCodeLetterSource(NationCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
        activity.groups = new ArrayList<>();
        // 0x41 to 0x5A are the character codes of 'A' to 'Z', giving 26 groups in alphabetical
        // order.
        for (int i = 0x41; i <= 0x5A; i++) {
            char letter = (char) i;
            NationCodeGroup group = new NationCodeGroup();
            group.setType(String.valueOf(letter));
            activity.groups.add(group);
        }
        ObservableEmitter<Object> createEmitter = emitter;
        createEmitter.onNext(activity.groups);
        createEmitter.onComplete();
    }
}
