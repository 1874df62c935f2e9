/*
 * Handles clicks on the kids information screen, choosing an action from an index fixed at
 * construction. Indices 0 and 1 set the owning fragment's gender and restyle the choice; 2 opens
 * the age picker; 3 builds a ChildInfo from the fragment's birthday and gender and starts
 * SaveKidsInformationTask in the view model's coroutine scope.
 */
package app.account.safe;

import android.view.View;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.user.bean.ChildInfo;
import app.mine.task.MineViewModel;
import app.mine.task.SaveKidsInformationTask;

public final class KidsInfoClickListener implements View.OnClickListener {
    public final int index;
    public final Object owner;

    @Override
    public final void onClick(View view) {
        int i = this.index;
        // gender is written before updateConfirmButton runs, because that method reads it to
        // enable or disable confirm.
        if (i == 0) {
            ((KidsInfoFragment) this.owner).gender = "MALE";
            KidsInfoFragment.setBoySelected((KidsInfoFragment) this.owner);
            KidsInfoFragment.updateConfirmButton((KidsInfoFragment) this.owner);
        } else if (i == 1) {
            ((KidsInfoFragment) this.owner).gender = "FEMALE";
            KidsInfoFragment.setGirlSelected((KidsInfoFragment) this.owner);
            KidsInfoFragment.updateConfirmButton((KidsInfoFragment) this.owner);
        } else if (i == 2) {
            KidsInfoFragment.showAgePicker((KidsInfoFragment) this.owner);
        } else if (i == 3) {
            MineViewModel viewModel = KidsInfoFragment.requireViewModel((KidsInfoFragment) this.owner);
            // Values are read at click time; confirm is only enabled when both are non-empty, as
            // updateConfirmButton enforces.
            ChildInfo childInfo = new ChildInfo();
            childInfo.setBirthday(((KidsInfoFragment) this.owner).birthday);
            childInfo.setGender(((KidsInfoFragment) this.owner).gender);
            // The save runs in viewModelScope, so it is cancelled with the view model, not when
            // the fragment's view goes away.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> new SaveKidsInformationTask(viewModel, childInfo).execute(continuation));
        } else {
            // Indices above 3 or below 0 throw a NullPointerException.
            throw null;
        }
    }

    public KidsInfoClickListener(int index, Object owner) {
        this.index = index;
        this.owner = owner;
    }
}
