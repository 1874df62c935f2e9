/*
 * Handles a tap on a channel cell. It toggles the item's selection in the fragment's positions
 * list and redraws that cell. It then recounts the selections and gives the confirm button its
 * highlighted background at three or more, or its normal one otherwise.
 */
package app.login.phase;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.GoldenPositionBean;

import app.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PositionSelectHandler extends Lambda<Unit> implements Function1<Object, Unit> {
    public final PhaseTwoFragment owner;

    @Override
    public Unit invoke(Object value) {
        // The argument is the tapped item's index into owner.positions.
        int position = ((Number) value).intValue();
        GoldenPositionBean item = owner.positions.get(position);
        item.setSelected(!item.isSelected());
        // Only the changed cell is redrawn, not the whole grid.
        owner.adapter.notifyItemChanged(position);
        //如果选中了3个或者3个以上，那么“确定亮”，否则，置灰
        List<GoldenPositionBean> selected = new ArrayList<>();
        for (GoldenPositionBean element : owner.positions) {
            if (element.isSelected()) {
                selected.add(element);
            }
        }

        // The same threshold the confirm click enforces. For example, going from three selected to
        // two switches back to the normal background.
        if (selected.size() >= 3) {
            ConstraintLayout clOpen = (ConstraintLayout) owner._$_findCachedViewById(R.id.cl_open);
            clOpen.setBackground(ResourceUtils.getDrawable(com.gartanex.future.marble.R.drawable.login_phase_bg_selected));

        } else {
            ConstraintLayout clOpen = (ConstraintLayout) owner._$_findCachedViewById(R.id.cl_open);
            clOpen.setBackground(ResourceUtils.getDrawable(com.gartanex.future.marble.R.drawable.login_phase_bg_normal));
        }
        return Unit.INSTANCE;
    }


    public PositionSelectHandler(PhaseTwoFragment owner) {
        super(1);
        this.owner = owner;
    }
}
